/*
 * Acts as the grid object that member tiles point to once setMembers has run. On each server tick
 * it charges the summed member drain from its stored power and stocks interfaces that asked for
 * it. At a configured interval it runs the crafting and waiting queues. It then pushes inventory
 * changes to member tiles and, rate limited, to the open containers of viewing players. Storage is
 * one cached merged inventory of all cell containers' cells; patterns are a cached list read from
 * assemblers and interfaces. A random non-zero serial links wireless terminals, and a status text
 * with a count of parts is sent to clients.
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.Util;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.common.network.IAppEngNetworkTile;
import appeng.gui.AppEngContainer;
import appeng.interfaces.INetworkNotifiable;
import appeng.me.MEInventoryNetwork;
import appeng.me.basetiles.TileME;
import appeng.me.basetiles.TilePoweredBase;
import appeng.me.crafting.CraftRequest;
import appeng.me.crafting.CraftingJobPacket;
import appeng.util.AEItemStack;
import appeng.util.ItemList;
import appeng.util.Platform;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

/**
 * The ME controller: it is the grid object of every tile joined to it (MEGridEvents forms the
 * grid), pays the grid's power, offers the grid's storage and runs the crafting queues.
 */
public class TileController extends TilePoweredBase implements IGridInterface, IGridTileEntity, ICellProvider, INetworkNotifiable, IAppEngNetworkTile
{

	/**
	 * Each new controller takes the next value, starting at 1.
	 */
	private static int nextGridIndex = 1;
	private static Random serialGen = new Random();

	public ItemStack lastCraftingRequest;

	/**
	 * Every tile of this grid (the controller included), as set by MEGridEvents.
	 */
	public List members = new ArrayList();

	/**
	 * Item changes since the viewers were last updated (removals negative).
	 */
	public List invChanges = new ArrayList();

	private int gridIndex = nextGridIndex++;
	/**
	 * 0 means no serial yet. getSerial assigns one on demand, and NBT saves and restores it.
	 */
	private long serial = 0;
	/**
	 * Sum of the members' drains, recomputed in setMembers and triggerPowerUpdate and charged once
	 * per tick.
	 */
	private float powerDrain = 0;
	private boolean gridPowered = false;

	/**
	 * Cached merged inventory; null means it is rebuilt on the next use. Dropped whenever the
	 * member set changes or resetWaitingQueue runs.
	 */
	private IMEInventoryHandler cellArray;
	/**
	 * Null means it is rebuilt from the members on the next lookup, and patternHolders is refilled
	 * alongside it.
	 */
	private List patterns;
	// the tile each known pattern sits in.
	private Map patternHolders = new HashMap();

	/**
	 * Both player lists are pruned in updatePlayers once a player no longer looks at this grid.
	 */
	private List viewingPlayers = new ArrayList();
	private List craftingPlayers = new ArrayList();
	/**
	 * Set by any storage change and consumed once per tick.
	 */
	private boolean inventoryChanged = false;
	/**
	 * Countdowns that limit how often animation packets and terminal refreshes go out.
	 */
	private int animDelay = 0;
	private boolean terminalsChanged = false;
	private int terminalDelay = 0;

	private Deque craftingQueue = new LinkedList();
	private Deque waitingQueue = new LinkedList();
	/**
	 * The requests also shown as jobs; they stay in the queues as well.
	 */
	private List jobs = new ArrayList();
	/**
	 * Interfaces waiting to be stocked on the next tick, without duplicates.
	 */
	private List updateRequests = new ArrayList();
	private int craftDelay = 0;

	// client copies of the status.
	private String clientMsg = "";
	private List clientParts = new ArrayList();

	public TileController()
	{
		maxStoredPower = 10000;
	}

	@Override
	protected int getMaxStoredPower()
	{
		return (int) maxStoredPower;
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		if ( side == ForgeDirection.DOWN )
			return AppEngTextureRegistry.Blocks.GenericBottom.get();
		if ( side == ForgeDirection.UP )
			return AppEngTextureRegistry.Blocks.GenericTop.get();
		return AppEngTextureRegistry.Blocks.GenericSide.get();
	}

