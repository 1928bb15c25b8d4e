/*
 * Preformatter sub-block that creates a TilePreformatter and draws a generic bottom, its own top
 * and a shared side icon. A click with a tile entity present and func_70093_af() false opens the
 * preformatter GUI on both sides, with no wrench handling and no server check.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TilePreformatter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockPreformatter extends AppEngSubBlock {

	public BlockPreformatter(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "Preformatter";
	}

	@Override
	public boolean isOpaqueCube() {
		return true;
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TilePreformatter();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		// Side 0 takes the generic bottom and side 1 the preformatter top. All other side values
		// share the side icon.
		if ( side == 0 )
			return AppEngTextureRegistry.Blocks.GenericBottom.get();
		else if ( side == 1 )
			return AppEngTextureRegistry.Blocks.BlockPreformatter.get();
		return AppEngTextureRegistry.Blocks.BlockPreformatterSide.get();
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side) {
		TileEntity tileEntity = w.func_72796_p( x, y, z );
		// With no tile entity, or with func_70093_af() true, the click is not consumed.
		if ( tileEntity != null && !p.func_70093_af() ) {
			p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_PREFORMATTER, w, x, y, z );
			return true;
		}
		return false;
	}
}
