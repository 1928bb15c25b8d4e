/*
 * Opaque sub-block backed by TileCraftingMonitor. On a non-sneaking click on the server, it checks
 * the tile's grid and then its power, then opens the crafting monitor GUI and registers the player
 * with the grid as a crafting player. The client consumes the click and does nothing more, and a
 * sneaking player's click passes on.
 */
package appeng.me.block;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileCraftingMonitor;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockCraftingMonitor extends AppEngSubBlock
{

	public BlockCraftingMonitor(appeng.common.base.AppEngMultiBlock multiBlock)
	{
		super( multiBlock );
		unlocalizedName = "CraftingMonitor";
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
			if ( Platform.isClient() )
				return true;

			IGridTileEntity gte = (IGridTileEntity) te;
			if ( gte.getGrid() != null )
			{
				// The screen needs both a grid and power. If either is missing, the player gets a chat
				// message instead.
				if ( gte.isPowered() )
				{
					p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_CRAFTINGMONITOR, w, x, y, z );

					// The grid is fetched again after the GUI opens, and checked for null before
					// the player is added.
					IGridInterface gi = gte.getGrid();
					if ( gi != null )
						gi.addCraftingPlayer( p );
				}
				else
					p.func_70006_a( "Монитор крафта не заряжен." );
			}
			else
				p.func_70006_a( "Не удается связаться с контроллером." );

			return true;
		}
		else
			return false;
	};

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileCraftingMonitor();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		if ( side == 0 )
			return AppEngTextureRegistry.Blocks.GenericBottom.get();
		if ( side == 1 )
			return AppEngTextureRegistry.Blocks.GenericTop.get();
		// Side 2 shows the first crafting monitor texture. Sides 0 and 1 use the generic bottom
		// and top, and the rest the generic side.
		if ( side == 2 )
			return AppEngTextureRegistry.Blocks.MECraftingMonitors[0].get();

		return AppEngTextureRegistry.Blocks.GenericSide.get();
	}

}
