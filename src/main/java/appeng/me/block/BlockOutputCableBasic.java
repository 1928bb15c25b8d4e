/*
 * Export bus block in its basic form and base of the fuzzy and precision variants, which change
 * only the version set on the new TileOutputCable. Clicks go to BlockCableBase first. Then a
 * wrench turns the bus, marks it for update, notifies neighbours, posts a
 * GridTileConnectivityEvent and tells the BuildCraft proxy if present. Otherwise a click with
 * func_70093_af() false opens the IO cable GUI for every version.
 */
package appeng.me.block;

import appeng.api.WorldCoord;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.api.me.tiles.ITileIOCable;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileOutputCable;

import buildcraft.api.tools.IToolWrench;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class BlockOutputCableBasic extends BlockCableBase {

	public BlockOutputCableBasic(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "ExportBus";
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
				// The turn ignores func_70093_af(); a wrench on any other tile type falls through
				// to the GUI check.
				if ( te instanceof TileOutputCable ) {
					TileOutputCable ate = (TileOutputCable) te;
					ate.cycleOrientation();
					ate.markForUpdate();
					ate.notifyNeightbors();
					MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent( ate, w, new WorldCoord( x, y, z ) ) );
					if ( AppEng.BCProxy != null )
						AppEng.BCProxy.wrenchUsed( eq, p, x, y, z );
					return true;
				}
			}
		}

		// There is no version check here, so a basic export bus opens the same IO cable GUI as the
		// fuzzy and precision ones.
		if ( tileEntity != null && !p.func_70093_af() ) {
			p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_IO_CABLE, w, x, y, z );
			return true;
		}
		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		TileOutputCable toc = new TileOutputCable();
		// The version is set right after construction, and subclasses replace only this method to
		// pick theirs.
		toc.ver = ITileIOCable.Version.Basic;
		return toc;
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}
}
