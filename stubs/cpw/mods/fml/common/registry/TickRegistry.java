// Stand-in for FML's cpw.mods.fml.common.registry.TickRegistry: keeps the tick handlers; the host's world tick runs them.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

public class TickRegistry
{

	private static class Entry
	{

		final ITickHandler handler;
		final Side side;

		Entry(ITickHandler handler, Side side)
		{
			this.handler = handler;
			this.side = side;
		}
	}

	private static final List<Entry> handlers = new ArrayList<Entry>();

	public static void registerTickHandler(ITickHandler handler, Side side)
	{
		handlers.add( new Entry( handler, side ) );
	}

	/**
	 * Stand-in: one tick. Every handler's tickStart, then every handler's tickEnd, each with its
	 * ticks() and the data given, and with the effective side set to the side it was registered for.
	 */
	public static void tickAll(Object... data)
	{
		List<Entry> copy = new ArrayList<Entry>( handlers );

		for (Entry e : copy)
			run( e, true, data );

		for (Entry e : copy)
			run( e, false, data );
	}

	private static void run(Entry e, boolean start, Object[] data)
	{
		FMLCommonHandler fch = FMLCommonHandler.instance();
		Side old = fch.getEffectiveSide();
		fch.setEffectiveSide( e.side );
		try
		{
			// Each call gets all of ticks(); FML passes only the tick types firing now.
			if ( start )
				e.handler.tickStart( e.handler.ticks(), data );
			else
				e.handler.tickEnd( e.handler.ticks(), data );
		}
		finally
		{
			fch.setEffectiveSide( old );
		}
	}

}
