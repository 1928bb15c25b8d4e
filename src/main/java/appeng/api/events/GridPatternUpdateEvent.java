package appeng.api.events;

import appeng.api.WorldCoord;
import appeng.api.me.util.IGridInterface;

import net.minecraft.world.World;
import net.minecraftforge.event.Event;

/**
 * The patterns a tile offers changed; grid (may be null) must rebuild its craftable list.
 */
public class GridPatternUpdateEvent extends Event
{

	/**
	 * coord is the poster's own object, not a copy. Moving it later with WorldCoord.add also
	 * changes what handlers see.
	 */
	public final World world;
	public final WorldCoord coord;
	public final IGridInterface grid;

	public GridPatternUpdateEvent(World w, WorldCoord wc, IGridInterface gi)
	{
		world = w;
		coord = wc;
		grid = gi;
	}

}
