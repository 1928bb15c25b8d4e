/*
 * Base container for the mod's machine screens. It holds the opening player and tile, and leaves
 * the usability check to the tile when it is an AppEngTile. A quick move merges func_77946_l of
 * the clicked stack into a target list chosen by slot class, then writes the remainder back into
 * the clicked slot. Clicks on network slots and crafting results are not applied locally. The
 * client builds a payload on "AX2AppEng.net" that starts with a packet type int. The server
 * handlers skip that int, check the sent slot index and replay the click on their own slot.
 */
package appeng.gui;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.common.base.AppEngTile;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.me.tile.TileController;
import appeng.slot.AppEngCraftingSlot;
import appeng.slot.ISlotPlayerSide;
import appeng.slot.SlotCraftingTerminal;
import appeng.slot.SlotDisabled;
import appeng.slot.SlotFake;
import appeng.slot.SlotInaccessable;
import appeng.slot.SlotME;
import appeng.slot.SlotOutput;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.util.Platform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;

/**
 * Base of the mod's containers: bound to a tile and a player; quick move between the player's
 * slots and the machine (or the network, through SlotME); the client to server slot packets of
 * network slots (3, 5) and crafting terminal results (7).
 */
public abstract class AppEngContainer extends Container
{

	protected EntityPlayer who;
	private final TileEntity tile;

	/**
	 * Set before a quick move that must resync the client afterwards.
	 */
	public boolean forceUpdate = false;

	public AppEngContainer(EntityPlayer who, TileEntity te)
	{
		this.who = who;
		tile = te;
	}

	public EntityPlayer getPlayer()
	{
		return who;
	}

	public TileEntity getTile()
	{
		return tile;
	}

	@Override
	public boolean func_75145_c(EntityPlayer player)
	{
		// A tile that is not an AppEngTile leaves the container usable without any check.
		if ( tile instanceof AppEngTile )
			return ((AppEngTile) tile).func_70300_a( player );
		return true;
	}

	/**
	 * Sends every slot to the viewing player.
	 */
	public void updateClient()
	{
		// Runs only on the server and only for an EntityPlayerMP viewer; otherwise this does
		// nothing.
		if ( who instanceof EntityPlayerMP && Platform.isServer() )
		{
			ArrayList list = new ArrayList();
			// Stacks are collected in slot order, so list position equals slot index.
			for (int i = 0; i < field_75151_b.size(); ++i)
				list.add( ((Slot) field_75151_b.get( i )).func_75211_c() );
			((EntityPlayerMP) who).func_71110_a( this, list );
		}
	}

	/**
	 * Called when the tile asks its open containers to refresh.
	 */
	public void triggerUpdate()
	{
		updateClient();
	}

	private static boolean isPlayerSlot(Slot s)
	{
		return s instanceof SlotPlayerInv || s instanceof SlotPlayerHotBar;
	}

	private static boolean isLocked(Slot s)
	{
		// SlotME counts as locked, so it is never a quick move source or merge target itself. The
		// network is reached through networkSlot instead.
		return s instanceof SlotFake || s instanceof SlotInaccessable || s instanceof SlotDisabled || s instanceof SlotME;
	}

	/**
	 * Moves what it can of "is" into the slots: first onto equal stacks, then into empty slots
	 * that accept it. Returns the rest or null.
	 */
	private ItemStack mergeInto(ItemStack is, List targets)
	{
		for (int x = 0; x < targets.size() && is != null; x++)
		{
			Slot s = (Slot) targets.get( x );
			ItemStack t = s.func_75211_c();
			if ( t != null && Platform.isSameItem( t, is ) )
			{
				// Room is the lower of the slot limit and the stack maximum, minus what is already
				// there. For example, limit 64, maximum 16 and 10 held gives room 6.
				int room = Math.min( s.func_75219_a(), t.func_77976_d() ) - t.field_77994_a;
				if ( room > 0 )
				{
					int move = Math.min( room, is.field_77994_a );
					t.field_77994_a += move;
					is.field_77994_a -= move;
					// The grown stack is written back through func_75215_d instead of relying on
					// the in-place change alone.
					s.func_75215_d( t );
					if ( is.field_77994_a <= 0 )
						is = null;
				}
			}
		}

		// This pass runs after every equal stack has been topped up, so partial stacks fill before
		// any empty slot is started.
		for (int x = 0; x < targets.size() && is != null; x++)
		{
			Slot s = (Slot) targets.get( x );
			if ( s.func_75211_c() == null && s.func_75214_a( is ) )
			{
				ItemStack put = is.func_77946_l();
				// For example, moving 40 into an empty slot with limit 64 and stack maximum 16
				// puts 16 there and leaves 24 for the next slot.
				put.field_77994_a = Math.min( is.field_77994_a, Math.min( s.func_75219_a(), is.func_77976_d() ) );
				is.field_77994_a -= put.field_77994_a;
				s.func_75215_d( put );
				if ( is.field_77994_a <= 0 )
					is = null;
			}
		}

		return is;
	}

