package appeng.api.me.util;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;

/**
 * An item store with long counts.
 */
public interface IMEInventory
{

	/**
	 * Returns what was not added, or null.
	 */
	IAEItemStack addItems(IAEItemStack input);

	/**
	 * Returns what was extracted, or null.
	 */
	IAEItemStack extractItems(IAEItemStack request);

	/**
	 * Adds every stored item to out and returns out.
	 */
	IItemList getAvailableItems(IItemList out);

	/**
	 * How many of the item could still be added, looking for at most maxNeeded.
	 */
	long getAvailableSpaceByItem(IAEItemStack i, long maxNeeded);

	/**
	 * A long count, like every count in this interface.
	 */
	long countOfItemType(IAEItemStack i);

}
