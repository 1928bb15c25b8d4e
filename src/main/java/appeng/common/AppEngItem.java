package appeng.common;

import net.minecraft.item.Item;

/**
 * Common base of the mod's items.
 */
public class AppEngItem extends Item
{

	/**
	 * The id is passed on to Item unchanged.
	 */
	public AppEngItem(int id)
	{
		super( id );
	}

}