	// ---------------------------------------------------------------- grid membership

	/**
	 * Called by MEGridEvents with the tiles its walk found; sets their grid and power state.
	 */
	public void setMembers(List newMembers)
	{
		members = newMembers;
		// The cached inventory and patterns belong to the old member set, so both are dropped.
		cellArray = null;
		patterns = null;
		calculatePowerDrain();
		// Only checks that stored power covers one tick of drain and draws nothing. A drain of 5
		// with a multiplier of 2 needs 10 stored.
		gridPowered = !AppEngConfiguration.requirePower || storedPower >= powerDrain * AppEngConfiguration.powerUsageMultiplier;
		for (Object o : members)
		{
			IGridTileEntity te = (IGridTileEntity) o;
			te.setGrid( this );
			te.setPowerStatus( gridPowered );
		}
		// Makes the next tick push the grid's items to members and viewers.
		inventoryChanged = true;
		markForUpdate();
	}

	/**
	 * Detaches every member from this grid (the controller is going away).
	 */
	public List dropMembers()
	{
		List old = members;
		members = new ArrayList();
		for (Object o : old)
		{
			IGridTileEntity te = (IGridTileEntity) o;
			// The controller itself is skipped, and members already taken by another grid keep
			// that grid.
			if ( te != this && te.getGrid() == this )
				te.setGrid( null );
		}
		cellArray = null;
		patterns = null;
		return old;
	}

	private void calculatePowerDrain()
	{
		float drain = 0;
		for (Object o : members)
		{
			if ( o instanceof IGridMachine )
				drain += ((IGridMachine) o).getPowerDrainPerTick();
		}
		powerDrain = drain;
	}

	private void setGridPowered(boolean p)
	{
		// Members hear only of real changes, not every tick.
		if ( gridPowered != p )
		{
			gridPowered = p;
			for (Object o : members)
				((IGridTileEntity) o).setPowerStatus( p );
			markForUpdate();
		}
	}

	@Override
	public void triggerPowerUpdate()
	{
		// Only the drain changes; the powered state follows from the next tick's charge.
		calculatePowerDrain();
	}

	@Override
	public int getGridIndex()
	{
		return gridIndex;
	}

	@Override
	public TileEntity getController()
	{
		return this;
	}

	@Override
	protected void terminate()
	{
		super.terminate();
		// After this, isValid fails and the tick stops working.
		markInvalid();
	}

	// ---------------------------------------------------------------- power

	@Override
	public boolean isPowered()
	{
		return gridPowered;
	}

	@Override
	public boolean useMEEnergy(float use, String forWhat)
	{
		if ( AppEngConfiguration.allowLogging && AppEngConfiguration.logPowerUsage )
			AppEng.log( use + " units for " + forWhat );

		// Without required power every charge succeeds and nothing is drawn.
		if ( !AppEngConfiguration.requirePower )
			return true;

		// All or nothing: a use of 5 times a multiplier of 2 costs 10, and with 9 stored nothing
		// is taken and false comes back.
		use *= AppEngConfiguration.powerUsageMultiplier;
		if ( storedPower >= use )
		{
			storedPower -= use;
			return true;
		}
		return false;
	}

	@Override
	public int usePowerForAddition(int items, int multiplier)
	{
		if ( !AppEngConfiguration.requirePower )
			return items;

		// An unpowered grid, or a request for zero or fewer items, gets nothing.
		if ( !gridPowered || items <= 0 )
			return 0;

		float each = multiplier * AppEngConfiguration.powerUsageMultiplier;
		// A zero or negative cost per item lets every item through for free.
		if ( each <= 0 )
			return items;

		// Pays for as many whole items as stored power allows. With 25 stored, a cost of 2 each
		// and 20 items, floor(12.5) = 12 are paid and 1 is left.
		int canPay = (int) Math.min( items, Math.floor( storedPower / each ) );
		if ( canPay > 0 )
			storedPower -= canPay * each;
		return canPay;
	}

