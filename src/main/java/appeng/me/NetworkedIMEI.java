package appeng.me;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.gui.AppEngGui;
import appeng.me.tile.TileController;
import appeng.util.AEItemStack;
import appeng.util.ItemList;
import appeng.util.Platform;

import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.util.StatCollector;

/**
 * The item list a terminal-style container shows, kept in step between server and client. The
 * server side reads it from realInv and sends it as packets (type 2): a full list, or the queued
 * changes. The client side keeps the list it was sent and offers it sorted and searched.
 */
public class NetworkedIMEI
{

	/**
	 * A full list goes out in packets of 128 entries each. The first packet is MODE_FULL and the
	 * rest are MODE_MORE.
	 */
	static final int ENTRIES_PER_PACKET = 128;

	/**
	 * On the client, MODE_FULL clears the list and appends, MODE_MORE appends, and MODE_CHANGES
	 * adds signed stored amounts.
	 */
	static final byte MODE_FULL = 0;
	static final byte MODE_CHANGES = 1;
	static final byte MODE_MORE = 2;

	public Player targetPlayer;
	public ICellProvider realInv;
	public AppEngConfiguration.ViewItems requestItems = AppEngConfiguration.SortView;
	// whether the network was reachable and powered, as last sent (server) or received (client).
	public boolean valid = true;

	// server: what the next getDataPacket sends.
	private boolean fullPending = true;
	private final List pendingChanges = new ArrayList();

	// client: the list as sent, and the sorted, searched view of it.
	private final List items = new ArrayList();
	private List view = new ArrayList();
	private String search = "";

	public NetworkedIMEI()
	{
	}

	public IMEInventoryHandler provideCell()
	{
		if ( realInv == null )
			return null;
		return realInv.provideCell();
	}

	public int usePowerForAddition(int items, int multiplier)
	{
		if ( realInv == null )
			return 0;
		return realInv.usePowerForAddition( items, multiplier );
	}

	/**
	 * The next data packets carry the whole list again.
	 */
	public void update()
	{
		fullPending = true;
		pendingChanges.clear();
	}

	/**
	 * Queues signed item changes; an empty list asks for a full resend.
	 */
	public void postChanges(List changes)
	{
		// In the CRAFTABLE view, any change is sent as a full resend rather than as queued
		// changes.
		if ( changes.isEmpty() || requestItems == AppEngConfiguration.ViewItems.CRAFTABLE )
		{
			update();
			return;
		}

		for (Object o : changes)
			Platform.sumItemToList( pendingChanges, ((IAEItemStack) o).copy() );
	}

	private boolean isShown(IAEItemStack is)
	{
		// The STORED view shows only stored items. The CRAFTABLE view shows only requestable or
		// craftable ones. Any other view shows an item if any of these holds.
		if ( requestItems == AppEngConfiguration.ViewItems.STORED )
			return is.getStackSize() > 0;
		if ( requestItems == AppEngConfiguration.ViewItems.CRAFTABLE )
			return is.getCountRequestable() > 0 || is.isCraftable();
		return is.getStackSize() > 0 || is.getCountRequestable() > 0 || is.isCraftable();
	}

	private Packet250CustomPayload makePacket(byte mode, List entries)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream( bytes );

			// The header is an int type, a byte mode, a boolean valid and an int entry count.
			// readPacket reads the same fields in the same order.
			data.writeInt( AppEngPacketHandlerBase.PACKET_NMEIINV );
			data.writeByte( mode );
			// The server's own valid field also records what was last sent.
			data.writeBoolean( valid = provideCell() != null );
			data.writeInt( entries.size() );
			for (IAEItemStack is : (List<IAEItemStack>) entries)
			{
				NBTTagCompound tag = new NBTTagCompound();
				ItemStack def = is.getItemStack();
				// The type is written with a size of 1. The real counts follow as longs, because
				// they may exceed an int.
				def.field_77994_a = 1;
				def.func_77955_b( tag );
				byte[] itemBytes = CompressedStreamTools.func_74798_a( tag );
				data.writeInt( itemBytes.length );
				data.write( itemBytes );
				data.writeLong( is.getStackSize() );
				data.writeLong( is.getCountRequestable() );
				// Each entry is an int length, the compressed tag bytes, a long size, a long
				// requestable count and a craftable flag.
				data.writeBoolean( is.isCraftable() );
			}

