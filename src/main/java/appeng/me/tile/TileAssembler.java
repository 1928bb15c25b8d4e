/*
 * Keeps encoded patterns in its slots for the controller to read, and takes part in the chamber
 * check. The static walk calculateMultiblockR gathers connected IAssemblerMB tiles breadth-first.
 * Each part remembers the id of the last pass that saw it, through markViewed. The walk checks the
 * cuboid and shell rules, then hands every part the same cluster, or null, through updateStatus.
 * Loading and unloading post a MultiBlockUpdateEvent, and every slot write or take posts a
 * GridPatternUpdateEvent for the tile's grid.
 */
package appeng.me.tile;

import appeng.api.TileRef;
import appeng.api.Util;
import appeng.api.WorldCoord;
import appeng.api.events.GridPatternUpdateEvent;
import appeng.api.events.MultiBlockUpdateEvent;
import appeng.api.me.tiles.IAssemblerMB;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IAssemblerCluster;
import appeng.common.AppEng;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.grid.MEGridEvents;
import appeng.interfaces.IBulkNetworkTile;
import appeng.me.basetiles.TileMEWInventory;
import appeng.me.crafting.AssemblerCluster;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

/**
 * Pattern provider / molecular assembler: holds 54 encoded patterns whose outputs its grid can
 * craft. Inside a complete chamber of containment walls and heat vents (with crafting
 * accelerators) it forms an assembler cluster.
 */
public class TileAssembler extends TileMEWInventory implements IGridTileEntity, IGridMachine, IAssemblerMB
{

	/**
	 * Null unless the tile sits inside a complete chamber. It is set only through updateStatus and
	 * cleared in terminate, and it decides the power drain and isComplete.
	 */
	public AssemblerCluster ac;

	/**
	 * Pass id of the last multiblock walk that reached this tile. It starts at Long.MIN_VALUE, so
	 * any other pass id finds the tile unvisited.
	 */
	long instanceCalc = Long.MIN_VALUE;

	public TileAssembler()
	{
		// 6 rows of 9, that is 54 pattern slots.
		super( 6 * 9 );
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		AppEngMultiBlock block = (AppEngMultiBlock) func_70311_o();
		return block.getSubBlock( func_70322_n() ).getBlockTextureFromSide( side.ordinal() );
	}

	@Override
	public float getPowerDrainPerTick()
	{
		// Draws 1 unit per tick only while the tile belongs to a cluster.
		return ac != null ? 1.0f : 0.0f;
	}

	@Override
	public long markViewed(long inst)
	{
		// Returns the previous pass id, so a caller can tell a first visit (old id differs) from a
		// repeat visit (old id equals inst) while marking the tile in the same call.
		long old = instanceCalc;
		instanceCalc = inst;
		return old;
	}

	@Override
	public IAssemblerCluster getCluster()
	{
		return ac;
	}

	@Override
	public boolean isComplete()
	{
		return ac != null;
	}

	@Override
	public void calculateMultiblock(long inst)
	{
		calculateMultiblockR( this, inst );
	}

	@Override
	public void updateStatus(IAssemblerCluster _ac)
	{
		ac = (AssemblerCluster) _ac;
	}

	@Override
	public void init()
	{
		super.init();
		// Only on the server and only once loaded, so the chamber around this tile is checked
		// again.
		if ( isLoaded && Platform.isServer() )
			MinecraftForge.EVENT_BUS.post( new MultiBlockUpdateEvent( this, field_70331_k, getLocation() ) );
	}

	@Override
	protected void terminate()
	{
		super.terminate();
		// Posts only if the tile was in a cluster, so removing a loose part posts nothing. The
		// cluster is dropped afterwards in every case.
		if ( ac != null && Platform.isServer() )
			MinecraftForge.EVENT_BUS.post( new MultiBlockUpdateEvent( this, field_70331_k, getLocation() ) );
		ac = null;
	}

	private static boolean isCpu(TileEntity te)
	{
		// An accelerator is a TileAssemblerMB whose metadata equals the crafting accelerator
		// block's.
		return te instanceof TileAssemblerMB && te.func_70322_n() == AppEng.blkCraftingAccelerator.getMetaData();
	}

	/**
	 * Finds every assembler part connected to start (each visited once per pass id) and, if they
	 * fill a cuboid of at least 3x3x3 whose shell is walls or vents and whose inside holds only
	 * assemblers and crafting accelerators (at least one assembler), binds them all to one new
	 * cluster; otherwise unbinds them.
	 */
	public static AssemblerCluster calculateMultiblockR(IAssemblerMB start, long inst)
	{
		List parts = new ArrayList();
		LinkedList open = new LinkedList();

		// Marked before the loop, so neighbours that point back at the start are not added again.
		start.markViewed( inst );
		parts.add( start );
		open.add( start );

		while (!open.isEmpty())
		{
			TileEntity te = (TileEntity) open.removeFirst();
			for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS)
			{
				TileEntity n = te.field_70331_k.func_72796_p( te.field_70329_l + d.offsetX, te.field_70330_m + d.offsetY, te.field_70327_n + d.offsetZ );
				// The markViewed call both tests and marks the neighbour, so each tile joins parts
				// at most once per pass. Tiles whose func_70320_p() is true are passed over.
				if ( n instanceof IAssemblerMB && !n.func_70320_p() && ((IAssemblerMB) n).markViewed( inst ) != inst )
				{
					parts.add( n );
					open.add( n );
				}
			}
		}

