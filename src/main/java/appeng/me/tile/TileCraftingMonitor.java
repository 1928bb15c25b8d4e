/*
 * Grid machine that takes every side texture from the sub-block of its multi-block chosen by
 * func_70322_n, and draws a fixed 1.0 power per tick.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.base.AppEngMultiBlock;
import appeng.me.basetiles.TileME;

import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

/**
 * Crafting monitor: a grid member whose GUI shows the controller's crafting jobs.
 */
public class TileCraftingMonitor extends TileME implements IGridTileEntity, IGridMachine
{

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		// The cast assumes the block from func_70311_o is an AppEngMultiBlock; any other block
		// type throws ClassCastException here.
		AppEngMultiBlock block = (AppEngMultiBlock) func_70311_o();
		return block.getSubBlock( func_70322_n() ).getBlockTextureFromSide( side.ordinal() );
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}

}