	private List playerSlots()
	{
		// Main inventory slots come before hot bar slots, so a quick move into the player fills
		// the main inventory first.
		List out = new ArrayList();
		for (int x = 0; x < field_75151_b.size(); x++)
			if ( field_75151_b.get( x ) instanceof SlotPlayerInv )
				out.add( field_75151_b.get( x ) );
		for (int x = 0; x < field_75151_b.size(); x++)
			if ( field_75151_b.get( x ) instanceof SlotPlayerHotBar )
				out.add( field_75151_b.get( x ) );
		return out;
	}

	private List machineSlots()
	{
		List out = new ArrayList();
		for (int x = 0; x < field_75151_b.size(); x++)
		{
			Slot s = (Slot) field_75151_b.get( x );
			// Player side, player, locked, output and crafting slots are all excluded, so a quick
			// move never puts items into a result slot.
			if ( !(s instanceof ISlotPlayerSide) && !isPlayerSlot( s ) && !isLocked( s ) && !(s instanceof SlotOutput) && !(s instanceof AppEngCraftingSlot) )
				out.add( s );
		}
		return out;
	}

	private SlotME networkSlot()
	{
		for (int x = 0; x < field_75151_b.size(); x++)
			if ( field_75151_b.get( x ) instanceof SlotME )
				return (SlotME) field_75151_b.get( x );
		return null;
	}

	/**
	 * Quick move: from the player to the machine's slots, then into the network; from any other
	 * slot into the player's inventory.
	 */
	@Override
	public ItemStack func_82846_b(EntityPlayer p, int idx)
	{
		if ( idx < 0 || idx >= field_75151_b.size() )
			return null;

		Slot clicked = (Slot) field_75151_b.get( idx );
		// Crafting terminal results never quick move; clicks on them go through getSlotCraftPacket
		// instead.
		if ( isLocked( clicked ) || clicked instanceof SlotCraftingTerminal )
			return null;

		ItemStack original = clicked.func_75211_c();
		if ( original == null || !clicked.func_82869_a( p ) )
			return null;

		// Merging works on func_77946_l of the slot stack. The clicked slot is changed once,
		// below, with whatever remains.
		ItemStack is = original.func_77946_l();

		if ( isPlayerSlot( clicked ) )
		{
			is = mergeInto( is, machineSlots() );

			// Whatever the machine slots could not take is offered to the network, but only on the
			// server.
			SlotME net = networkSlot();
			if ( is != null && net != null && Platform.isServer() )
				is = net.addToInv( is );
		}
		else
			is = mergeInto( is, playerSlots() );

		int left = is == null ? 0 : is.field_77994_a;
		// If nothing left the slot, null is returned and the slot stays untouched.
		if ( left == original.field_77994_a )
			return null;

		ItemStack moved = original.func_77946_l();
		// For example, 64 clicked with 20 left over gives moved = 44.
		moved.field_77994_a = original.field_77994_a - left;

		clicked.func_75215_d( is );

		// Only slots outside the player's inventory get func_82870_a, and it is called with the
		// amount actually moved.
		if ( !isPlayerSlot( clicked ) )
			clicked.func_82870_a( p, moved );

		if ( forceUpdate )
		{
			// The flag is cleared before updateClient, so one request gives exactly one resync.
			forceUpdate = false;
			updateClient();
		}

		// The returned stack is the slot's contents before the move, whatever amount actually
		// left.
		return original.func_77946_l();
	}

