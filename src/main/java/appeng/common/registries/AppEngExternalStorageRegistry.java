package appeng.common.registries;

import appeng.api.IExternalStorageHandler;
import appeng.api.IExternalStorageRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tileentity.TileEntity;

/**
 * Handlers that expose other blocks as network storage, asked in registration order.
 */
public class AppEngExternalStorageRegistry implements IExternalStorageRegistry
{

	/**
	 * Asked in registration order; the earlier handler wins when several accept the same tile.
	 */
	private final List handlers = new ArrayList();

	@Override
	public void addExternalStorageInterface(IExternalStorageHandler handler)
	{
		// Null handlers are dropped, so getHandler never meets one.
		if ( handler != null )
			handlers.add( handler );
	}

	/**
	 * The first handler that can handle the tile, or null.
	 */
	public IExternalStorageHandler getHandler(TileEntity te)
	{
		if ( te == null )
			return null;

		for (int x = 0; x < handlers.size(); x++)
		{
			IExternalStorageHandler h = (IExternalStorageHandler) handlers.get( x );
			if ( h.canHandle( te ) )
				return h;
		}

		return null;
	}

}
