/*
 * Presents the tile entity this bus faces to its grid as storage. getCellArray builds at most one
 * BusInventory lazily and caches it in cells. targetChanged clears that cache and resets the
 * grid's waiting queue; it runs on rotation, on a priority change and when the faced tile differs
 * from lastTarget. Edits to the partition slots also reset the queue. Every storageBusMinTickRate
 * + 1 ticks the server sums the target's item counts and calls onInventoryChange when the total
 * differs from the last sum. BusInventory checks inserts and free space against isAllowed, while
 * extraction, listing and counting pass straight to the target.
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.IExternalStorageHandler;
import appeng.api.IItemList;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngApi;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngInternalInventory;
import appeng.common.network.IAppEngNetworkTile;
import appeng.interfaces.InvOperation;
import appeng.me.MEIInventoryWrapper;
import appeng.me.basetiles.TileBusBase;
import appeng.util.InventoryAdaptor;
import appeng.util.ItemList;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/**
 * ME storage bus: offers the inventory it faces (found through the external storage registry)
 * to its grid as storage, with a priority and an optional partition list; the Fuzzy version
 * matches the partition by item id only.
 */
public class TileStorageBus extends TileBusBase implements IGridTileEntity, IGridMachine, ICellContainer, IPriorityTile, IAppEngNetworkTile
{

	/**
	 * Precision by default; the Fuzzy version compares partition entries by item id only.
	 */
	public ITileIOCable.Version ver = ITileIOCable.Version.Precision;

	/**
	 * The partition list: when it holds any item, only those items are stored here.
	 */
	public AppEngInternalInventory config = new AppEngInternalInventory( this, 63 );

	/**
	 * Starts at 1; NBT without a priority entry also gives 1.
	 */
	int priority = 1;

	/**
	 * The tile the cached cells were built for, compared each time with the currently faced tile.
	 */
	private TileEntity lastTarget;
	private List cells;
	/**
	 * -1 means there is no baseline yet, so the first sum after a rebuild is only recorded.
	 */
	private long lastCount = -1;
	private int delay = 0;

	public IInventory getConfiguration()
	{
		return config;
	}

	@Override
	public void cycleOrientation()
	{
		super.cycleOrientation();
		targetChanged();
	}

	private void targetChanged()
	{
		// Clearing cells makes the next getCellArray call build it again.
		cells = null;
		lastCount = -1;
		// The queue is reset only with field_70331_k set and on the server.
		if ( field_70331_k != null && Platform.isServer() )
		{
			IGridInterface gi = getGrid();
			if ( gi != null )
				gi.resetWaitingQueue();
		}
	}

	@Override
	public List getCellArray()
	{
		// Built once and reused until targetChanged clears it.
		if ( cells == null )
		{
			cells = new ArrayList();
			TileEntity te = getFacedTile();
			lastTarget = te;
			// With no faced tile or no handler registry the list stays empty.
			if ( te != null && AppEngApi.ExternalStorageHandlers != null )
			{
				// no handler for it: a plain inventory is used through its adaptor
				IExternalStorageHandler h = AppEngApi.ExternalStorageHandlers.getHandler( te );
				IMEInventory inv = null;
				if ( h != null )
					inv = h.getInventory( te );
				else if ( te instanceof IInventory )
					inv = new MEIInventoryWrapper( (IInventory) te, InventoryAdaptor.getAdaptor( te, orientation.getOpposite() ) );
				if ( inv != null )
					cells.add( new BusInventory( inv, h, te ) );
			}
		}
		return cells;
	}

	/**
	 * Throttled check of the faced block: a new target rebuilds the storage, and changes made to
	 * the target outside the grid tell the grid its items changed.
	 */
	@Override
	public void updateTileEntity()
	{
		if ( Platform.isClient() )
			return;

		// Same countdown as the export bus: one run per storageBusMinTickRate + 1 ticks.
		if ( delay-- > 0 )
			return;
		delay = AppEngConfiguration.storageBusMinTickRate;

		// Also catches a target replaced without a neighbour update reaching this bus.
		if ( getFacedTile() != lastTarget )
			targetChanged();

		IGridInterface gi = getGrid();
		if ( gi == null )
			return;

		// Only the sum is compared: replacing 10 cobblestone with 10 dirt keeps the total at 10
		// and sends nothing.
		long total = 0;
		for (Object o : getCellArray())
		{
			for (IAEItemStack is : ((IMEInventory) o).getAvailableItems( new ItemList() ))
				total += is.getStackSize();
		}

		// The first pass after a rebuild sets the baseline without notifying the grid.
		if ( lastCount != -1 && total != lastCount )
			gi.onInventoryChange();
		lastCount = total;
	}

	@Override
	public void onNeighborBlockChange()
	{
		super.onNeighborBlockChange();
		// The cache is rebuilt only when the faced tile is a different object.
		if ( getFacedTile() != lastTarget )
			targetChanged();
	}

