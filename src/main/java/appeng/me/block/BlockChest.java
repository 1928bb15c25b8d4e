/*
 * Non-opaque chest sub-block backed by TileChest, whose click handling depends on the held item
 * and on sneaking. A wrench rotates the chest, or opens the priority GUI when the player sneaks.
 * Any other item or an empty hand opens the chest GUI unless the player sneaks.
 */
package appeng.me.block;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileChest;
import appeng.util.Platform;

import buildcraft.api.tools.IToolWrench;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockChest extends AppEngSubBlock
{

	public BlockChest(AppEngMultiBlock multiBlock)
	{
		super( multiBlock );
		unlocalizedName = "Chest";
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		// Side 0 is the bottom, 1 the red top and 2 the front. Any other side uses the side
		// texture.
		if ( side == 0 )
			return AppEngTextureRegistry.Blocks.GenericBottom.get();
		if ( side == 1 )
			return AppEngTextureRegistry.Blocks.BlockChestTopRed.get();
		if ( side == 2 )
			return AppEngTextureRegistry.Blocks.BlockChestFront.get();

		return AppEngTextureRegistry.Blocks.BlockChestSide.get();
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side)
	{
		TileEntity te = w.func_72796_p( x, y, z );

		if ( te != null && p.func_71045_bC() != null )
		{
			Item i = p.func_71045_bC().func_77973_b();
			if ( i instanceof IToolWrench )
			{
				// Holding a wrench, a sneaking player opens the priority screen instead of rotating the chest.
				if ( p.func_70093_af() )
				{
					p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_PRIORITY, w, x, y, z );
					return true;
				}

				// Without sneaking, the wrench moves orientation on through
				// Platform.cycleOrientations with false, and the tile is marked for update. The
				// click is consumed in both wrench cases.
				TileChest tc = (TileChest) te;
				tc.orientation = Platform.cycleOrientations( tc.orientation, false );
				tc.markForUpdate();
				return true;
			}
		}

		// This is reached with an empty hand or any item that is not a wrench.
		if ( te != null && !p.func_70093_af() )
		{
			// The client only consumes the click; the screen is opened by the server.
			if ( Platform.isClient() )
				return true;

			IGridTileEntity gte = (IGridTileEntity) te;
			if ( gte != null )
				p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_CHEST, w, x, y, z );

			return true;
		}

		// A sneaking player who holds no wrench ends here, so the click passes on.
		return false;
	};

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileChest();
	}

}
