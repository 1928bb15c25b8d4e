/*
 * Storage bus block built on the cable base, with a TileStorageBus and the first cable colour on
 * every side. Clicks go to BlockCableBase first. If that does not take them, a wrench with
 * func_70093_af() true opens the priority GUI. A wrench with it false turns the bus, notifies
 * neighbours, posts a GridTileConnectivityEvent and tells the BuildCraft proxy. Any other click
 * with it false opens the storage bus GUI.
 */
package appeng.me.block;

import appeng.api.WorldCoord;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileStorageBus;

import buildcraft.api.tools.IToolWrench;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class BlockStorageBus extends BlockCableBase {

	public BlockStorageBus(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "StorageBus";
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

		if ( tileEntity != null && p.func_71045_bC() != null ) {
			Item eq = p.func_71045_bC().func_77973_b();
			// This check has to come before the turn branch, which only runs with func_70093_af()
			// false; together the two split wrench clicks by that flag.
			if ( eq instanceof IToolWrench && p.func_70093_af() ) {
				p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_PRIORITY, w, x, y, z );
				return true;
			}
		}

		if ( tileEntity != null && !p.func_70093_af() ) {

			if ( p.func_71045_bC() != null ) {
				Item eq = p.func_71045_bC().func_77973_b();
				if ( eq instanceof IToolWrench ) {

					TileEntity te = w.func_72796_p( x, y, z );
					// A wrench on a tile that is not a TileStorageBus falls through and opens the
					// storage bus GUI.
					if ( te instanceof TileStorageBus ) {
						TileStorageBus ate = (TileStorageBus) te;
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

			p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_STORAGE_BUS, w, x, y, z );
			return true;
		}
		// Reached with no tile entity, or with func_70093_af() true and no wrench in hand.
		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileStorageBus();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}
}