			return new Packet250CustomPayload( "AX2AppEng.net", bytes.toByteArray() );
		}
		catch (IOException e)
		{
			// When writing fails, no packet is made, and the callers skip it.
			return null;
		}
	}

	/**
	 * The packets to send to the client: the full list when one is due, otherwise the queued
	 * changes (none when nothing changed).
	 */
	public List getDataPacket()
	{
		List packets = new ArrayList();

		if ( fullPending )
		{
			List shown = new ArrayList();
			IMEInventoryHandler cell = provideCell();
			if ( cell != null )
			{
				IItemList all = cell.getAvailableItems( new ItemList() );
				// what the grid's patterns craft joins the list, so it can be requested
				IGridInterface gi = realInv instanceof IGridTileEntity ? ((IGridTileEntity) realInv).getGrid() : null;
				if ( gi != null )
					gi.getCraftableArray().getAvailableItems( all );
				// the grid's changes still pending reach this view at the end of the tick, so the list leaves them out
				if ( gi != null && gi.getController() instanceof TileController )
					for (Object o : ((TileController) gi.getController()).invChanges)
					{
						IAEItemStack change = ((IAEItemStack) o).copy();
						// Each change is negated, so adding it takes the pending amount back off
						// the list.
						change.setStackSize( -change.getStackSize() );
						all.add( change );
					}
				for (IAEItemStack is : all)
					if ( isShown( is ) )
						shown.add( is );
			}

			// The do-while runs at least once, so an empty list still sends one MODE_FULL packet
			// with a count of 0, which clears the client.
			int x = 0;
			do
			{
				List part = shown.subList( x, Math.min( shown.size(), x + ENTRIES_PER_PACKET ) );
				Packet250CustomPayload p = makePacket( x == 0 ? MODE_FULL : MODE_MORE, part );
				if ( p != null )
					packets.add( p );
				x += ENTRIES_PER_PACKET;
			}
			while (x < shown.size());

			fullPending = false;
		}
		else if ( !pendingChanges.isEmpty() )
		{
			Packet250CustomPayload p = makePacket( MODE_CHANGES, pendingChanges );
			if ( p != null )
				packets.add( p );
		}

		// Changes queued before a full send are dropped, since the full list is read afresh.
		pendingChanges.clear();
		return packets;
	}

	/**
	 * Client: asks the server for the list in the configured view.
	 */
	public Packet250CustomPayload getRequestPacket()
	{
		// The view asked for also becomes this side's requestItems.
		requestItems = AppEngConfiguration.SortView;
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream( bytes );

			data.writeInt( AppEngPacketHandlerBase.PACKET_NMEIINV );
			data.writeInt( 0 );
			data.writeUTF( requestItems.name() );

			return new Packet250CustomPayload( "AX2AppEng.net", bytes.toByteArray() );
		}
		catch (IOException e)
		{
			return null;
		}
	}

	private IAEItemStack findItem(IAEItemStack is)
	{
		for (IAEItemStack e : (List<IAEItemStack>) items)
			if ( e.equals( is ) )
				return e;
		return null;
	}

	/**
	 * Client: applies a data packet, leading type int included.
	 */
	public void readPacket(Packet250CustomPayload packet)
	{
		try
		{
			DataInputStream stream = new DataInputStream( new ByteArrayInputStream( packet.field_73629_c ) );
			// This skips the packet type int.
			stream.readInt();
			byte mode = stream.readByte();
			valid = stream.readBoolean();
			int count = stream.readInt();

			if ( mode == MODE_FULL )
				items.clear();

			for (int x = 0; x < count; x++)
			{
				// Every field of an entry is read before def is checked, so a skipped entry does
				// not shift the ones after it.
				byte[] itemBytes = new byte[stream.readInt()];
				stream.readFully( itemBytes );
				ItemStack def = ItemStack.func_77949_a( CompressedStreamTools.func_74792_a( itemBytes ) );
				long size = stream.readLong();
				long requestable = stream.readLong();
				boolean craftable = stream.readBoolean();

				if ( def == null )
					continue;

				IAEItemStack is = AEItemStack.create( def );
				is.setStackSize( size );
				is.setCountRequestable( requestable );
				is.setCraftable( craftable );

				if ( mode != MODE_CHANGES )
				{
					items.add( is );
					continue;
				}

				IAEItemStack e = findItem( is );
				if ( e == null )
				{
					// In changes, a type the client lacks is added only when its amount is
					// positive.
					if ( size > 0 )
						items.add( is );
				}
				else
				{
					// A change adjusts only the stored amount. The entry is dropped once it is
					// neither stored, requestable nor craftable.
					e.incStackSize( size );
					if ( e.getStackSize() <= 0 && e.getCountRequestable() <= 0 && !e.isCraftable() )
						items.remove( e );
				}
			}
		}
		catch (IOException e)
		{
		}

		// The view is rebuilt after every packet, including one cut short by a read failure, which
		// keeps the entries read so far.
		resetSearch();
	}

	/**
	 * Client: the shown entries, sorted and searched.
	 */
	public List getAvailableItems()
	{
		return view;
	}

	public void setSearch(String s)
	{
		// The search text is lowercased once here; names and tooltips are lowercased when
		// compared.
		search = s.toLowerCase();
		resetSearch();
	}

	static String displayName(IAEItemStack is)
	{
		return StatCollector.func_74838_a( Platform.getSharedItemStack( is ).func_77977_a() + ".name" );
	}

	/**
	 * Client: rebuilds the view after a change of list, search or sort settings.
	 */
	public void resetSearch()
	{
		List out = new ArrayList();
		for (IAEItemStack is : (List<IAEItemStack>) items)
		{
			// An empty search keeps every entry. Otherwise an entry matches on its name, or on its
			// tooltip when terminalSearchToolTips is set.
			if ( search.length() == 0 || displayName( is ).toLowerCase().contains( search ) || AppEngConfiguration.terminalSearchToolTips
					&& AppEngGui.join( Platform.getSharedItemStack( is ).func_82840_a( Minecraft.func_71410_x().field_71439_g, false ), "\n" ).toLowerCase().contains( search ) )
				out.add( is );
		}

		final AppEngConfiguration.SortOrder order = AppEngConfiguration.SortBy;
		final int dir = AppEngConfiguration.SortDirection == AppEngConfiguration.SortDir.DESC ? -1 : 1;

		// Priority keeps the order the server sent, and only reverses it for DESC.
		if ( order != AppEngConfiguration.SortOrder.Priority )
		{
			Collections.sort( out, new Comparator() {

				@Override
				public int compare(Object a, Object b)
				{
					IAEItemStack ia = (IAEItemStack) a;
					IAEItemStack ib = (IAEItemStack) b;

					if ( order == AppEngConfiguration.SortOrder.Size )
						return dir * Long.valueOf( ia.getStackSize() ).compareTo( ib.getStackSize() );

					if ( order == AppEngConfiguration.SortOrder.ItemID )
					{
						ItemStack sa = Platform.getSharedItemStack( ia );
						ItemStack sb = Platform.getSharedItemStack( ib );
						// ItemID ordering compares the item id first, then the damage value.
						if ( sa.field_77993_c != sb.field_77993_c )
							return dir * (sa.field_77993_c - sb.field_77993_c);
						return dir * (sa.func_77960_j() - sb.func_77960_j());
					}

					return dir * displayName( ia ).compareToIgnoreCase( displayName( ib ) );
				}

			} );
		}
		else if ( dir < 0 )
			Collections.reverse( out );

		// A new list replaces the view, so a list taken from getAvailableItems earlier stays as it
		// was.
		view = out;
	}

}
