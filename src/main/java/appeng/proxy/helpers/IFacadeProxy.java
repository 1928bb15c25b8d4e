package appeng.proxy.helpers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.ForgeDirection;

/**
 * Keeps the facades of one facade tile: persisted in NBT, synced in the tile's description packet
 * (readFromStream must read exactly what writeToStream wrote) and drawn around the tile.
 */
public interface IFacadeProxy
{

	/**
	 * Draws the tile's facades on block at x, y, z.
	 */
	public abstract void facadeRender(RenderBlocks renderer, Block block, IFacadeTile tile, int x, int y, int z, float a, float b);

	/**
	 * Null or UNKNOWN sides hold no facade.
	 */
	public abstract boolean hasFacade(IFacadeTile tile, ForgeDirection side);

	/**
	 * Puts the facade on the side if it has none yet; true when it was taken.
	 */
	public abstract boolean addFacade(IFacadeTile tile, ForgeDirection side, ItemStack facade);

	/**
	 * Drops every facade through the tile's dropFacadeItem and forgets it.
	 */
	public abstract void dropFacades(IFacadeTile tile);

	public abstract void writeToNBT(NBTTagCompound tag);

	public abstract void readFromNBT(NBTTagCompound tag);

	public abstract void writeToStream(DataOutputStream data) throws IOException;

	public abstract void readFromStream(DataInputStream stream) throws IOException;

}
