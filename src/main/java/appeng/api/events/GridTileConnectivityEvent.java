package appeng.api.events;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IGridTileEntity;

import net.minecraft.world.World;
import net.minecraftforge.event.Event;

/**
 * The sides a grid tile connects on changed; the grid manager recomputes its connections.
 */
public class GridTileConnectivityEvent extends Event
{

	public final IGridTileEntity te;
	public final World world;
	/**
	 * coord is the poster's own object, so moving it with WorldCoord.add later changes it here
	 * too.
	 */
	public final WorldCoord coord;

	public GridTileConnectivityEvent(IGridTileEntity _te, World w, WorldCoord wc)
	{
		te = _te;
		world = w;
		coord = wc;
	}

}
