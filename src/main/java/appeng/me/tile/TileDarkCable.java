/*
 * Cable tile whose grid link follows redstone: it reports conducting exactly while its redstone
 * state is set. Each redstone update marks the tile for update and, on a loaded server tile, posts
 * a GridTileConnectivityEvent for its location. Rendering picks the lit texture frame while
 * conducting, and the packet methods only forward to the superclass.
 */
package appeng.me.tile;

import appeng.api.events.GridTileConnectivityEvent;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEngTextureRegistry;
import appeng.common.network.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;
import appeng.util.Platform;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.MinecraftForge;

/**
 * Redstone switched cable: it carries the grid only while it receives a redstone signal.
 */
public class TileDarkCable extends TileCableBase implements IGridTileEntity, IAppEngNetworkTile
{

	@Override
	public int getLightValue()
	{
		return 0;
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	@Override
	public boolean requiresTickingUpdates()
	{
		return false;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	@Override
	public int getColor()
	{
		return -1;
	}

	@Override
	public boolean requiresRedstoneUpdates()
	{
		return true;
	}

	public boolean isConducting()
	{
		// Conduction depends on getRedstoneState alone; colour, opacity and ticking do not affect
		// it.
		return getRedstoneState();
	}

	@Override
	public void onUpdateRedstone()
	{
		markForUpdate();
		// markForUpdate runs on either side, but the event is posted only on the server and only
		// while isLoaded is true.
		if ( Platform.isServer() && isLoaded )
			MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent( this, field_70331_k, getLocation() ) );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// Frame 1 is used only when conducting and the texture array has a second entry; with a
		// single entry the index stays 0 and stays in range.
		int frame = isConducting() && AppEngTextureRegistry.Blocks.MEDarkCableColors.length > 1 ? 1 : 0;
		// The renderer flag is set only for this cable draw and reset before the superclass
		// renders.
		renderer.field_78661_f = true;
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, AppEngTextureRegistry.Blocks.MEDarkCableColors[frame].get(), false, 0.2 );
		renderer.field_78661_f = false;
		super.renderWorldBlock( world, x, y, z, block, modelId, renderer );
		return true;
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		// The override declares no IOException, so the superclass call is wrapped and the
		// exception caught here; handleTilePacket below does the same.
		try
		{
			super.configureTilePacket( data );
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try
		{
			super.handleTilePacket( stream );
		}
		catch (IOException e)
		{
		}
	}

}
