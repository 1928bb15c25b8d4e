/*
 * One static counter, shared by every instance and every reader, goes up by one at the end of each
 * client tick and is read through getRenderTick; a world unload sets it back to zero.
 */
package appeng.render;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;

import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.world.WorldEvent;

/**
 * Client render clock: counts client ticks for animations (e.g. cable blinking); restarts when
 * the client world unloads.
 */
public class MERenderEvents implements ITickHandler
{

	private static long renderTick = 0;

	public static long getRenderTick()
	{
		return renderTick;
	}

	@Override
	public void tickStart(EnumSet<TickType> type, Object... tickData)
	{
	}

	@Override
	public void tickEnd(EnumSet<TickType> type, Object... tickData)
	{
		renderTick++;
	}

	@Override
	public EnumSet<TickType> ticks()
	{
		return EnumSet.of( TickType.CLIENT );
	}

	@Override
	public String getLabel()
	{
		return "AppEng.RenderEvents";
	}

	@ForgeSubscribe
	public void onWorldUnload(WorldEvent.Unload event)
	{
		// The unloading world is not checked, so any unload restarts the clock.
		renderTick = 0;
	}

}
