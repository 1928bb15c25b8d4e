package appeng.common.grid;

import appeng.api.events.GridPatternUpdateEvent;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.api.events.GridTileLoadEvent;
import appeng.api.events.GridTileUnloadEvent;
import appeng.api.events.MultiBlockUpdateEvent;
import appeng.api.me.tiles.IAssemblerMB;
import appeng.api.me.tiles.IFulllyOptionalMETile;
import appeng.api.me.tiles.IGridTeleport;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.me.basetiles.TileBusBase;
import appeng.me.basetiles.TileCableBase;
import appeng.me.tile.TileController;
import appeng.me.tile.TileDarkCable;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.event.ForgeSubscribe;

/**
 * Server-side grid manager: collects grid and multiblock events and, once per server tick,
 * re-forms the grids around every controller (walking connected grid tiles) and recalculates
 * the assembler multiblocks.
 */
public class MEGridEvents implements ITickHandler
{

	/**
	 * Pass id; changes every server tick so bulk updates are sent once per pass.
	 */
	public static long tickInstance = 0;

	/**
	 * Every calculateMultiblock call gets a new, increasing id, also across ticks.
	 */
	private static long multiblockInstance = 0;

	private List controllers = new ArrayList();
	private List pending = new ArrayList();
	private List multiblocks = new ArrayList();
	private boolean dirty = false;

	@ForgeSubscribe
	public void onTileLoad(GridTileLoadEvent e)
	{
		// Client worlds are ignored; all grid state is kept on the server.
		if ( e.world == null || e.world.field_72995_K )
			return;

		// The contains check keeps a controller that loads again from being listed twice.
		if ( e.te instanceof TileController && !controllers.contains( e.te ) )
			controllers.add( e.te );
		pending.add( e.te );
		dirty = true;
	}

	@ForgeSubscribe
	public void onTileUnload(GridTileUnloadEvent e)
	{
		if ( e.world == null || e.world.field_72995_K )
			return;

		if ( e.te instanceof TileController )
		{
			controllers.remove( e.te );
			// Its members go into pending so the rebuild can take their grid away when no other
			// controller reaches them.
			pending.addAll( ((TileController) e.te).dropMembers() );
		}
		pending.add( e.te );
		dirty = true;
	}

	@ForgeSubscribe
	public void onTileConnectivity(GridTileConnectivityEvent e)
	{
		if ( e.world == null || e.world.field_72995_K )
			return;

		pending.add( e.te );
		dirty = true;
	}

	@ForgeSubscribe
	public void onPatternUpdate(GridPatternUpdateEvent e)
	{
		if ( e.world == null || e.world.field_72995_K )
			return;

		IGridInterface gi = e.grid;
		if ( gi != null && gi.getController() instanceof TileController )
			((TileController) gi.getController()).resetPatterns();
	}

	@ForgeSubscribe
	public void onMultiBlockUpdate(MultiBlockUpdateEvent e)
	{
		if ( e.world == null || e.world.field_72995_K )
			return;

		// Duplicates are dropped, so each part is recalculated at most once per tick from its own
		// event.
		if ( !multiblocks.contains( e.te ) )
			multiblocks.add( e.te );
	}

	// ---------------------------------------------------------------- connection rules

	/**
	 * The side a bus or emitter faces (toward the inventory / block it works on); the grid does
	 * not connect through it.
	 */
	public static ForgeDirection getFacing(TileEntity te)
	{
		if ( te instanceof TileBusBase )
			return ((TileBusBase) te).orientation;
		return ForgeDirection.UNKNOWN;
	}

	/**
	 * Whether this grid tile takes part in the grid at all right now.
	 */
	public static boolean isActive(TileEntity te)
	{
		if ( !(te instanceof IGridTileEntity) || te.func_70320_p() )
			return false;
		if ( te instanceof IFulllyOptionalMETile && !((IFulllyOptionalMETile) te).isEnabled() )
			return false;
		if ( te instanceof TileDarkCable && !((TileDarkCable) te).isConducting() )
			return false;
		return true;
	}

	private static int getColor(TileEntity te)
	{
		if ( te instanceof TileCableBase )
			return ((TileCableBase) te).getColor();
		return -1;
	}

	/**
	 * True when grid tile a and its neighbour b (on side dir of a) join: both take part, neither
	 * faces the other with its working side, and cables of two different colours never join
	 * (colourless, -1, joins every colour).
	 */
	public static boolean connects(TileEntity a, TileEntity b, ForgeDirection dir)
	{
		if ( !isActive( a ) || !isActive( b ) )
			return false;
		if ( getFacing( a ) == dir || getFacing( b ) == dir.getOpposite() )
			return false;
		int ca = getColor( a );
		int cb = getColor( b );
		// Only two real colours can clash. For example, 3 and -1 join, while 3 and 5 do not.
		if ( ca >= 0 && cb >= 0 && ca != cb )
			return false;
		return true;
	}

