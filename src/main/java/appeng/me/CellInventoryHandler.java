/*
 * Each call rereads the "it" entry list from the cell stack's tag, changes it and writes the whole
 * list back, so a handler keeps no item state of its own. Room comes from the byte budget, based
 * on how many types are stored and the total item count. addItems stores only as much as
 * getAvailableSpaceByItem allows. Every add and take is reported to the target given by
 * setUpdateTarget, together with the index from setCellIndex.
 */
package appeng.me;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.interfaces.ICellFeedBack;
import appeng.interfaces.IMEInterfaceHandlerExtended;
import appeng.interfaces.INetworkNotifiable;
import appeng.me.item.ItemStorageCell;
import appeng.util.AEItemStack;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.nbt.NBTTagCompound;

/**
 * The ME inventory of one basic storage cell. The contents, name and preformat list live in the
 * cell stack's NBT and are read and written on every call, so every handler of the same stack sees
 * the same cell. A cell holds up to MAX_TYPES item types; each type costs totalBytes / 128 bytes
 * and every 8 items cost one byte.
 */
public class CellInventoryHandler implements IMEInventoryHandler, IMEInterfaceHandlerExtended
{

	/**
	 * This type cap applies apart from bytes: a 64th type is refused even when bytes remain.
	 */
	public static final int MAX_TYPES = 63;
	static final int ITEMS_PER_BYTE = 8;

	private final ItemStack cell;
	private final long totalBytes;
	private TileEntity updateTarget;
	private int cellIndex = 0;

	public CellInventoryHandler(ItemStack cell)
	{
		this.cell = cell;
		ItemStorageCell type = ItemStorageCell.getStorageCell( cell );
		// A stack that is not a storage cell gets 0 bytes, so every room calculation clamps to 0.
		totalBytes = type == null ? 0 : type.getTotalBytes();
	}

	public static boolean isCell(ItemStack is)
	{
		return ItemStorageCell.getStorageCell( is ) != null;
	}

	/**
	 * The cell's tag for writing, attached to the stack if it had none.
	 */
	private NBTTagCompound data()
	{
		return Platform.openNbtData( cell );
	}

	/**
	 * The cell's tag for reading; a cell without one reads as empty and stays untouched.
	 */
	private NBTTagCompound readData()
	{
		return cell.field_77990_d == null ? new NBTTagCompound() : cell.field_77990_d;
	}

	private List readItems(String key)
	{
		List out = new ArrayList();
		NBTTagCompound c = readData().func_74775_l( key );
		// "n" holds the entry count. Entry x has its item under "#x" and its count under "Cx".
		int n = c.func_74762_e( "n" );
		for (int x = 0; x < n; x++)
		{
			// Entries whose item cannot be rebuilt are skipped, so the list may be shorter than n.
			ItemStack is = ItemStack.func_77949_a( c.func_74775_l( "#" + x ) );
			if ( is != null )
			{
				IAEItemStack ais = AEItemStack.create( is );
				ais.setStackSize( c.func_74762_e( "C" + x ) );
				out.add( ais );
			}
		}
		return out;
	}

	private void writeItems(String key, List items)
	{
		NBTTagCompound c = new NBTTagCompound();
		int n = 0;
		for (IAEItemStack ais : (List<IAEItemStack>) items)
		{
			// Entries of zero or less are dropped only from the item list; preformat entries are
			// kept at any count. Kept entries are renumbered from 0, so a removed type leaves no
			// gap.
			if ( ais.getStackSize() <= 0 && key.equals( "it" ) )
				continue;

			ItemStack is = ais.getItemStack();
			// The saved item has size 1 because the real count is stored separately under "C",
			// cast to int.
			is.field_77994_a = 1;
			NBTTagCompound ic = new NBTTagCompound();
			is.func_77955_b( ic );
			c.func_74766_a( "#" + n, ic );
			c.func_74768_a( "C" + n, (int) ais.getStackSize() );
			n++;
		}
		c.func_74768_a( "n", n );
		data().func_74766_a( key, c );
	}

	private static IAEItemStack find(List items, IAEItemStack what)
	{
		for (IAEItemStack ais : (List<IAEItemStack>) items)
			if ( ais.equals( what ) )
				return ais;
		return null;
	}

	private static long countItems(List items)
	{
		long total = 0;
		for (IAEItemStack ais : (List<IAEItemStack>) items)
			total += ais.getStackSize();
		return total;
	}

	private long bytesPerType()
	{
		// For example, a 4096-byte cell spends 32 bytes on each stored type.
		return totalBytes / 128;
	}

	/**
	 * How many more items fit when the cell holds the given number of types.
	 */
	private long itemRoom(long types, long items)
	{
		// For example, 4096 bytes, 2 types and 100 items gives (4096 - 64) * 8 - 100 = 32156.
		long room = (totalBytes - types * bytesPerType()) * ITEMS_PER_BYTE - items;
		return room < 0 ? 0 : room;
	}

	/**
	 * A preformatted cell takes only the listed items; fuzzy matching ignores damage and NBT.
	 */
	private boolean accepts(IAEItemStack what)
	{
		List pf = readItems( "pf" );
		if ( pf.isEmpty() )
			return true;

		// Fuzzy mode compares only field_77993_c. Otherwise the IAEItemStack equality decides.
		boolean fuzzy = isFuzzyPreformatted();
		ItemStack is = what.getItemStack();
		for (IAEItemStack p : (List<IAEItemStack>) pf)
		{
			if ( fuzzy ? p.getItemStack().field_77993_c == is.field_77993_c : p.equals( what ) )
				return true;
		}
		return false;
	}

