package appeng.api.events;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IAssemblerMB;

import net.minecraft.world.World;
import net.minecraftforge.event.Event;

/**
 * A part of an assembler multiblock was loaded or saw a neighbour change; the structure must be
 * recalculated.
 */
public class MultiBlockUpdateEvent extends Event
{

	public final IAssemblerMB te;
	public final World world;
	/**
	 * coord is kept by reference, so a later WorldCoord.add on it moves this event's position.
	 */
	public final WorldCoord coord;

	public MultiBlockUpdateEvent(IAssemblerMB _te, World w, WorldCoord wc)
	{
		te = _te;
		world = w;
		coord = wc;
	}

}
