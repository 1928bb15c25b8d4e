package appeng.me.tile;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.network.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;


/**
 * Coloured ME cable; its colour comes from its sub-block (TileCableBase.getColor). Cables of two different colours do not
 * join; both join colourless cables and devices.
 */
public class TileCable extends TileCableBase implements IGridTileEntity, IAppEngNetworkTile
{

	@Override
	public int getLightValue()
	{
		// Gives off no light.
		return 0;
	}

	@Override
	public int getLightOpacity()
	{
		// Blocks only a little light.
		return 1;
	}

	@Override
	public boolean requiresTickingUpdates()
	{
		// Cables never tick.
		return false;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			// An IOException from the base is dropped; the packet keeps what was written before
			// it.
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
			// An IOException from the base is dropped; state read before it stays applied.
			super.handleTilePacket( stream );
		}
		catch (IOException e)
		{
		}
	}

}
