/*
 * Sub block for the plain cable: each placed block gets a TileColorlessCable, and every side shows
 * the single MECable icon; unlike BlockCable it does not implement IColoredMETile.
 */
package appeng.me.block;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.me.tile.TileColorlessCable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

/**
 * The basic ME cable, without colour; it joins cables of every colour.
 */
public class BlockColorlessCable extends BlockCableBase
{

	public BlockColorlessCable(AppEngMultiBlock mb)
	{
		super( mb );
		// The covered subclass replaces this name after calling this constructor.
		unlocalizedName = "ColorlessCable";
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileColorlessCable();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.MECable.get();
	}

}