	// ---------------------------------------------------------------- storage

	/**
	 * Storage cells of every cell container on the grid, highest priority first.
	 */
	private List collectCells()
	{
		List holders = new ArrayList();
		for (Object o : members)
			if ( o instanceof ICellContainer )
				holders.add( o );

		// Highest priority first; tiles without IPriorityTile count as 0, so priorities 5, unset
		// and -3 come out in that order.
		Collections.sort( holders, new Comparator() {

			@Override
			public int compare(Object a, Object b)
			{
				int pa = a instanceof IPriorityTile ? ((IPriorityTile) a).getPriority() : 0;
				int pb = b instanceof IPriorityTile ? ((IPriorityTile) b).getPriority() : 0;
				return pb - pa;
			}

		} );

		List cells = new ArrayList();
		for (Object o : holders)
		{
			List l = ((ICellContainer) o).getCellArray();
			// A container with no cell array adds nothing.
			if ( l != null )
				cells.addAll( l );
		}
		return cells;
	}

	@Override
	public IMEInventory getCellArray()
	{
		if ( cellArray == null )
			cellArray = MEInventoryNetwork.getMEInventoryNetwork( collectCells(), this, new ItemList() );
		return cellArray;
	}

	@Override
	public IMEInventoryHandler provideCell()
	{
		// On the server an unpowered grid offers no storage; the client skips this check.
		if ( Platform.isServer() && !gridPowered )
			return null;
		getCellArray();
		return cellArray;
	}

	@Override
	public void resetWaitingQueue()
	{
		// Drops the cached merged inventory and flags a refresh for the next tick.
		cellArray = null;
		inventoryChanged = true;
	}

	@Override
	public void onInventoryChange()
	{
		inventoryChanged = true;
	}

	@Override
	public void notifyExtractItems(IAEItemStack removed)
	{
		IAEItemStack change = removed.copy();
		change.setStackSize( -change.getStackSize() );
		Platform.sumItemToList( invChanges, change );
		inventoryChanged = true;
	}

	@Override
	public void notifyAddItems(IAEItemStack added)
	{
		Platform.sumItemToList( invChanges, added.copy() );
		inventoryChanged = true;
	}

	@Override
	public void addViewingPlayer(EntityPlayer p)
	{
		// A player is listed at most once.
		if ( !viewingPlayers.contains( p ) )
			viewingPlayers.add( p );
	}

	@Override
	public void addCraftingPlayer(EntityPlayer p)
	{
		if ( !craftingPlayers.contains( p ) )
			craftingPlayers.add( p );
	}

	@Override
	public void rmvCraftingPlayer(EntityPlayer p)
	{
		craftingPlayers.remove( p );
	}

	/**
	 * Refreshes the open containers of the listed players that still look at this grid; players
	 * that closed them are dropped from the list.
	 */
	private void updatePlayers(List players)
	{
		Iterator i = players.iterator();
		while (i.hasNext())
		{
			EntityPlayer p = (EntityPlayer) i.next();
			// A player stays listed only while their open container is an AppEngContainer whose
			// tile is on this grid; each such container is refreshed.
			if ( p.field_71070_bA instanceof AppEngContainer )
			{
				AppEngContainer c = (AppEngContainer) p.field_71070_bA;
				TileEntity te = c.getTile();
				if ( te instanceof IGridTileEntity && ((IGridTileEntity) te).getGrid() == this )
				{
					c.triggerUpdate();
					continue;
				}
			}
			// Removal goes through the iterator, so the walk continues over the rest.
			i.remove();
		}
	}

	// ---------------------------------------------------------------- interface stocking

	@Override
	public void requestUpdate(IGridTileEntity tile)
	{
		// Handled on the next tick, and asking twice still stocks once.
		if ( !updateRequests.contains( tile ) )
			updateRequests.add( tile );
	}

