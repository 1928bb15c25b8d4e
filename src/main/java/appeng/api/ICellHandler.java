package appeng.api;

import appeng.api.me.util.IMEInventoryHandler;

import net.minecraft.item.ItemStack;

/**
 * Recognises a kind of storage cell and gives the inventory stored in it.
 */
public interface ICellHandler
{

	boolean isCell(ItemStack is);

	/**
	 * Gives the inventory stored in a stack that isCell accepted.
	 */
	IMEInventoryHandler getCellHandler(ItemStack is);

}
