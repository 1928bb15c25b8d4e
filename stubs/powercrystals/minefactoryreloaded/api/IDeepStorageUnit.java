// Stand-in for MineFactory Reloaded's powercrystals.minefactoryreloaded.api.IDeepStorageUnit: a one-item mass storage tile.
package powercrystals.minefactoryreloaded.api;

import net.minecraft.item.ItemStack;

public interface IDeepStorageUnit
{

	ItemStack getStoredItemType();

	void setStoredItemCount(int amount);

	void setStoredItemType(int itemID, int meta, int Count);

	int getMaxStoredCount();

}
