/*
 * Tracks how many of the single configured item the grid stores and turns that count into a
 * full-strength redstone output. The count arrives by two paths. recheck pulls it straight from
 * the grid's cell array whenever the grid, the power state or the config slot changes.
 * onNetworkInventoryChange reads it from the item list the grid pushes. Both paths end in
 * updateState, which compares the count with limit and passes the result to setEmitting. limit,
 * count and emitting go to clients in the tile packet; only limit, emitting and the config slot
 * are written to NBT.
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEngInternalInventory;
import appeng.common.network.IAppEngNetworkTile;
import appeng.interfaces.InvOperation;
import appeng.me.basetiles.TileBusBase;
import appeng.util.AEItemStack;
import appeng.util.ItemList;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * ME level emitter: watches how many of the configured item the grid stores and emits a
 * redstone signal while that amount is at or above the limit.
 */
public class TileLevelEmitter extends TileBusBase implements IGridTileEntity, IGridMachine, IAppEngNetworkTile
{

	/**
	 * Slot 0: the item watched.
	 */
	public AppEngInternalInventory config = new AppEngInternalInventory( this, 1 );

	/**
	 * Kept at zero or above by actionHandler. With an item set, a grid present and power on, a
	 * limit of 0 emits even when none is stored, because 0 >= 0.
	 */
	public long limit = 0;
	public long count = 0;
	public boolean emitting = false;

	@Override
	public boolean outputsRedstoneUpdates()
	{
		return true;
	}

	@Override
	public boolean canConnectRedstone(int side)
	{
		return true;
	}

	@Override
	public int isProvidingWeakPower(int side)
	{
		// Every side gets level 15 while emitting and 0 otherwise, for both weak and strong power.
		return emitting ? 15 : 0;
	}

	@Override
	public int isProvidingStrongPower(int side)
	{
		return emitting ? 15 : 0;
	}

	private void setEmitting(boolean e)
	{
		// Neighbours are notified and an update is queued only on an actual change, so repeated
		// counts at the same state cost nothing.
		if ( emitting != e )
		{
			emitting = e;
			notifyNeightbors();
			markForUpdate();
		}
	}

	private void updateState(IAEItemStack found)
	{
		ItemStack what = config.func_70301_a( 0 );
		count = found == null ? 0 : found.getStackSize();
		// Example: with limit 64, a count of 63 turns the signal off and 64 turns it on. No
		// configured item, no grid or no power forces it off whatever the count is.
		setEmitting( what != null && getGrid() != null && isPowered() && count >= limit );
	}

	/**
	 * Reads the count again from the grid (after a setting changed).
	 */
	private void recheck()
	{
		// Clients get count and emitting only from the tile packet.
		if ( Platform.isClient() )
			return;

		ItemStack what = config.func_70301_a( 0 );
		IGridInterface gi = getGrid();
		// updateState(null) stores a count of 0, and with one of these conditions failing the
		// signal goes off.
		if ( what == null || gi == null || !isPowered() )
		{
			updateState( null );
			return;
		}

		IMEInventory inv = gi.getCellArray();
		IAEItemStack ais = AEItemStack.create( what );
		// With no cell array the count is taken as 0.
		ais.setStackSize( inv == null ? 0 : inv.countOfItemType( ais ) );
		updateState( ais );
	}

	@Override
	public void onNetworkInventoryChange(ItemList items)
	{
		ItemStack what = config.func_70301_a( 0 );
		// An empty config slot, or an item missing from the pushed list, gives a null stack and so
		// a count of 0.
		updateState( what == null ? null : items.findItem( AEItemStack.create( what ) ) );
	}

	@Override
	public void setGrid(IGridInterface gi)
	{
		// The superclass runs first, so getGrid inside recheck already returns the new grid.
		super.setGrid( gi );
		recheck();
	}

	@Override
	public void setPowerStatus(boolean p)
	{
		super.setPowerStatus( p );
		recheck();
	}

	@Override
	public void InvChanged(IInternalInventory inv, int slot, InvOperation op)
	{
		recheck();
	}

	/**
	 * ACTION_SET_LIMIT carries the new limit as one long.
	 */
	@Override
	public void actionHandler(EntityPlayerMP pl, int action, DataInputStream data)
	{
		try
		{
			if ( action == ACTION_SET_LIMIT )
			{
				// A negative value is raised to 0. recheck applies the new threshold at once, and
				// markForUpdate sends the new limit to clients.
				limit = data.readLong();
				if ( limit < 0 )
					limit = 0;
				recheck();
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
			// The write order (limit, count, emitting, after the superclass data) must match the
			// reads in handleTilePacket.
			super.configureTilePacket( data );
			data.writeLong( limit );
			data.writeLong( count );
			data.writeBoolean( emitting );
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
			limit = stream.readLong();
			count = stream.readLong();
			boolean e = stream.readBoolean();
			// On the receiving side neighbours are notified only when the flag flips, so nearby
			// redstone is re-evaluated there too.
			if ( e != emitting )
			{
				emitting = e;
				notifyNeightbors();
			}
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		// count is not saved; it stays 0 until setGrid, setPowerStatus or a pushed inventory list
		// sets it again.
		limit = tag.func_74763_f( "limit" );
		emitting = tag.func_74767_n( "emitting" );
		config.readFromNBT( tag.func_74775_l( "config" ) );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		tag.func_74772_a( "limit", limit );
		tag.func_74757_a( "emitting", emitting );
		NBTTagCompound c = new NBTTagCompound();
		config.writeToNBT( c );
		tag.func_74766_a( "config", c );
	}

}
