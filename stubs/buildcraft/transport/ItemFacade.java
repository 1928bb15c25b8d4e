// Stand-in for BuildCraft's buildcraft.transport.ItemFacade: the facade item (only its type is tested).
package buildcraft.transport;

import net.minecraft.item.Item;

public class ItemFacade extends Item
{

	public ItemFacade(int i)
	{
		super( i );
	}

}
