/*
 * Wireless access point block. A non-sneaking right-click on its tile opens the wireless GUI on
 * whichever side is running, without checking for a grid. Sneaking, or a missing tile, leaves the
 * click unconsumed. Every face uses the same texture.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileWireless;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockWireless extends AppEngSubBlock
{
	
	public BlockWireless(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "WirelessAccessPoint";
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
		if ( tileEntity != null && !p.func_70093_af() )
		{
			// Unlike the terminal, this opens on both sides with no grid check.
			p.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_WIRELESS, w, x, y, z);
			return true;
		}
		return false;
	}
	

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileWireless();
	}

    @Override
    public boolean hasTileEntity()
    {
    		return true;
    }

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		// Every side, including top and bottom, returns this one icon, unlike the per-face
		// textures of the terminal and monitor.
		return AppEngTextureRegistry.Blocks.BlockWireless.get();
	}
	}
