/*
 * Opaque wall sub-block that creates a TileAssemblerMB. Clicking any wall block opens the
 * assembler GUI, but only once its structure reports itself complete.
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

public class BlockAssemblerFieldWall extends AppEngSubBlock
{

	public BlockAssemblerFieldWall(AppEngMultiBlock multiBlock)
	{
		super( multiBlock );
		unlocalizedName = "AssemblerContainmentWall";
	}

	@Override
	public boolean isOpaqueCube()
	{
		return true;
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side)
	{
		TileEntity te = w.func_72796_p( x, y, z );
		if ( te != null && !p.func_70093_af() )
		{
			// A tile that is not an IAssemblerMB still consumes the click. An incomplete structure
			// returns false, so the click passes on. When complete, only the server opens the GUI,
			// while the client just returns true.
			if ( te instanceof IAssemblerMB )
			{
				if ( !((IAssemblerMB) te).isComplete() )
					return false;
				if ( Platform.isServer() )
					p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_ASSEMBLER, w, x, y, z );
			}
			return true;
		}
		else
			return false;
	};

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		// All six sides use the containment wall texture.
		return AppEngTextureRegistry.Blocks.BlockContainmentWall.get();
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileAssemblerMB();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

}
