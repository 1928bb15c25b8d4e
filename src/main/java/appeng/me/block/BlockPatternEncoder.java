/*
 * Pattern encoder sub-block that creates a TilePatternEncoder and draws a generic bottom, its own
 * top and a shared side icon. It opens the pattern encoder GUI on any click where a tile entity is
 * present and func_70093_af() is false, with no server check and no wrench handling.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TilePatternEncoder;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockPatternEncoder extends AppEngSubBlock
{

	public BlockPatternEncoder(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "PatternEncoder";
	}

	@Override
	public boolean isOpaqueCube() {
		return true;
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side) {
		TileEntity tileEntity = w.func_72796_p( x, y, z );
		// A missing tile entity, or func_70093_af() being true, returns false and leaves the click
		// unhandled.
		if ( tileEntity != null && !p.func_70093_af() ) {
			p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_PATTERN_ENCODER, w, x, y, z );
			return true;
		}
		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TilePatternEncoder();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		// Side 0 takes the generic bottom and side 1 the encoder top. Every other value, including
		// sides 2 to 5, takes the side icon.
		if ( side == 0 )
			return AppEngTextureRegistry.Blocks.GenericBottom.get();
		else if ( side == 1 )
			return AppEngTextureRegistry.Blocks.BlockPatternEncoder.get();
		return AppEngTextureRegistry.Blocks.BlockPatternEncoderSide.get();
	}
}
