/*
 * Handles right-clicks on a storage monitor block. On the server, sneaking with a conversion
 * matrix upgrades the monitor, and sneaking with a wrench toggles its lock. Any other click sets
 * the displayed item from the held stack, but only if the tile is on a grid and powered; otherwise
 * the player gets a status message. On the client the method only decides whether the click is
 * consumed. Side 2 shows the monitor face and the other sides use generic textures.
 */
package appeng.me.block;

import appeng.api.Materials;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.me.tile.TileStorageMonitor;
import appeng.util.Platform;

import buildcraft.api.tools.IToolWrench;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockStorageMonitor extends AppEngSubBlock
{

	public BlockStorageMonitor(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "StorageMonitor";

	}
	
    @Override
    public boolean isOpaqueCube()
    {
            return true;
    }

    @Override
    public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side)
    {
		TileEntity tileEntity = w.func_72796_p( x, y,z );

		// On the client, a non-sneaking click on an existing tile is consumed so the server can
		// act on it; a sneaking click returns false.
		if ( Platform.isClient() )
		{
			if ( tileEntity != null && !p.func_70093_af() )
				return true;
			else
				return false;
		}
		else
		{
			if ( tileEntity != null && p.func_71045_bC() != null )
			{
				Item eq = p.func_71045_bC().func_77973_b();
				
				if (Platform.isSameItemType(Materials.matConversionMatrix, p.func_71045_bC()) && p.func_70093_af() )
				{
					TileStorageMonitor tsm = (TileStorageMonitor) tileEntity;
					// One item is taken from the selected hotbar slot only when upgrade() reports
					// success, but the click is consumed either way.
					if ( tsm.upgrade() ) p.field_71071_by.func_70298_a( p.field_71071_by.field_70461_c, 1 );
					return true;
				}
				else if ( eq instanceof IToolWrench && p.func_70093_af() )
				{
					((TileStorageMonitor)tileEntity).toggleLock();
					p.func_70006_a( "Монитор хранения теперь " + ( ((TileStorageMonitor)tileEntity).isLocked() ? "закрыт." : "открыт." ));
					return true;
				}
			}

			// Empty-handed clicks and held items that match neither tool reach this point, so
			// setItem can receive null and clear the display.
			IGridTileEntity gte = (IGridTileEntity) tileEntity;
			if ( gte.getGrid() != null ) 
			{
				if ( gte.isPowered() )
				{
					((TileStorageMonitor) tileEntity).setItem( p.func_71045_bC() );
				}
				else
					p.func_70006_a("Монитор хранения не заряжен.");
			}
			else
				p.func_70006_a("Не удается связаться с контроллером.");
			// On the server the click is consumed even when only a status message was sent.
			return true;
		}

	}
	

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileStorageMonitor();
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
		if ( side == 2 )
			return AppEngTextureRegistry.Blocks.MEStorageMonitor[0].get();
		return AppEngTextureRegistry.Blocks.GenericSide.get();
	}
}
