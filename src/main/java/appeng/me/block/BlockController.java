/*
 * Opaque sub-block that creates a TileController and draws generic bottom, top and side textures.
 * It opens the controller GUI when a non-sneaking player clicks a block whose tile exists.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockController extends AppEngSubBlock
{

	public BlockController(AppEngMultiBlock multiBlock)
	{
		super( multiBlock );
		unlocalizedName = "Controller";
	}

	@Override
	public boolean isOpaqueCube()
	{
		return true;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileController();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		// Side 0 uses the generic bottom and side 1 the generic top. Every other side uses the
		// generic side texture.
		if ( side == 0 )
			return AppEngTextureRegistry.Blocks.GenericBottom.get();
		if ( side == 1 )
			return AppEngTextureRegistry.Blocks.GenericTop.get();

		return AppEngTextureRegistry.Blocks.GenericSide.get();
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side)
	{
		TileEntity te = w.func_72796_p( x, y, z );
		// A sneaking player gets false, so the click passes on. Otherwise its screen is opened with no
		// client/server check.
		if ( te != null && !p.func_70093_af() )
		{
			p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_CONTROLLER, w, x, y, z );
			return true;
		}
		else
			return false;
	};

}
