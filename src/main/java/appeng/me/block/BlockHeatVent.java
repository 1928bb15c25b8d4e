/*
 * Heat vent sub-block of the assembler structure. It shows one icon on every side and creates a
 * TileAssemblerMB. A click with func_70093_af() false opens the assembler GUI, on the server only,
 * and only once the IAssemblerMB reports itself complete.
 */
package appeng.me.block;

import appeng.api.me.tiles.IAssemblerMB;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileAssemblerMB;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockHeatVent extends AppEngSubBlock {

	public BlockHeatVent(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "HeatVent";
	}

	@Override
	public boolean isOpaqueCube() {
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		return AppEngTextureRegistry.Blocks.BlockHeatVent.get();
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side) {
		TileEntity tileEntity = w.func_72796_p( x, y, z );
		if ( tileEntity != null && !p.func_70093_af() ) {
			if ( tileEntity instanceof IAssemblerMB ) {
				// An incomplete structure returns false, so the click is not consumed and no GUI
				// opens.
				if ( !((IAssemblerMB) tileEntity).isComplete() )
					return false;

				// Only the server opens the GUI, but the client still returns true below, so both
				// sides treat the click as used.
				if ( Platform.isServer() )
					p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_ASSEMBLER, w, x, y, z );
			}
			// A tile that is not an IAssemblerMB also counts as handled, even though nothing
			// happens.
			return true;
		}
		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileAssemblerMB();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}
}
