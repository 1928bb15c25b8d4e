// Stand-in for BetterStorage's net.mcft.copy.betterstorage.api.ICrateStorage: a crate pile's item storage, by side.
package net.mcft.copy.betterstorage.api;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

public interface ICrateStorage
{

	/** ItemStacks held. */
	List getContents(ForgeDirection side);

	int getItemCount(ForgeDirection side, ItemStack identifier);

	int spaceForItem(ForgeDirection side, ItemStack identifier);

	/** Returns what did not fit, or null. */
	ItemStack insertItems(ForgeDirection side, ItemStack stack);

	/** Returns what was taken, or null. */
	ItemStack extractItems(ForgeDirection side, ItemStack identifier, int amount);

}
