/*
 * Cable sub-block built on BlockCableBase. It creates a TileDarkCable, uses the first dark cable
 * color texture on every side, and makes one extra call after each neighbour change.
 */
package appeng.me.block;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.me.tile.TileDarkCable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockDarkCable extends BlockCableBase
{

	public BlockDarkCable(AppEngMultiBlock multiBlock)
	{
		super( multiBlock );
		unlocalizedName = "DarkCable";
	}

	@Override
	public void onNeighborBlockChange(World w, int x, int y, int z, int tileID)
	{
		// The base class handles the neighbour change first. Only after that is func_72845_h
		// called at this block's position.
		super.onNeighborBlockChange( w, x, y, z, tileID );
		w.func_72845_h( x, y, z ); // causes what appears to be a redraw.
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileDarkCable();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.MEDarkCableColors[0].get();
	}
}