	/**
	 * Makes the interface's own slots match its export configuration: surplus and wrong items go
	 * to the network, missing ones come from it (or are requested for crafting).
	 */
	private void stockInterface(TileInterfaceBase ti)
	{
		IMEInventory inv = getCellArray();
		for (int x = 0; x < ti.Exports.func_70302_i_(); x++)
		{
			ItemStack want = ti.Exports.func_70301_a( x );
			ItemStack have = ti.func_70301_a( x );

			// A slot holding something not configured there is emptied into the network, one power
			// unit per item. With 10 held, 6 paid and 2 refused, the slot keeps 10 - 6 + 2 = 6,
			// and a slot fully moved becomes empty.
			if ( have != null && (want == null || !Platform.isSameItem( want, have )) )
			{
				int paid = usePowerForAddition( have.field_77994_a, 1 );
				if ( paid > 0 )
				{
					ItemStack part = have.func_77946_l();
					part.field_77994_a = paid;
					ItemStack left = Platform.addItems( inv, part );
					int stays = have.field_77994_a - paid + (left == null ? 0 : left.field_77994_a);
					have = stays > 0 ? have.func_77946_l() : null;
					if ( have != null )
						have.field_77994_a = stays;
					ti.func_70299_a( x, have );
				}
			}

			// Slots with no configuration are done once emptied.
			if ( want == null )
				continue;

			int count = have == null ? 0 : have.field_77994_a;
			if ( count > want.field_77994_a )
			{
				ItemStack extra = have.func_77946_l();
				extra.field_77994_a = count - want.field_77994_a;
				int paid = usePowerForAddition( extra.field_77994_a, 1 );
				extra.field_77994_a = paid;
				ItemStack left = paid > 0 ? Platform.addItems( inv, extra ) : null;
				have = have.func_77946_l();
				// Surplus kept as the wanted amount plus what the network refused plus what power
				// could not pay for. With 16 wanted, 20 held, 3 paid and 1 refused, 16 + 1 + 1 =
				// 18 remain.
				have.field_77994_a = want.field_77994_a + (left == null ? 0 : left.field_77994_a) + (count - want.field_77994_a - paid);
				ti.func_70299_a( x, have );
			}
			else if ( count < want.field_77994_a )
			{
				ItemStack req = want.func_77946_l();
				// Only as many items as power pays for are asked of the network. With 16 wanted
				// and 10 held, at most 6 are asked.
				req.field_77994_a = usePowerForAddition( want.field_77994_a - count, 1 );
				ItemStack got = req.field_77994_a > 0 ? Platform.extractItems( inv, req ) : null;
				int gotCount = got == null ? 0 : got.field_77994_a;
				if ( gotCount > 0 )
				{
					ItemStack n = want.func_77946_l();
					n.field_77994_a = count + gotCount;
					ti.func_70299_a( x, n );
				}
				// Any shortfall left is requested for crafting, but only when some pattern makes
				// the item.
				if ( count + gotCount < want.field_77994_a && getPatternFor( want ) != null )
				{
					ItemStack missing = want.func_77946_l();
					missing.field_77994_a = want.field_77994_a - count - gotCount;
					ti.requestCrafting( missing );
				}
			}
		}
		// Marks the interface as stocked and restarts its own counter.
		ti.reqUpdate = false;
		ti.loopsSinceUpdate = 0;
	}

	// ---------------------------------------------------------------- patterns and crafting

	private List getPatterns()
	{
		if ( patterns == null )
		{
			patterns = new ArrayList();
			patternHolders.clear();
			for (Object o : members)
			{
				// Assemblers offer their own slots, interfaces their Crafting inventory.
				if ( o instanceof TileAssembler )
					addPatterns( (TileAssembler) o, o );
				else if ( o instanceof TileInterfaceBase )
					addPatterns( ((TileInterfaceBase) o).Crafting, o );
			}
		}
		return patterns;
	}