	private void reportChange(IAEItemStack change, boolean added)
	{
		// A target may implement either interface, both or neither. A null target gets no reports.
		if ( updateTarget instanceof INetworkNotifiable )
		{
			if ( added )
				((INetworkNotifiable) updateTarget).notifyAddItems( change );
			else
				((INetworkNotifiable) updateTarget).notifyExtractItems( change );
		}

		if ( updateTarget instanceof ICellFeedBack )
			((ICellFeedBack) updateTarget).updateCellIndex( cellIndex );
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input)
	{
		if ( input == null || input.getStackSize() <= 0 )
			return null;

		// maxNeeded is the input size, so room is exactly how many items will be stored.
		long room = getAvailableSpaceByItem( input, input.getStackSize() );
		if ( room <= 0 )
			return input;

		List items = readItems( "it" );
		IAEItemStack stored = find( items, input );
		if ( stored == null )
		{
			// A new type starts as a zero-count copy of the input, then grows by room like an
			// existing entry.
			stored = input.copy();
			stored.setStackSize( 0 );
			items.add( stored );
		}
		stored.incStackSize( room );
		writeItems( "it", items );

		IAEItemStack added = input.copy();
		added.setStackSize( room );
		reportChange( added, true );

		// For example, 100 offered with room 60 stores 60 and returns 40. A full fit returns null.
		if ( room >= input.getStackSize() )
			return null;

		IAEItemStack left = input.copy();
		left.setStackSize( input.getStackSize() - room );
		return left;
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request)
	{
		if ( request == null || request.getStackSize() <= 0 )
			return null;

		List items = readItems( "it" );
		IAEItemStack stored = find( items, request );
		if ( stored == null || stored.getStackSize() <= 0 )
			return null;

		// At most the stored amount is taken. When a type reaches 0, writeItems drops it from the
		// cell.
		long taken = Math.min( stored.getStackSize(), request.getStackSize() );
		stored.incStackSize( -taken );
		writeItems( "it", items );

		IAEItemStack out = stored.copy();
		out.setStackSize( taken );
		// The update target receives its own copy, separate from the stack that is returned.
		reportChange( out.copy(), false );
		return out;
	}

	@Override
	public IItemList getAvailableItems(IItemList out)
	{
		for (IAEItemStack ais : (List<IAEItemStack>) readItems( "it" ))
			out.addStorage( ais );
		return out;
	}

	@Override
	public long countOfItemType(IAEItemStack type)
	{
		IAEItemStack stored = find( readItems( "it" ), type );
		return stored == null ? 0 : stored.getStackSize();
	}

	@Override
	public long getAvailableSpaceByItem(IAEItemStack type, long maxNeeded)
	{
		if ( type == null || !accepts( type ) )
			return 0;

		List items = readItems( "it" );
		long types = items.size();
		long room;
		// A stored type costs no new bytes, while a new type is priced as one more type. For
		// example, 4096 bytes, 1 type and 0 items leaves (4096 - 64) * 8 = 32256 for the new type.
		if ( find( items, type ) != null )
			room = itemRoom( types, countItems( items ) );
		else if ( types < MAX_TYPES )
			room = itemRoom( types + 1, countItems( items ) );
		else
			room = 0;

		return Math.min( room, maxNeeded );
	}

	@Override
	public long totalBytes()
	{
		return totalBytes;
	}

	public long usedBytes()
	{
		List items = readItems( "it" );
		// Item bytes round up: 9 items use (9 + 7) / 8 = 2 bytes.
		long itemBytes = (countItems( items ) + ITEMS_PER_BYTE - 1) / ITEMS_PER_BYTE;
		return items.size() * bytesPerType() + itemBytes;
	}

	public long storedItemTypes()
	{
		return readItems( "it" ).size();
	}

	@Override
	public long remainingItemCount()
	{
		List items = readItems( "it" );
		return itemRoom( items.size(), countItems( items ) );
	}

	@Override
	public boolean canHoldNewItem()
	{
		List items = readItems( "it" );
		// A new item needs a free type slot and at least one item of room after that type's bytes
		// are paid.
		return items.size() < MAX_TYPES && itemRoom( items.size() + 1, countItems( items ) ) > 0;
	}

	@Override
	public boolean isPreformatted()
	{
		// The cell counts as preformatted only with at least one pf entry; the fuzzy flag alone
		// does not count.
		return readData().func_74775_l( "pf" ).func_74762_e( "n" ) > 0;
	}

	public boolean isFuzzyPreformatted()
	{
		return readData().func_74767_n( "fz" );
	}

	@Override
	public void setPreformattedItems(IItemList items)
	{
		List pf = new ArrayList();
		for (IAEItemStack ais : items)
		{
			IAEItemStack p = ais.copy();
			// Only the item identity matters in the preformat list, so every entry is stored with
			// count 1.
			p.setStackSize( 1 );
			pf.add( p );
		}
		writeItems( "pf", pf );
	}

	@Override
	public void setFuzzyPreformatted(boolean fuzzy)
	{
		data().func_74757_a( "fz", fuzzy );
	}

	public String getName()
	{
		return readData().func_74779_i( "name" );
	}

	@Override
	public void setName(String name)
	{
		data().func_74778_a( "name", name );
	}

	@Override
	public void setUpdateTarget(TileEntity target)
	{
		updateTarget = target;
	}

	@Override
	public void setCellIndex(int idx)
	{
		cellIndex = idx;
	}

}