		TileEntity first = (TileEntity) start;
		int minX = first.field_70329_l, minY = first.field_70330_m, minZ = first.field_70327_n;
		int maxX = minX, maxY = minY, maxZ = minZ;
		for (Object o : parts)
		{
			TileEntity te = (TileEntity) o;
			minX = Math.min( minX, te.field_70329_l );
			minY = Math.min( minY, te.field_70330_m );
			minZ = Math.min( minZ, te.field_70327_n );
			maxX = Math.max( maxX, te.field_70329_l );
			maxY = Math.max( maxY, te.field_70330_m );
			maxZ = Math.max( maxZ, te.field_70327_n );
		}

		int dx = maxX - minX + 1, dy = maxY - minY + 1, dz = maxZ - minZ + 1;
		// The parts must fill their whole bounding box. A 3x3x3 box needs 27 parts, and 26 parts
		// with a hole fail.
		boolean valid = dx >= 3 && dy >= 3 && dz >= 3 && parts.size() == dx * dy * dz;

		List assemblers = new ArrayList();
		int cpus = 0;
		for (int i = 0; valid && i < parts.size(); i++)
		{
			TileEntity te = (TileEntity) parts.get( i );
			// A part is on the shell when any coordinate lies on a face of the box. In a 3x3x3 box
			// only the centre block is inside.
			boolean shell = te.field_70329_l == minX || te.field_70329_l == maxX || te.field_70330_m == minY || te.field_70330_m == maxY || te.field_70327_n == minZ || te.field_70327_n == maxZ;
			if ( shell )
				valid = te instanceof TileAssemblerMB && !isCpu( te );
			else if ( te instanceof TileAssembler )
				assemblers.add( te );
			else if ( isCpu( te ) )
				cpus++;
			else
				valid = false;
		}
		// A chamber with only accelerators inside is rejected.
		valid = valid && !assemblers.isEmpty();

		AssemblerCluster cluster = null;
		if ( valid )
		{
			cluster = new AssemblerCluster( new WorldCoord( minX, minY, minZ ), new WorldCoord( maxX, maxY, maxZ ) );
			// Accelerators are counted, and only assemblers are stored as references.
			cluster.accelerators = cpus;
			for (Object o : assemblers)
				cluster.Assemblers.add( new TileRef( (TileEntity) o ) );
		}

		// a chamber that no longer forms tells its clients, before its parts let go of it.
		for (Object o : parts)
		{
			// Only the first part still holding an old cluster sends the update, so it goes out
			// once per failed pass.
			if ( cluster == null && o instanceof TileAssemblerMB && ((TileAssemblerMB) o).ac != null )
			{
				((TileAssemblerMB) o).sendUpdate( false, null );
				break;
			}
		}

		// Every part, walls included, gets the same cluster or null, so the parts never disagree.
		for (Object o : parts)
			((IAssemblerMB) o).updateStatus( cluster );

		if ( cluster != null )
		{
			for (Object o : parts)
			{
				// Only the first IBulkNetworkTile among the parts gets the bulk update, stamped
				// with the current grid tick instance.
				if ( o instanceof IBulkNetworkTile )
				{
					((IBulkNetworkTile) o).bulkUpdate( MEGridEvents.tickInstance, null );
					break;
				}
			}
		}

		return cluster;
	}

	private void patternsChanged()
	{
		// Nothing is posted on the client, before the tile has a world, or while it has no grid.
		if ( field_70331_k != null && Platform.isServer() && getGrid() != null )
			MinecraftForge.EVENT_BUS.post( new GridPatternUpdateEvent( field_70331_k, getLocation(), getGrid() ) );
	}

	@Override
	public void func_70299_a(int slot, ItemStack is)
	{
		// Every slot write and every take announces a pattern change, even when the slot's content
		// stays the same.
		super.func_70299_a( slot, is );
		patternsChanged();
	}

	@Override
	public ItemStack func_70298_a(int slot, int amt)
	{
		ItemStack out = super.func_70298_a( slot, amt );
		patternsChanged();
		return out;
	}

	@Override
	public String func_70303_b()
	{
		return "ME Pattern Provider";
	}

	@Override
	public boolean func_94042_c()
	{
		return true;
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack is)
	{
		// Only encoded assembler patterns fit; blanks and other items are refused.
		if ( Util.isAssemblerPattern( is ) )
			return Util.getAssemblerPattern( is ).isEncoded();
		return false;
	}

}
