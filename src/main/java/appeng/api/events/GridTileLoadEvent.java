package appeng.api.events;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IGridTileEntity;

import net.minecraft.world.World;
import net.minecraftforge.event.Event;

/**
 * A grid tile is in the world; the grid manager joins it to a grid.
 */
public class GridTileLoadEvent extends Event
{

	public final IGridTileEntity te;
	public final World world;
	/**
	 * coord is kept by reference, so a later WorldCoord.add on it also moves this event's
	 * position.
	 */
	public final WorldCoord coord;

	public GridTileLoadEvent(IGridTileEntity _te, World w, WorldCoord wc)
	{
		te = _te;
		world = w;
		coord = wc;
	}

}
