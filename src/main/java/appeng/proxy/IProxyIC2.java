/*
 * Declares the IC2 calls the mod makes: charge checks and drains on electric items, compressor and
 * macerator recipe registration, and adding tiles to or removing them from the energy net.
 */
package appeng.proxy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public interface IProxyIC2 {

	public abstract boolean canUse(ItemStack i, int powerusage);
	public abstract boolean use(ItemStack i, int powerusage, EntityPlayer p);
	public abstract int discharge(ItemStack i, int powerusage, int tier, boolean ignoreTransferLimit, boolean simulate);
	public abstract void addCompressorRecipe(ItemStack in, ItemStack out);
	public abstract void addMaceratorRecipe(ItemStack in, ItemStack out);

	public abstract void addToEnergyNet(TileEntity t);
	public abstract void removeFromEnergyNet(TileEntity t);

}