	private void addPatterns(net.minecraft.inventory.IInventory inv, Object holder)
	{
		for (int x = 0; x < inv.func_70302_i_(); x++)
		{
			ItemStack is = inv.func_70301_a( x );
			if ( is != null && Util.isAssemblerPattern( is ) )
			{
				IAssemblerPattern p = Util.getAssemblerPattern( is );
				// Only encoded patterns with an output are kept, each mapped to the tile it came
				// from.
				if ( p != null && p.isEncoded() && p.getOutput() != null )
				{
					patterns.add( p );
					patternHolders.put( p, holder );
				}
			}
		}
	}

	/**
	 * The tile a known pattern sits in: an assembler or an interface.
	 */
	public Object getPatternHolder(IAssemblerPattern p)
	{
		return patternHolders.get( p );
	}

	/**
	 * Forgets the known patterns; the next lookup reads them from the grid again.
	 */
	public void resetPatterns()
	{
		patterns = null;
		inventoryChanged = true;
	}

	@Override
	public IAssemblerPattern getPatternFor(ItemStack is)
	{
		if ( is == null )
			return null;
		for (Object o : getPatterns())
		{
			IAssemblerPattern p = (IAssemblerPattern) o;
			// The first matching pattern in member order wins.
			if ( Platform.isSameItem( p.getOutput(), is ) )
				return p;
		}
		return null;
	}

	@Override
	public IMEInventory getCraftableArray()
	{
		ItemList out = new ItemList();
		for (Object o : getPatterns())
		{
			IAEItemStack ais = AEItemStack.create( ((IAssemblerPattern) o).getOutput() );
			// Pattern outputs are listed with a size of 0 and marked craftable, so they show as
			// craftable, not as stock.
			ais.setStackSize( 0 );
			ais.setCraftable( true );
			out.addCrafting( ais );
		}
		// what the interfaces' Logistics Pipes can deliver is offered beside the patterns
		List logistics = new ArrayList();
		for (Object o : members)
			if ( o instanceof TileInterfaceBase )
				logistics.addAll( ((TileInterfaceBase) o).getLogisticsInv() );
		for (Object o : logistics)
			((IMEInventory) o).getAvailableItems( out );
		return new CraftableInventory( out, logistics );
	}

	@Override
	public CraftRequest craftingRequest(ItemStack is, boolean showAsJob, boolean allowRecursion)
	{
		if ( is == null )
			return null;

		// without a pattern the item is asked of the logistics network; the request waits for it
		if ( getPatternFor( is ) == null )
			getCraftableArray().extractItems( AEItemStack.create( is ) );

		// Always queued; showAsJob also puts it in jobs, so players see it in getJobList.
		CraftRequest cr = new CraftRequest( is );
		craftingQueue.add( cr );
		if ( showAsJob )
			jobs.add( cr );
		// The last requested stack is cleared by every new request.
		lastCraftingRequest = null;
		return cr;
	}

	public CraftRequest craftingRequest(ItemStack is)
	{
		// A request that is not shown as a job.
		return craftingRequest( is, false, true );
	}

	public CraftRequest waitingRequest(ItemStack is)
	{
		if ( is == null )
			return null;

		CraftRequest cr = new CraftRequest( is, false );
		// Waiting requests run after the crafting queue in each cycle.
		waitingQueue.add( cr );
		return cr;
	}

	private void runQueue(Deque queue)
	{
		IMEInventory pool = getCellArray();
		// Craft can add requests to either queue, so the loop walks a copy. New requests run in
		// the next cycle.
		Object[] snapshot = queue.toArray();
		for (Object o : snapshot)
		{
			CraftRequest cr = (CraftRequest) o;
			if ( cr.isComplete() )
			{
				queue.remove( cr );
				continue;
			}

			IAssemblerPattern pattern = null;
			// A pattern is looked up only for requests that need one; others get null.
			if ( cr.requirePattern() )
				pattern = getPatternFor( cr.req.getItemStack() );

			cr.Craft( this, pattern, pool, craftingQueue, waitingQueue );

			if ( cr.isComplete() )
				queue.remove( cr );
		}
	}