	@Override
	public void InvChanged(IInternalInventory inv, int slot, InvOperation op)
	{
		// The same guard as targetChanged; the cached cells are kept because the partition is read
		// live through isAllowed.
		if ( field_70331_k != null && Platform.isServer() )
		{
			IGridInterface gi = getGrid();
			if ( gi != null )
				gi.resetWaitingQueue();
		}
	}

	/**
	 * Whether the partition list lets this item in.
	 */
	boolean isAllowed(IAEItemStack is)
	{
		// An all-empty partition list lets every item in. Fuzzy compares item ids, so a partition
		// holding one iron pickaxe accepts iron pickaxes of any damage. Otherwise
		// Platform.isSameItem decides.
		boolean empty = true;
		ItemStack item = is.getItemStack();
		for (int x = 0; x < config.func_70302_i_(); x++)
		{
			ItemStack f = config.func_70301_a( x );
			if ( f == null )
				continue;
			empty = false;
			if ( ver == ITileIOCable.Version.Fuzzy ? f.field_77993_c == item.field_77993_c : Platform.isSameItem( f, item ) )
				return true;
		}
		return empty;
	}

	@Override
	public int getPriority()
	{
		return priority;
	}

	@Override
	public void setPriority(int newPriority)
	{
		priority = newPriority;
		// Goes through targetChanged, so the cached cells are rebuilt and the grid's waiting queue
		// is reset.
		targetChanged();
	}

	@Override
	public void actionHandler(EntityPlayerMP pmp, int action, DataInputStream stream)
	{
		try
		{
			if ( action == ACTION_SET_PRIORITY )
			{
				setPriority( stream.readInt() );
				markForUpdate();
			}
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			super.configureTilePacket( data );
			// The version byte, then the priority int, matching the reads in handleTilePacket.
			data.writeByte( ver.ordinal() );
			data.writeInt( priority );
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
			super.handleTilePacket( stream );
			ver = ITileIOCable.Version.values()[stream.readByte()];
			priority = stream.readInt();
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		if ( tag.func_74764_b( "ver" ) )
			ver = ITileIOCable.Version.values()[tag.func_74771_c( "ver" )];
		// A tag with no "priority" entry ends up at 1.
		priority = tag.func_74762_e( "priority" );
		if ( !tag.func_74764_b( "priority" ) )
			priority = 1;
		config.readFromNBT( tag.func_74775_l( "config" ) );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		tag.func_74774_a( "ver", (byte) ver.ordinal() );
		tag.func_74768_a( "priority", priority );
		NBTTagCompound c = new NBTTagCompound();
		config.writeToNBT( c );
		tag.func_74766_a( "config", c );
	}

	/**
	 * The faced inventory as grid storage, filtered by the partition list.
	 */
	class BusInventory implements IMEInventoryHandler
	{

		private IMEInventory inv;
		private IExternalStorageHandler h;
		private TileEntity te;

		BusInventory(IMEInventory i, IExternalStorageHandler h, TileEntity te)
		{
			inv = i;
			this.h = h;
			this.te = te;
		}

		// a handler is asked again each time: what it hands back follows the target (an interface's network)
		private IMEInventory inv()
		{
			return h == null ? inv : h.getInventory( te );
		}

		@Override
		public IAEItemStack addItems(IAEItemStack input)
		{
			// A null or disallowed stack comes back whole, so nothing of it is stored here.
			if ( input == null || !isAllowed( input ) )
				return input;
			return inv().addItems( input );
		}

		@Override
		public IAEItemStack extractItems(IAEItemStack request)
		{
			// Not filtered: items already in the target can be taken out even when the partition
			// list does not name them.
			return inv().extractItems( request );
		}

		@Override
		public IItemList getAvailableItems(IItemList out)
		{
			return inv().getAvailableItems( out );
		}

		@Override
		public long getAvailableSpaceByItem(IAEItemStack i, long maxNeeded)
		{
			// No space is reported for items the partition list rejects.
			if ( !isAllowed( i ) )
				return 0;
			return inv().getAvailableSpaceByItem( i, maxNeeded );
		}

		@Override
		public long countOfItemType(IAEItemStack i)
		{
			return inv().countOfItemType( i );
		}

		@Override
		public long totalBytes()
		{
			// Bytes and remaining count read as 0 and canHoldNewItem as true, so the target's own
			// addItems decides what fits.
			return 0;
		}

		@Override
		public void setUpdateTarget(TileEntity te)
		{
		}

		@Override
		public boolean isPreformatted()
		{
			// Counts as preformatted when any partition slot holds an item.
			for (int x = 0; x < config.func_70302_i_(); x++)
				if ( config.func_70301_a( x ) != null )
					return true;
			return false;
		}

		@Override
		public boolean canHoldNewItem()
		{
			return true;
		}

		@Override
		public long remainingItemCount()
		{
			return 0;
		}

		/**
		 * These setters do nothing; the bus's partition is set only through its config slots.
		 */
		@Override
		public void setPreformattedItems(IItemList in)
		{
		}

		@Override
		public void setName(String name)
		{
		}

		@Override
		public void setFuzzyPreformatted(boolean fuzzy)
		{
		}

	}

}
