/*
 * Level emitter block built on the cable base. It creates a TileLevelEmitter and shows the first
 * cable colour on all sides. A click goes to BlockCableBase first. If that does not take it, a
 * wrench on a TileLevelEmitter turns it, marks it for update, notifies neighbours, posts a
 * GridTileConnectivityEvent for its coordinates and tells the BuildCraft proxy if present. Any
 * other click with func_70093_af() false opens the level emitter GUI.
 */
package appeng.me.block;

import appeng.api.WorldCoord;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileLevelEmitter;

import buildcraft.api.tools.IToolWrench;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class BlockLevelEmitter extends BlockCableBase {

	public BlockLevelEmitter(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "LevelEmitter";
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		return AppEngTextureRegistry.Blocks.MECableColors[0].get();
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side) {
		if ( super.onBlockActivated( w, x, y, z, p, side ) )
			return true;

		TileEntity tileEntity = w.func_72796_p( x, y, z );

		if ( p.func_71045_bC() != null ) {
			Item eq = p.func_71045_bC().func_77973_b();
			if ( eq instanceof IToolWrench ) {
				TileEntity te = w.func_72796_p( x, y, z );
				// The turn ignores func_70093_af(). A wrench on a tile that is not a
				// TileLevelEmitter falls through to the GUI check below.
				if ( te instanceof TileLevelEmitter ) {
					TileLevelEmitter ate = (TileLevelEmitter) te;
					ate.cycleOrientation();
					ate.markForUpdate();
					// Neighbours are notified before the connectivity event is posted, the same
					// order the import bus uses.
					ate.notifyNeightbors();
					MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent( ate, w, new WorldCoord( x, y, z ) ) );
					if ( AppEng.BCProxy != null )
						AppEng.BCProxy.wrenchUsed( eq, p, x, y, z );
					return true;
				}
			}
		}

		if ( tileEntity != null && !p.func_70093_af() ) {
			p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_LEVELEMITTER, w, x, y, z );
			return true;
		}
		// Returns false only when there is no tile entity or func_70093_af() is true.
		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileLevelEmitter();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}
}