	/**
	 * Every grid tile reachable from the controller through connected tiles (controller first).
	 */
	private List walk(TileController tc, Set claimed)
	{
		List found = new ArrayList();
		LinkedList open = new LinkedList();
		Set seen = new HashSet();

		found.add( tc );
		open.add( tc );
		seen.add( tc );

		while (!open.isEmpty())
		{
			TileEntity te = (TileEntity) open.removeFirst();
			World w = te.field_70331_k;

			for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS)
			{
				TileEntity n = w.func_72796_p( te.field_70329_l + d.offsetX, te.field_70330_m + d.offsetY, te.field_70327_n + d.offsetZ );
				// claimed keeps out tiles already taken by an earlier controller in this rebuild.
				if ( n != null && !seen.contains( n ) && !claimed.contains( n ) && connects( te, n, d ) )
				{
					seen.add( n );
					found.add( n );
					open.add( n );
				}

				// A teleport's remote side is added with only isActive checked, ignoring colour
				// and facing.
				if ( te instanceof IGridTeleport )
				{
					IGridTileEntity r = ((IGridTeleport) te).findRemoteSide( d );
					if ( r instanceof TileEntity && !seen.contains( r ) && !claimed.contains( r ) && isActive( (TileEntity) r ) )
					{
						seen.add( r );
						found.add( r );
						open.add( r );
					}
				}
			}
		}
		return found;
	}

	private boolean isLive(TileEntity te)
	{
		// A tile counts as live only while it is still the tile at its own position, so a replaced
		// tile fails.
		return te.field_70331_k != null && !te.func_70320_p()
				&& te.field_70331_k.func_72796_p( te.field_70329_l, te.field_70330_m, te.field_70327_n ) == te;
	}

	/**
	 * Forms every grid anew: each live controller claims the tiles it reaches (a second controller
	 * reached this way only joins as a member); every tile that was in a grid or asked for one and
	 * is not claimed loses its grid.
	 */
	private void rebuild()
	{
		// pending is drained here, and later events wait for the next rebuild.
		Set loose = new HashSet( pending );
		pending.clear();

		List live = new ArrayList();
		for (Object o : controllers)
		{
			TileController tc = (TileController) o;
			// Old members are gathered even from dead controllers, so those tiles lose their grid
			// unless another controller reclaims them.
			loose.addAll( tc.members );
			if ( isLive( tc ) && tc.isValid() )
				live.add( tc );
		}

		Set claimed = new HashSet();
		for (Object o : live)
		{
			TileController tc = (TileController) o;
			// This controller was reached by an earlier one; it stays a member there and keeps an
			// empty member list of its own.
			if ( claimed.contains( tc ) )
			{
				tc.members = new ArrayList();
				continue;
			}

			List found = walk( tc, claimed );
			claimed.addAll( found );
			tc.setMembers( found );
		}

		for (Object o : loose)
		{
			if ( !claimed.contains( o ) && o instanceof IGridTileEntity )
			{
				IGridTileEntity te = (IGridTileEntity) o;
				// Controllers are always reset; other tiles are reset only when they had a grid.
				if ( te.getGrid() != null || te instanceof TileController )
					te.setGrid( null );
			}
		}
	}

	private void recalculateMultiblocks()
	{
		// The list is swapped out before iterating, so updates raised during recalculation wait
		// for the next tick.
		List todo = multiblocks;
		multiblocks = new ArrayList();

		for (Object o : todo)
		{
			TileEntity te = (TileEntity) o;
			if ( isLive( te ) )
			{
				((IAssemblerMB) te).calculateMultiblock( ++multiblockInstance );
			}
			else if ( te.field_70331_k != null )
			{
				// a removed part: let its neighbours re-check the structure.
				for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS)
				{
					TileEntity n = te.field_70331_k.func_72796_p( te.field_70329_l + d.offsetX, te.field_70330_m + d.offsetY, te.field_70327_n + d.offsetZ );
					if ( n instanceof IAssemblerMB && isLive( n ) )
						((IAssemblerMB) n).calculateMultiblock( ++multiblockInstance );
				}
			}
		}
	}

	// ---------------------------------------------------------------- tick handler

	@Override
	public void tickStart(EnumSet<TickType> type, Object... tickData)
	{
		// Advances every server tick, even when nothing is rebuilt.
		tickInstance++;

		if ( !multiblocks.isEmpty() )
		{
			recalculateMultiblocks();
			// A multiblock change forces a grid rebuild in the same tick, after recalculation.
			dirty = true;
		}

		if ( dirty )
		{
			dirty = false;
			rebuild();
		}
	}

	@Override
	public void tickEnd(EnumSet<TickType> type, Object... tickData)
	{

	}

	@Override
	public EnumSet<TickType> ticks()
	{
		// Server ticks only; together with the client-world checks, nothing runs on the client.
		return EnumSet.of( TickType.SERVER );
	}

	@Override
	public String getLabel()
	{
		return "AppEng.GridManager";
	}

}
