package appeng.me.crafting;

import appeng.api.TileRef;
import appeng.api.WorldCoord;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.util.IAssemblerCluster;
import appeng.me.tile.TileAssembler;

import java.util.ArrayList;
import java.util.List;

/**
 * One formed assembler chamber: its assemblers (as TileRefs, in the order the GUI pages through
 * them), its bounding box for the formed packet, and the crafting budget its accelerators give
 * per cycle.
 */
public class AssemblerCluster implements IAssemblerCluster
{

	/**
	 * Holds TileRefs; list order is the page order that getAssembler indexes.
	 */
	public List Assemblers = new ArrayList();
	public WorldCoord min;
	public WorldCoord max;

	// the bulk update pass this cluster last sent in.
	public long inst = Long.MIN_VALUE;

	// crafting accelerators in the chamber; each allows one more craft per cycle.
	public int accelerators = 0;

	private int craftsThisCycle = 0;

	public AssemblerCluster(WorldCoord min, WorldCoord max)
	{
		this.min = min;
		this.max = max;
	}

	@Override
	public void cycleCpus()
	{
		// Until this runs again, canCraft stays false once the count reaches the limit.
		craftsThisCycle = 0;
	}

	@Override
	public void addCraft()
	{
		craftsThisCycle++;
	}

	@Override
	public boolean canCraft()
	{
		// The budget is 1 + accelerators: with 2 accelerators, counts 0, 1 and 2 pass, so three
		// crafts run per cycle.
		return craftsThisCycle < 1 + accelerators;
	}

	/**
	 * The assembler at that page index, or null when it is out of range or its tile is gone.
	 */
	@Override
	public TileAssembler getAssembler(int i)
	{
		if ( i < 0 || i >= Assemblers.size() )
			return null;

		try
		{
			// A TileRef whose tile is gone throws; that counts as missing, the same as a tile of
			// another type.
			Object te = ((TileRef) Assemblers.get( i )).getTile();
			if ( te instanceof TileAssembler )
				return (TileAssembler) te;
		}
		catch (AppEngTileMissingException e)
		{
		}
		return null;
	}

}
