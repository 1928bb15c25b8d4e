/*
 * A coloured cable sub block: it reports its fixed colour through IColoredMETile, gives each
 * placed block a new TileCable, and takes its texture from the colour icon array.
 */
package appeng.me.block;

import appeng.api.me.tiles.IColoredMETile;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.me.tile.TileCable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

/**
 * An ME cable of one colour, Colors[color]; one sub block per colour.
 */
public class BlockCable extends BlockCableBase implements IColoredMETile
{

	private final int color;

	public BlockCable(AppEngMultiBlock mb, int color)
	{
		super( mb );
		this.color = color;
		unlocalizedName = "MECable";
	}

	@Override
	public int getColor()
	{
		return color;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileCable();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		// Every side gets the same icon; a color outside MECableColors throws
		// ArrayIndexOutOfBoundsException.
		return AppEngTextureRegistry.Blocks.MECableColors[color].get();
	}

}
