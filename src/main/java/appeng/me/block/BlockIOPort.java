/*
 * IO port sub-block that creates a TileIOPort and shows a bottom icon, a top icon and one shared
 * side icon. It opens the IO port GUI whenever a tile entity exists and func_70093_af() is false,
 * calling openGui on both sides with no server check.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileIOPort;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockIOPort extends AppEngSubBlock
{

	public BlockIOPort(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "IOPort";
	}

	@Override
	public boolean isOpaqueCube() {
		return true;
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side) {
		TileEntity tileEntity = w.func_72796_p( x, y, z );
		// With no tile entity, or with func_70093_af() true, the method returns false and the
		// click is left unhandled.
		if ( tileEntity != null && !p.func_70093_af() ) {
			p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_IO_PORT, w, x, y, z );
			return true;
		}
		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileIOPort();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		// Side 0 is the generic bottom and side 1 the port's top. Sides 2 to 5, and any other
		// value, share the side icon.
		if ( side == 0 )
			return AppEngTextureRegistry.Blocks.GenericBottom.get();
		else if ( side == 1 )
			return AppEngTextureRegistry.Blocks.BlockIOPortTop.get();
		return AppEngTextureRegistry.Blocks.BlockIOPortSide.get();
	}
}