	/**
	 * A click on a configuration slot stores a copy of the held item; the player keeps it.
	 */
	@Override
	public ItemStack func_75144_a(int slotId, int mouseButton, int clickType, EntityPlayer p)
	{
		// Any button or click type does the same. An empty hand passes null to setFake.
		if ( slotId >= 0 && slotId < field_75151_b.size() && field_75151_b.get( slotId ) instanceof SlotFake )
		{
			((SlotFake) field_75151_b.get( slotId )).setFake( p.field_71071_by.func_70445_o() );
			return null;
		}

		return super.func_75144_a( slotId, mouseButton, clickType, p );
	}

	private static Packet250CustomPayload makePacket(ByteArrayOutputStream bytes)
	{
		Packet250CustomPayload packet = new Packet250CustomPayload( "AX2AppEng.net", bytes.toByteArray() );
		packet.field_73287_r = false;
		return packet;
	}

	private static void writeItem(DataOutputStream data, ItemStack is) throws IOException
	{
		NBTTagCompound tag = new NBTTagCompound();
		// A null stack is still written as an empty compound, so the reader always finds a
		// compound to read.
		if ( is != null )
			is.func_77955_b( tag );
		CompressedStreamTools.func_74799_a( tag, data );
	}

	/**
	 * Every payload starts with the type int written by the packet builders. The handlers expect
	 * the stream to be positioned after it.
	 */
	private static DataInputStream openPacket(Packet250CustomPayload packet) throws IOException
	{
		DataInputStream stream = new DataInputStream( new ByteArrayInputStream( packet.field_73629_c ) );
		stream.readInt(); // packet type
		return stream;
	}

	private ItemStack getHeld()
	{
		return who.field_71071_by.func_70445_o();
	}

	/**
	 * Client: a click on a network slot. A craft-only entry clicked with an empty hand asks for
	 * crafting (5); anything else is a store / take (3).
	 */
	public Packet250CustomPayload getSlotMEPacket(SlotME slot, int mouseButton, int clickType)
	{
		try
		{
			ItemStack shown = slot.getDisplayStack(); // the entry's count now, not the copy first shown
			if ( shown != null )
				shown = shown.func_77946_l();

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream( bytes );

			// A count of zero or less marks an entry that the network can craft but does not hold.
			// With an empty hand, the click becomes a craft request carrying that item with count
			// 1.
			if ( shown != null && shown.field_77994_a <= 0 && getHeld() == null )
			{
				shown.field_77994_a = 1;
				data.writeInt( AppEngPacketHandlerBase.PACKET_CLICK_CRAFTME );
				writeItem( data, shown );
				return makePacket( bytes );
			}

			// With no entry and an empty hand there is nothing to store or take, so no packet is
			// sent.
			if ( shown == null && getHeld() == null )
				return null;

			// With an item in hand over a craft-only entry, the negative count is raised to 0
			// before sending.
			if ( shown != null && shown.field_77994_a < 0 )
				shown.field_77994_a = 0;

			data.writeInt( AppEngPacketHandlerBase.PACKET_CLICK_SLOTME );
			// field_75222_d is sent as the index the server looks up in its own slot list.
			data.writeInt( slot.field_75222_d );
			data.writeInt( mouseButton );
			data.writeInt( clickType );
			writeItem( data, shown );
			return makePacket( bytes );
		}
		catch (IOException e)
		{
			// A write failure yields no packet, so callers must accept null.
			return null;
		}
	}