	private void runCrafting()
	{
		// With nothing queued, the cluster processors are not cycled either.
		if ( craftingQueue.isEmpty() && waitingQueue.isEmpty() && jobs.isEmpty() )
			return;

		for (Object o : members)
		{
			// Called for each member wall part that holds a cluster.
			if ( o instanceof TileAssemblerMB && ((TileAssemblerMB) o).ac != null )
			{
				((TileAssemblerMB) o).ac.cycleCpus();
			}
		}

		// The crafting queue runs before the waiting queue.
		runQueue( craftingQueue );
		runQueue( waitingQueue );

		Iterator i = jobs.iterator();
		while (i.hasNext())
		{
			if ( ((CraftRequest) i.next()).isComplete() )
				i.remove();
		}

		// Crafting screens are refreshed after each cycle, and players who closed them are
		// dropped.
		updatePlayers( craftingPlayers );
	}

	public List getJobList()
	{
		List out = new ArrayList();
		for (Object o : jobs)
		{
			CraftRequest cr = (CraftRequest) o;
			if ( !cr.isComplete() )
				out.add( cr.req.getItemStack() );
		}
		return out;
	}

	private CraftRequest findJob(ItemStack job)
	{
		if ( job == null )
			return null;
		for (Object o : jobs)
		{
			CraftRequest cr = (CraftRequest) o;
			// The first unfinished job for the same item; finished jobs never match.
			if ( !cr.isComplete() && Platform.isSameItem( cr.req.getItemStack(), job ) )
				return cr;
		}
		return null;
	}

	public CraftingJobPacket getJobStatus(ItemStack job)
	{
		CraftingJobPacket cjp = new CraftingJobPacket();
		CraftRequest cr = findJob( job );
		if ( cr != null )
		{
			cjp.Target = cr.req.getItemStack();
			cr.populateJobPacket( cjp );
		}
		return cjp;
	}

	public void cancelJob(ItemStack job, ItemStack subJob)
	{
		CraftRequest cr = findJob( job );
		if ( cr == null )
			return;

		// A null sub-job or the job's own item cancels the whole job and removes it from jobs. Any
		// other item cancels only the matching prerequisite and what lies below it.
		if ( subJob == null || Platform.isSameItem( subJob, job ) )
		{
			cancelRequest( cr );
			jobs.remove( cr );
		}
		else
		{
			CraftRequest sub = findPrereq( cr, subJob );
			if ( sub != null )
				cancelRequest( sub );
		}
		updatePlayers( craftingPlayers );
	}

	private CraftRequest findPrereq(CraftRequest cr, ItemStack is)
	{
		for (Object o : cr.Prereqs)
		{
			CraftRequest p = (CraftRequest) o;
			if ( Platform.isSameItem( p.req.getItemStack(), is ) )
				return p;
			// Depth-first, returning the first match found.
			CraftRequest deeper = findPrereq( p, is );
			if ( deeper != null )
				return deeper;
		}
		return null;
	}

	private void cancelRequest(CraftRequest cr)
	{
		// Walks a copy, because each nested cancel removes itself from this list through its
		// parent link.
		for (Object o : new ArrayList( cr.Prereqs ))
			cancelRequest( (CraftRequest) o );
		if ( cr.parent != null )
			cr.parent.Prereqs.remove( cr );
		craftingQueue.remove( cr );
		waitingQueue.remove( cr );
	}

	// ---------------------------------------------------------------- tick

