package appeng.common.registries;

import appeng.api.events.GridTileLoadEvent;
import appeng.api.events.GridTileUnloadEvent;
import appeng.me.tile.TileController;

import java.util.HashMap;

import net.minecraftforge.event.ForgeSubscribe;

/**
 * Live objects by serial number (controllers, for wireless terminals); kept up to date from
 * the grid tile load / unload events.
 */
public class AppEngLocateableRegistry
{

	/**
	 * Serial (as Long) to controller; every access is synchronized on this map.
	 */
	private final HashMap locateables = new HashMap();

	@ForgeSubscribe
	public void onTileLoad(GridTileLoadEvent event)
	{
		if ( event.te instanceof TileController )
		{
			TileController tc = (TileController) event.te;
			synchronized (locateables)
			{
				// A later controller with the same serial replaces the earlier entry.
				locateables.put( Long.valueOf( tc.getSerial() ), tc );
			}
		}
	}

	@ForgeSubscribe
	public void onTileUnload(GridTileUnloadEvent event)
	{
		if ( event.te instanceof TileController )
		{
			Long serial = Long.valueOf( ((TileController) event.te).getSerial() );
			synchronized (locateables)
			{
				// Removes only if the entry is still this tile, so unloading a replaced controller
				// does not drop the one that took its serial.
				if ( locateables.get( serial ) == event.te )
					locateables.remove( serial );
			}
		}
	}

	/**
	 * The live object with that serial, or null.
	 */
	public Object findLocateableBySerial(Long serial)
	{
		if ( serial == null )
			return null;

		synchronized (locateables)
		{
			return locateables.get( serial );
		}
	}

}
