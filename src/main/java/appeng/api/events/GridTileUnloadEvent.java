package appeng.api.events;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IGridTileEntity;

import net.minecraft.world.World;
import net.minecraftforge.event.Event;

/**
 * A grid tile left the world (unload, invalidation or break); the grid manager drops it.
 */
public class GridTileUnloadEvent extends Event
{

	/**
	 * Also posted when the block breaks, so handlers cannot assume the block is still there.
	 */
	public final IGridTileEntity te;
	public final World world;
	public final WorldCoord coord;

	public GridTileUnloadEvent(IGridTileEntity _te, World w, WorldCoord wc)
	{
		te = _te;
		world = w;
		coord = wc;
	}

}