	@Override
	public void updateTileEntity()
	{
		// The client runs none of the grid logic.
		if ( Platform.isClient() )
			return;

		super.updateTileEntity();

		// A terminated controller stops here.
		if ( !isValid() )
			return;

		// The drain is charged every tick; one failed charge turns the whole grid off until a
		// later charge succeeds.
		if ( AppEngConfiguration.requirePower )
			setGridPowered( useMEEnergy( powerDrain, "grid" ) );
		else
			setGridPowered( true );

		if ( !updateRequests.isEmpty() )
		{
			// Swapped out before stocking, so requests made while stocking wait for the next tick.
			// Requests taken while unpowered are dropped.
			List req = updateRequests;
			updateRequests = new ArrayList();
			if ( gridPowered )
			{
				for (Object o : req)
				{
					// Only interfaces still on this grid are stocked.
					if ( o instanceof TileInterfaceBase && ((TileInterfaceBase) o).getGrid() == this )
						stockInterface( (TileInterfaceBase) o );
				}
			}
		}

		// The counter is tested before it is decremented, so with a rate of 5 the crafting runs on
		// every sixth tick. The delay resets even while unpowered.
		if ( craftDelay-- <= 0 )
		{
			craftDelay = AppEngConfiguration.craftingMinTickRate;
			if ( gridPowered )
				runCrafting();
		}

		if ( animDelay > 0 )
			animDelay--;

		if ( inventoryChanged )
		{
			inventoryChanged = false;
			terminalsChanged = true;

			// An animation is sent only for real item changes, and no more than once per
			// gfxCableMinTickRate ticks.
			if ( !invChanges.isEmpty() && animDelay <= 0 )
			{
				animDelay = AppEngConfiguration.gfxCableMinTickRate;
				sendAnimation();
			}

			// An unpowered grid hands its members an empty list.
			ItemList items = new ItemList();
			if ( gridPowered )
				getCellArray().getAvailableItems( items );

			// Walks a copy of the member list.
			for (Object o : new ArrayList( members ))
			{
				if ( o != this && o instanceof TileME )
					((TileME) o).onNetworkInventoryChange( items );
			}
		}

		// the terminals' item updates: at least terminalUpdateMinTickRate ticks apart
		if ( terminalDelay > 0 )
			terminalDelay--;
		else if ( terminalsChanged )
		{
			// Changes arriving during the delay are sent together in one refresh.
			terminalsChanged = false;
			terminalDelay = AppEngConfiguration.terminalUpdateMinTickRate;
			updatePlayers( viewingPlayers );
			// The collected changes are cleared only after the viewers have been refreshed.
			invChanges.clear();
		}
	}

