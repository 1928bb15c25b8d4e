package appeng.sided;

import appeng.common.base.AppEngTile;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.world.WorldEvent;

/**
 * Per side tick handler that runs the tiles' deferred initialisation: tiles queue themselves
 * when validated or loaded, and are initialised at the end of the next tick.
 */
public class AEGenericTick implements ITickHandler
{

	/**
	 * Raw list of AppEngTile. It is only read or changed while holding its own lock.
	 */
	private final List initQueue = new ArrayList();

	public void TriggerInit(AppEngTile tile)
	{
		synchronized (initQueue)
		{
			// A tile queued twice before the next tick end is initialised only once. contains() is
			// a linear scan.
			if ( !initQueue.contains( tile ) )
				initQueue.add( tile );
		}
	}

	@Override
	public void tickStart(EnumSet<TickType> type, Object... tickData)
	{
	}

	@Override
	public void tickEnd(EnumSet<TickType> type, Object... tickData)
	{
		List todo;
		synchronized (initQueue)
		{
			if ( initQueue.isEmpty() )
				return;
			// The list is copied and cleared under the lock, and init() runs outside it. A tile
			// queued during init() waits for the next tick instead of changing the list being
			// walked.
			todo = new ArrayList( initQueue );
			initQueue.clear();
		}

		for (int x = 0; x < todo.size(); x++)
		{
			AppEngTile tile = (AppEngTile) todo.get( x );
			// A tile that has lost its world by now is dropped, not queued again.
			if ( tile.getWorld() != null )
				tile.init();
		}
	}

	@Override
	public EnumSet<TickType> ticks()
	{
		return EnumSet.of( TickType.SERVER, TickType.CLIENT );
	}

	@Override
	public String getLabel()
	{
		return "AppEng.GenericTick";
	}

	/**
	 * Tiles of an unloaded world are not initialised any more.
	 */
	@ForgeSubscribe
	public void onWorldUnload(WorldEvent.Unload event)
	{
		synchronized (initQueue)
		{
			// Walks backwards so that removing an entry does not shift the indices still to visit.
			for (int x = initQueue.size() - 1; x >= 0; x--)
				if ( ((AppEngTile) initQueue.get( x )).getWorld() == event.world )
					initQueue.remove( x );
		}
	}

}
