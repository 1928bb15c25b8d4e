/*
 * Defines the drive sub-block, which creates a TileDrive, picks a texture for each side and routes
 * clicks. A wrench click with func_70093_af() true opens the priority GUI. A wrench click with it
 * false turns the tile's orientation and marks the tile for update. Any other click with
 * func_70093_af() false opens the drive GUI on the server, while the client only reports the click
 * as handled.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileDrive;
import appeng.util.Platform;

import buildcraft.api.tools.IToolWrench;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockDrive extends AppEngSubBlock
{

	public BlockDrive(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "Drive";
	}

	@Override
	public boolean isOpaqueCube() {
		return true;
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileDrive();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		// Sides 0 to 3 each get a fixed icon, and side 3 uses the first entry of the drive status
		// table. Every other side value, including 4 and 5, falls through to the generic side
		// icon.
		if ( side == 0 )
			return AppEngTextureRegistry.Blocks.GenericBottom.get();
		else if ( side == 1 )
			return AppEngTextureRegistry.Blocks.GenericTop.get();
		else if ( side == 2 )
			return AppEngTextureRegistry.Blocks.BlockDriveFace.get();
		else if ( side == 3 )
			return AppEngTextureRegistry.Blocks.MEDriveStatus[0][0].get();
		return AppEngTextureRegistry.Blocks.GenericSide.get();
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side) {
		TileEntity tileEntity = w.func_72796_p( x, y, z );
		// The wrench branch needs both a tile entity and a non-null stack from func_71045_bC(), so
		// an empty hand goes straight to the GUI check below.
		if ( tileEntity != null && p.func_71045_bC() != null ) {
			Item eq = p.func_71045_bC().func_77973_b();
			if ( eq instanceof IToolWrench ) {
				if ( p.func_70093_af() ) {
					p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_PRIORITY, w, x, y, z );
					return true;
				} else {
					// The cast relies on createNewTileEntity having placed a TileDrive at this
					// position.
					TileDrive c = (TileDrive) tileEntity;
					c.orientation = Platform.cycleOrientations( c.orientation, false );
					c.markForUpdate();
					return true;
				}
			}
		}

		if ( tileEntity != null && !p.func_70093_af() ) {
			// The client returns true at once so the click counts as used; only the server-side
			// pass calls openGui.
			if ( Platform.isClient() )
				return true;

			p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_DRIVE, w, x, y, z );
			return true;
		}
		// Reached with no tile entity, or with func_70093_af() true and no wrench, leaving the
		// click unhandled.
		return false;
	}

}