	private void sendAnimation()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream( bytes );
			// The payload is the packet id, then the grid index.
			data.writeInt( AppEngPacketHandlerBase.PACKET_GRID_ANIMATE );
			data.writeInt( gridIndex );
			Packet250CustomPayload p = new Packet250CustomPayload( AppEngConfiguration.PACKET_CHANNEL, bytes.toByteArray() );
			// Sent to players within 64 blocks of the controller.
			AppEng.SideProxy.sendToAllNearExcept( null, field_70329_l, field_70330_m, field_70327_n, 64, field_70331_k, p );
		}
		catch (IOException e)
		{
		}
	}

	// ---------------------------------------------------------------- wireless

	public long getSerial()
	{
		if ( serial == 0 )
		{
			// 0 marks "unassigned", so a drawn 0 is drawn again. Once set, the serial keeps its
			// value.
			while (serial == 0)
				serial = serialGen.nextLong();
		}
		return serial;
	}

	/**
	 * Links the given wireless terminal to this controller (its serial goes into the item's NBT).
	 */
	public void encodeWireless(ItemStack is)
	{
		if ( is == null )
			return;
		NBTTagCompound tag = Platform.openNbtData( is );
		tag.func_74772_a( "serial", getSerial() );
	}

	/**
	 * True when a powered wireless access point of this grid reaches the position.
	 */
	public boolean isInWirelessRange(net.minecraft.world.World w, double x, double y, double z)
	{
		for (Object o : members)
		{
			if ( o instanceof TileWireless )
			{
				TileWireless tw = (TileWireless) o;
				// The access point must be in the same world and powered.
				if ( tw.field_70331_k == w && tw.isPowered() && tw.inRange( x, y, z ) )
					return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- status

	public String getMsg()
	{
		// The client shows what the last tile packet carried.
		if ( Platform.isClient() )
			return clientMsg;
		return buildMsg();
	}

	private String buildMsg()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( gridPowered ? " - Online" : " - No Power" );
		sb.append( "\nStored Power: " ).append( (int) storedPower ).append( " / " ).append( (int) maxStoredPower );
		sb.append( "\nPower Usage: " ).append( powerDrain ).append( " per tick" );
		sb.append( "\nDevices: " ).append( members.size() );
		return sb.toString();
	}

	public List getParts()
	{
		if ( Platform.isClient() )
			return clientParts;
		return buildParts();
	}

	private List buildParts()
	{
		List parts = new ArrayList();
		for (Object o : members)
		{
			TileEntity te = (TileEntity) o;
			if ( te.field_70331_k == null )
				continue;
			// A member with no block at its place counts as nothing.
			int id = te.field_70331_k.func_72798_a( te.field_70329_l, te.field_70330_m, te.field_70327_n );
			int meta = te.field_70331_k.func_72805_g( te.field_70329_l, te.field_70330_m, te.field_70327_n );
			if ( id == 0 )
				continue;
			ItemStack is = new ItemStack( id, 1, meta );
			boolean found = false;
			// Equal blocks are grouped, and each extra one raises the count of the first.
			for (Object p : parts)
			{
				ItemStack ps = (ItemStack) p;
				if ( Platform.isSameItem( ps, is ) )
				{
					ps.field_77994_a++;
					found = true;
					break;
				}
			}
			if ( !found )
				parts.add( is );
		}
		return parts;
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			// Layout: the status text, the number of parts, then id, damage and count per part.
			// handleTilePacket reads the same order.
			data.writeUTF( buildMsg() );
			List parts = buildParts();
			data.writeInt( parts.size() );
			for (Object o : parts)
			{
				ItemStack is = (ItemStack) o;
				data.writeInt( is.field_77993_c );
				data.writeInt( is.func_77960_j() );
				data.writeInt( is.field_77994_a );
			}
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try
		{
			clientMsg = stream.readUTF();
			int n = stream.readInt();
			List parts = new ArrayList();
			for (int x = 0; x < n; x++)
			{
				int id = stream.readInt();
				int dmg = stream.readInt();
				int count = stream.readInt();
				// The stack is built from id, count, damage, which differs from the order read.
				parts.add( new ItemStack( id, count, dmg ) );
			}
			clientParts = parts;
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		// Restores the serial, so terminals linked before a reload still match.
		serial = tag.func_74763_f( "serial" );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		tag.func_74772_a( "serial", serial );
	}

	/**
	 * A read-only inventory listing what the grid's patterns can craft and the logistics views
	 * can deliver; extracting asks the first view that offers the item.
	 */
	class CraftableInventory implements IMEInventory
	{

		private IItemList list;
		private List logistics;

		CraftableInventory(IItemList l, List lv)
		{
			list = l;
			logistics = lv;
		}

		@Override
		public IAEItemStack addItems(IAEItemStack input)
		{
			// Accepts nothing and hands back the whole input.
			return input;
		}

		@Override
		public IAEItemStack extractItems(IAEItemStack request)
		{
			// The first logistics view that lists the item gets the extraction; if none does, the
			// result is null.
			for (Object o : logistics)
				if ( ((IMEInventory) o).getAvailableItems( new ItemList() ).findItem( request ) != null )
					return ((IMEInventory) o).extractItems( request );
			return null;
		}

		@Override
		public IItemList getAvailableItems(IItemList out)
		{
			for (IAEItemStack is : list)
				out.add( is );
			return out;
		}

		@Override
		public long getAvailableSpaceByItem(IAEItemStack i, long maxNeeded)
		{
			// Reports no space and no stored count, since the list holds craftable entries only.
			return 0;
		}

		@Override
		public long countOfItemType(IAEItemStack i)
		{
			return 0;
		}

	}

}
