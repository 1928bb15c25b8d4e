/*
 * Copies configured items from grid storage into the inventory this bus faces. On the server it
 * runs once per automationMinTickRate + 1 ticks and only while it is on a powered grid and faces
 * an inventory. It walks the 9 config slots in order, and all of them share one budget of
 * ITEMS_PER_OPERATION items per run. Each filter goes through exportItems: for Fuzzy the filter is
 * first replaced by the first stored item with the same item id. exportItems simulates the insert,
 * extracts that many, pays power per item, returns what was not paid for, inserts the rest and
 * gives back to the grid anything the inventory refuses. The version is saved to NBT and sent in
 * the tile packet; the config slots are saved to NBT.
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngInternalInventory;
import appeng.common.network.IAppEngNetworkTile;
import appeng.me.basetiles.TileBusBase;
import appeng.util.InventoryAdaptor;
import appeng.util.ItemList;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * ME export bus: faces an inventory and moves the items set in its configuration from the grid's
 * storage into it (Fuzzy picks any stored item with the same id, ignoring damage and NBT).
 */
public class TileOutputCable extends TileBusBase implements IGridTileEntity, IGridMachine, ITileIOCable, IAppEngNetworkTile
{

	/**
	 * A limit per run shared by all nine slots, not per slot: slots earlier in the loop are served
	 * first.
	 */
	public static final int ITEMS_PER_OPERATION = 64;

	public ITileIOCable.Version ver = ITileIOCable.Version.Basic;
	public AppEngInternalInventory config = new AppEngInternalInventory( this, 9 );

	/**
	 * Countdown of ticks left before the next export run.
	 */
	private int delay = 0;

	@Override
	public ITileIOCable.Version getVersion()
	{
		return ver;
	}

	@Override
	public String getName()
	{
		return "AppEng.Gui.ExportBus";
	}

	/**
	 * Moves up to howMany of the given item from the grid into the faced inventory, paying one
	 * unit per item; returns how many moved.
	 */
	private int exportItems(InventoryAdaptor ia, IGridInterface gi, IMEInventory net, ItemStack what, int howMany)
	{
		ItemStack want = what.func_77946_l();
		// The filter stack is copied so the config slot itself is never resized.
		want.field_77994_a = howMany;

		ItemStack left = ia.simulateAdd( want );
		// Example: asking for 64 when the simulation leaves 40 over gives fits = 24, so at most 24
		// are pulled from the grid.
		int fits = howMany - (left == null ? 0 : left.field_77994_a);
		if ( fits <= 0 )
			return 0;

		want.field_77994_a = fits;
		// The grid may hand back fewer than asked, or nothing.
		ItemStack inNet = Platform.extractItems( net, want );
		if ( inNet == null || inNet.field_77994_a <= 0 )
			return 0;

		// Example: 24 extracted but power covers only 10, so the other 14 go back into the grid
		// and only 10 travel on.
		int paid = gi.usePowerForAddition( inNet.field_77994_a, 1 );
		if ( paid < inNet.field_77994_a )
		{
			ItemStack unpaid = inNet.func_77946_l();
			unpaid.field_77994_a = inNet.field_77994_a - paid;
			Platform.addItems( net, unpaid );
			inNet.field_77994_a = paid;
		}
		// When nothing was paid for, the branch above has already returned the whole extracted
		// amount.
		if ( paid <= 0 )
			return 0;

		ItemStack back = ia.addItems( inNet );
		// Whatever the inventory refuses despite the simulation goes back into the grid, so it is
		// not dropped.
		if ( back != null )
			Platform.addItems( net, back );
		// The count actually inserted, which the caller subtracts from its budget.
		return inNet.field_77994_a - (back == null ? 0 : back.field_77994_a);
	}

	/**
	 * For Fuzzy: a stored grid item with the same item id as the filter.
	 */
	private ItemStack fuzzyFind(IMEInventory net, ItemStack filter)
	{
		// The first stored entry with a matching item id and a positive size wins, whatever its
		// damage or NBT. Which entry comes first follows the list's iteration order. null when
		// nothing matches.
		for (IAEItemStack ais : net.getAvailableItems( new ItemList() ))
		{
			ItemStack is = ais.getItemStack();
			if ( is != null && ais.getStackSize() > 0 && is.field_77993_c == filter.field_77993_c )
				return is;
		}
		return null;
	}

	@Override
	public void updateTileEntity()
	{
		if ( Platform.isClient() )
			return;

		// Post-decrement: with a rate of N the method returns early N times and runs on the next
		// tick, so it runs once per N + 1 ticks.
		if ( delay-- > 0 )
			return;
		delay = AppEngConfiguration.automationMinTickRate;

		IGridInterface gi = getGrid();
		if ( gi == null || !isPowered() )
			return;

		// The faced tile is accessed from the side that faces back toward this bus.
		InventoryAdaptor ia = InventoryAdaptor.getAdaptor( getFacedTile(), orientation.getOpposite() );
		if ( ia == null )
			return;

		IMEInventory net = gi.getCellArray();
		if ( net == null )
			return;

		int budget = ITEMS_PER_OPERATION;
		// The loop ends early once the budget reaches 0.
		for (int x = 0; x < config.func_70302_i_() && budget > 0; x++)
		{
			ItemStack f = config.func_70301_a( x );
			if ( f == null )
				continue;
			if ( ver == ITileIOCable.Version.Fuzzy )
				f = fuzzyFind( net, f );
			if ( f != null )
				budget -= exportItems( ia, gi, net, f, budget );
		}
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			super.configureTilePacket( data );
			// Sent as a byte ordinal; handleTilePacket turns it back through Version.values().
			data.writeByte( ver.ordinal() );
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
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		// A tag without "ver" keeps the Basic default.
		if ( tag.func_74764_b( "ver" ) )
			ver = ITileIOCable.Version.values()[tag.func_74771_c( "ver" )];
		config.readFromNBT( tag.func_74775_l( "config" ) );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		tag.func_74774_a( "ver", (byte) ver.ordinal() );
		NBTTagCompound c = new NBTTagCompound();
		config.writeToNBT( c );
		tag.func_74766_a( "config", c );
	}

}
