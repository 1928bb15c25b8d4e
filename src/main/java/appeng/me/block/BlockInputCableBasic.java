/*
 * Import bus block in its basic form and base of the fuzzy and precision variants, which only
 * change the version set on the new TileInputCable. A click goes to BlockCableBase first. If that
 * does not take it, a wrench turns the bus, marks it for update, notifies neighbours, posts a
 * GridTileConnectivityEvent for its coordinates and tells the BuildCraft proxy if one exists.
 * Otherwise a click with func_70093_af() false opens the IO cable GUI, except on a basic bus.
 */
package appeng.me.block;

import appeng.api.WorldCoord;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.api.me.tiles.ITileIOCable;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileInputCable;

import buildcraft.api.tools.IToolWrench;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class BlockInputCableBasic extends BlockCableBase {

	public BlockInputCableBasic(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "ImportBus";
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		return AppEngTextureRegistry.Blocks.MECableColors[0].get();
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		TileInputCable tic = new TileInputCable();
		// The version is set right after construction; subclasses override this method only to set
		// a different version.
		tic.ver = ITileIOCable.Version.Basic;
		return tic;
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side) {
		// The base class gets the first chance at the click, and when it returns true nothing
		// below runs.
		if ( super.onBlockActivated( w, x, y, z, p, side ) )
			return true;

		TileEntity tileEntity = w.func_72796_p( x, y, z );
		if ( p.func_71045_bC() != null ) {
			Item eq = p.func_71045_bC().func_77973_b();
			if ( eq instanceof IToolWrench ) {
				TileEntity te = w.func_72796_p( x, y, z );
				// This wrench branch has no func_70093_af() check, so a wrench turns the bus
				// whatever that flag is.
				if ( te instanceof TileInputCable ) {
					TileInputCable ate = (TileInputCable) te;
					ate.cycleOrientation();
					ate.markForUpdate();
					ate.notifyNeightbors();
					// The event is posted after the orientation change and the neighbour notice,
					// so anything handling it sees the new facing.
					MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent( ate, w, new WorldCoord( x, y, z ) ) );
					if ( AppEng.BCProxy != null )
						AppEng.BCProxy.wrenchUsed( eq, p, x, y, z );
					return true;
				}
			}
		}

		if ( tileEntity != null && !p.func_70093_af() ) {
			if ( tileEntity instanceof TileInputCable ) {
				TileInputCable tic = (TileInputCable) tileEntity;
				// A basic bus returns false and leaves the click unhandled, while fuzzy and
				// precision buses go on to open the GUI.
				if ( tic.ver == ITileIOCable.Version.Basic )
					return false;
				p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_IO_CABLE, w, x, y, z );
			}
			// Also returns true when the tile is not a TileInputCable, even though no GUI opens.
			return true;
		}

		return false;
	}
}
