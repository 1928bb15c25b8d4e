package appeng.api.me.util;

import appeng.api.IItemList;

import net.minecraft.tileentity.TileEntity;

/**
 * The inventory of a storage cell.
 */
public interface IMEInventoryHandler extends IMEInventory
{

	/**
	 * Measured in bytes, not items; remainingItemCount gives the item figure.
	 */
	long totalBytes();

	/**
	 * The tile holding the cell, told when the contents change.
	 */
	void setUpdateTarget(TileEntity te);

	boolean isPreformatted();

	boolean canHoldNewItem();

	/**
	 * How many more items the cell can take.
	 */
	long remainingItemCount();

	/**
	 * Sets which items a preformatted cell holds; setFuzzyPreformatted changes how they are
	 * matched.
	 */
	void setPreformattedItems(IItemList in);

	void setName(String name);

	void setFuzzyPreformatted(boolean fuzzy);

}
