/*
 * Implements a non-opaque helper block backed by a TilePhantom. When a neighbouring block changes,
 * the tile checks whether it is still valid. A non-sneaking right-click is passed to the tile, and
 * breaking the block adds no drops.
 */
package appeng.tech1.block;

import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.tech1.tile.TilePhantom;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockPhantom extends AppEngSubBlock {

	public BlockPhantom(AppEngMultiBlock mb) {
		super(mb);
		unlocalizedName = "PhantomBlock";
	}
	
	@Override
	public boolean isOpaqueCube() {
		return false;
	}
	
	@Override
	public boolean hasTileEntity()
	{
		return true;
	}
	
	@Override
	public TileEntity createNewTileEntity(World w)
	{
		return new TilePhantom();
	}
	
	@Override
	public void onNeighborBlockChange(World w, int x, int y, int z, int blockid)
	{
		TileEntity tileEntity = w.func_72796_p( x, y, z );
		// Other tile types are ignored, so a mismatched tile entity cannot cause a cast failure.
		if ( tileEntity instanceof TilePhantom ) {
			( (TilePhantom) tileEntity ).checkValid();
		}
	}
	
	/**
	 * Left empty, so breaking the block adds nothing to the drop list.
	 */
	@Override
	public void getDrops(World w, int x, int y, int z, int fortune, ArrayList drops)
	{
	}
	
	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side)
	{
		// world activation...
		TileEntity tileEntity = w.func_72796_p( x, y, z );
		if (tileEntity != null && !p.func_70093_af())
		{
			if ( tileEntity instanceof TilePhantom )
				( (TilePhantom) tileEntity ).activateEntity( p );
			
			// Returns true whenever any tile entity exists, even one that is not a TilePhantom.
			return true;
		}
		return false;
	}

}
