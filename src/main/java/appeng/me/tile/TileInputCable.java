/*
 * Server-side import bus that, every automationMinTickRate + 1 ticks while on a powered grid,
 * pulls items from the inventory it faces into the grid's cell array. Basic makes one import of up
 * to 64 items of any kind. Filtered versions walk the nine config slots and share one 64-item
 * budget across them; Fuzzy first swaps each filter for a matching stack found in the faced
 * inventory. Each import simulates the removal, checks how much the grid takes and pays power per
 * item, then removes and inserts, handing any rejected part back to the source.
 */
package appeng.me.tile;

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
import appeng.util.Platform;
import appeng.util.inv.WrapperMCISidedInventory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

/**
 * ME import bus: faces an inventory and moves its items into the grid's storage. Basic takes
 * anything; Fuzzy and Precision take only the items set in their filter (Fuzzy ignores damage
 * and NBT).
 */
public class TileInputCable extends TileBusBase implements IGridTileEntity, IGridMachine, ITileIOCable, IAppEngNetworkTile
{

	public static final int ITEMS_PER_OPERATION = 64;

	public ITileIOCable.Version ver = ITileIOCable.Version.Basic;
	public AppEngInternalInventory config = new AppEngInternalInventory( this, 9 );

	private int delay = 0;

	@Override
	public ITileIOCable.Version getVersion()
	{
		return ver;
	}

	@Override
	public String getName()
	{
		return "AppEng.Gui.ImportBus";
	}

	/**
	 * For Fuzzy: the first stack with the same item id as the filter in the slots the faced
	 * inventory exposes on side d.
	 */
	static ItemStack fuzzyMatch(TileEntity te, ItemStack filter, ForgeDirection d)
	{
		// Only the item id is compared. A tile that is not an IInventory returns the filter
		// unchanged; when no slot matches, null is returned and the caller skips that filter.
		if ( te instanceof IInventory )
		{
			// Sided inventories are wrapped for side d, so only the slots exposed there are
			// searched.
			IInventory inv = te instanceof ISidedInventory ? new WrapperMCISidedInventory( (ISidedInventory) te, d ) : (IInventory) te;
			for (int x = 0; x < inv.func_70302_i_(); x++)
			{
				ItemStack is = inv.func_70301_a( x );
				if ( is != null && is.field_77993_c == filter.field_77993_c )
					return is;
			}
			return null;
		}
		return filter;
	}

	/**
	 * Moves up to howMany items matching filter (any when null) from the faced inventory into the
	 * grid, paying one unit per item; returns how many moved.
	 */
	private int importItems(InventoryAdaptor ia, IGridInterface gi, IMEInventory net, ItemStack filter, int howMany)
	{
		// Nothing is removed yet; a null filter lets any item be chosen.
		ItemStack avail = ia.simulateRemove( howMany, filter );
		if ( avail == null || avail.field_77994_a <= 0 )
			return 0;

		ItemStack left = Platform.calculateItemAddition( net, avail );
		// Example: 64 available with 10 left over from the simulated addition gives fits = 54,
		// which is then capped by what power pays for.
		int fits = avail.field_77994_a - (left == null ? 0 : left.field_77994_a);
		if ( fits <= 0 )
			return 0;

		int paid = gi.usePowerForAddition( fits, 1 );
		if ( paid <= 0 )
			return 0;

		// Removes at most paid items matching the simulated stack.
		ItemStack taken = ia.removeItems( paid, avail );
		if ( taken == null )
			return 0;

		ItemStack back = Platform.addItems( net, taken );
		if ( back != null )
			ia.addItems( back );
		// Returns the count the grid kept.
		return taken.field_77994_a - (back == null ? 0 : back.field_77994_a);
	}

	@Override
	public void updateTileEntity()
	{
		if ( Platform.isClient() )
			return;

		if ( delay-- > 0 )
			return;
		delay = AppEngConfiguration.automationMinTickRate;

		IGridInterface gi = getGrid();
		if ( gi == null || !isPowered() )
			return;

		TileEntity te = getFacedTile();
		// The adaptor reaches the faced inventory from the side that points back at this bus.
		InventoryAdaptor ia = InventoryAdaptor.getAdaptor( te, orientation.getOpposite() );
		if ( ia == null )
			return;

		IMEInventory net = gi.getCellArray();
		if ( net == null )
			return;

		if ( ver == ITileIOCable.Version.Basic )
		{
			importItems( ia, gi, net, null, ITEMS_PER_OPERATION );
			return;
		}

		int budget = ITEMS_PER_OPERATION;
		for (int x = 0; x < config.func_70302_i_() && budget > 0; x++)
		{
			ItemStack f = config.func_70301_a( x );
			if ( f == null )
				continue;
			if ( ver == ITileIOCable.Version.Fuzzy )
				f = fuzzyMatch( te, f, orientation.getOpposite() );
			// Each filter gets what is left of the budget, so earlier config slots can use it up.
			// Example: if slot 0 imports 50, slot 1 may take at most 14.
			if ( f != null )
				budget -= importItems( ia, gi, net, f, budget );
		}
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			super.configureTilePacket( data );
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
			// The byte indexes Version.values(), so both sides must share the enum order; the same
			// holds for the saved "ver" byte.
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
		// Without a saved "ver" key the current version is kept.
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
