/*
 * Facade proxy that keeps no facades. Every query reports none, addFacade always refuses, and the
 * NBT and stream methods neither read nor write anything.
 */
package appeng.proxy.helpers;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.ForgeDirection;

/**
 * Used without BuildCraft: one shared, stateless instance for every tile, so it holds no facades
 * and reads and writes nothing.
 */
public class FacadeProxyNull implements IFacadeProxy
{

	@Override
	public void facadeRender(RenderBlocks renderer, Block block, IFacadeTile tile, int x, int y, int z, float a, float b)
	{
	}

	@Override
	public boolean hasFacade(IFacadeTile tile, ForgeDirection side)
	{
		// addFacade never accepts one, so no side can have a facade.
		return false;
	}

	@Override
	public boolean addFacade(IFacadeTile tile, ForgeDirection side, ItemStack facade)
	{
		return false;
	}

	@Override
	public void dropFacades(IFacadeTile tile)
	{
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
	}

	@Override
	public void writeToStream(DataOutputStream data)
	{
	}

	/**
	 * Reads nothing, which matches writeToStream writing nothing, so the rest of the packet stays
	 * aligned.
	 */
	@Override
	public void readFromStream(DataInputStream stream)
	{
	}

}
