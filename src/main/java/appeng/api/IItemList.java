/*
 * Iterable IAEItemStack collection with separate adds for storage, crafting and requestable
 * entries, lookup by matching stack, size and list view.
 */
package appeng.api;

import java.util.Iterator;
import java.util.List;

public interface IItemList extends Iterable<IAEItemStack>
{

	public void addStorage(IAEItemStack option);

	public void addCrafting(IAEItemStack option);

	public void addRequestable(IAEItemStack option);

	public void add(IAEItemStack option);

	public List getItems();

	public IAEItemStack findItem(IAEItemStack option);

	public int size();

	@Override
	public Iterator iterator();

}