	/**
	 * Server: store the held item in the network, or take the clicked item out of it.
	 */
	public void handleSlotMEPacket(Packet250CustomPayload packet)
	{
		try
		{
			DataInputStream stream = openPacket( packet );
			int idx = stream.readInt();
			int mouseButton = stream.readInt();
			int clickType = stream.readInt();
			// The read order mirrors getSlotMEPacket: index, button, click type, then the item.
			ItemStack clicked = ItemStack.func_77949_a( CompressedStreamTools.func_74796_a( stream ) );

			// The index comes from the client, so it must fall inside the slot list and name a
			// SlotME before anything changes.
			if ( idx < 0 || idx >= field_75151_b.size() || !(field_75151_b.get( idx ) instanceof SlotME) )
				return;

			SlotME slot = (SlotME) field_75151_b.get( idx );
			if ( !slot.func_82869_a( who ) )
				return;

			ItemStack held = getHeld();
			if ( held != null )
			{
				// Button 1 stores a single item. The held count drops only when addToInv returns
				// null, meaning it took the item; for example, 5 held becomes 4.
				if ( mouseButton == 1 )
				{
					ItemStack one = held.func_77946_l();
					one.field_77994_a = 1;
					if ( slot.addToInv( one ) == null )
						held.field_77994_a--;
					if ( held.field_77994_a <= 0 )
						held = null;
				}
				else
					held = slot.addToInv( held );

				// The hand gets the remainder, or null once everything was stored.
				who.field_71071_by.func_70437_b( held );
				return;
			}

			if ( clicked == null )
				return;

			int max = clicked.func_77976_d();
			// Button 1 without click type 1 takes half a stack, rounded up: a maximum of 64 gives
			// 32, and 1 gives 1. Otherwise a full stack is taken.
			int amount = mouseButton == 1 && clickType != 1 ? (max + 1) / 2 : max;

			// The take is bracketed by attuneSlot with the clicked item and resetSlot, so the slot
			// is reset right after func_75209_a.
			slot.attuneSlot( clicked );
			ItemStack got = slot.func_75209_a( amount );
			slot.resetSlot();

			if ( got == null )
				return;

			// Click type 1 sends the taken items to the player's slots. What does not fit goes
			// back to the network, and anything the network refuses is dropped at the player's
			// position. Otherwise the taken stack goes to the hand, which was empty by this point.
			if ( clickType == 1 )
			{
				ItemStack rest = mergeInto( got, playerSlots() );
				if ( rest != null )
					rest = slot.addToInv( rest );
				if ( rest != null )
				{
					List drops = new ArrayList();
					drops.add( rest );
					Platform.spawnDrops( who.field_70170_p, (int) who.field_70165_t, (int) who.field_70163_u, (int) who.field_70161_v, drops );
				}
			}
			else
				who.field_71071_by.func_70437_b( got );
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Server: a request to craft the clicked entry opens the crafting screen (12) seeded with it.
	 */
	public void handleCraftPacket(EntityPlayerMP player, Packet250CustomPayload packet)
	{
		try
		{
			DataInputStream stream = openPacket( packet );
			ItemStack req = ItemStack.func_77949_a( CompressedStreamTools.func_74796_a( stream ) );

			// Only a grid tile can route the request. A missing item, grid or controller ends the
			// request silently.
			if ( req == null || !(tile instanceof IGridTileEntity) )
				return;

			IGridInterface gi = ((IGridTileEntity) tile).getGrid();
			if ( gi == null )
				return;

			TileEntity c = gi.getController();
			if ( c instanceof TileController )
			{
				((TileController) c).lastCraftingRequest = req;
				player.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_CRAFTING, player.field_70170_p, tile.field_70329_l, tile.field_70330_m, tile.field_70327_n );
			}
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Client: a click on a crafting terminal's result slot.
	 */
	public Packet250CustomPayload getSlotCraftPacket(SlotCraftingTerminal slot, int mouseButton, int clickType)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream( bytes );
			data.writeInt( AppEngPacketHandlerBase.PACKET_CLICK_SLOTCRAFT );
			data.writeInt( slot.field_75222_d );
			data.writeInt( mouseButton );
			data.writeInt( clickType );
			return makePacket( bytes );
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * Server: crafts through the clicked crafting terminal slot.
	 */
	public void handleSlotCraftPacket(Packet250CustomPayload packet)
	{
		try
		{
			DataInputStream stream = openPacket( packet );
			int idx = stream.readInt();
			int mouseButton = stream.readInt();
			int clickType = stream.readInt();

			// The index is checked as in handleSlotMEPacket. The crafting slot gets 1 for click
			// type 1 and 0 for any other type.
			if ( idx >= 0 && idx < field_75151_b.size() && field_75151_b.get( idx ) instanceof SlotCraftingTerminal )
				((SlotCraftingTerminal) field_75151_b.get( idx )).doClick( mouseButton, clickType == 1 ? 1 : 0, who );
		}
		catch (IOException e)
		{
		}
	}

}
