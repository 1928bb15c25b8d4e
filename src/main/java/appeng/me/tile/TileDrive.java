/*
 * Keeps one inventory handler per cell slot, built lazily from the cell registry and cached until
 * that slot changes. Setting or splitting a slot goes through cellChanged, which reports the old
 * cell's items to the controller as extracted, drops the cached handler, resets the grid's waiting
 * queue, updates power and reports the new cell's items as added. The cached handlers feed
 * getCellArray, the power drain and the per-slot status bytes. Those bytes go to clients with
 * priority and orientation, and handleTilePacket reads them back in the same order.
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.network.IAppEngNetworkTile;
import appeng.common.registries.AppEngCellRegistry;
import appeng.interfaces.ICellFeedBack;
import appeng.interfaces.IMEInterfaceHandlerExtended;
import appeng.me.basetiles.TileMEWInventory;
import appeng.util.ItemList;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

/**
 * ME drive: holds up to 10 storage cells and offers them to its grid as storage with a
 * priority. Each cell costs power by its size.
 */
public class TileDrive extends TileMEWInventory implements IGridTileEntity, IGridMachine, ICellContainer, IPriorityTile, ICellFeedBack, IAppEngNetworkTile
{

	public static final int CELLS = 10;

	/**
	 * Starts at 1 and is set back to 1 when saved data has no priority key.
	 */
	int priority = 1;

	/**
	 * Per cell status for the front: 1 = cell, 4 = space left, 8 = items, 32 = blink.
	 */
	public byte[] status = new byte[CELLS];

	/**
	 * Handler cache indexed by slot; a null entry means no handler is built yet or the registry
	 * gave none.
	 */
	private IMEInventoryHandler[] handlers = new IMEInventoryHandler[CELLS];
	/**
	 * Set by updateCellIndex and cleared for all slots by the next configureTilePacket, so each
	 * blink is sent once as status bit 32.
	 */
	private boolean[] blink = new boolean[CELLS];

	public TileDrive()
	{
		super( CELLS );
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		// Only the facing side shows the drive face; up and down use their own sub-block textures,
		// and the other horizontal sides all use side 3.
		if ( side == orientation )
			return AppEngTextureRegistry.Blocks.BlockDriveFace.get();
		AppEngMultiBlock block = (AppEngMultiBlock) func_70311_o();
		return block.getSubBlock( func_70322_n() ).getBlockTextureFromSide( side == ForgeDirection.DOWN || side == ForgeDirection.UP ? side.ordinal() : 3 );
	}

	@Override
	public void placedBy(EntityLiving entityliving)
	{
		orientation = getOrientationFromLivingEntity( entityliving, false );
	}

	private IMEInventoryHandler getHandler(int slot)
	{
		ItemStack cell = func_70301_a( slot );
		// Empty slots and stacks the registry does not treat as cells give no handler.
		if ( cell == null || !AppEngCellRegistry.isCell( cell ) )
			return null;

		// If the registry returns null, the entry stays null and the lookup runs again on the next
		// call.
		if ( handlers[slot] == null )
		{
			IMEInventoryHandler h = AppEngCellRegistry.getCellHandler( cell );
			if ( h != null )
			{
				// The new handler gets this drive as its update target; extended handlers are also
				// given their slot index.
				h.setUpdateTarget( this );
				if ( h instanceof IMEInterfaceHandlerExtended )
					((IMEInterfaceHandlerExtended) h).setCellIndex( slot );
			}
			handlers[slot] = h;
		}
		return handlers[slot];
	}

	@Override
	public List getCellArray()
	{
		List out = new ArrayList();
		for (int x = 0; x < CELLS; x++)
		{
			IMEInventoryHandler h = getHandler( x );
			if ( h != null )
				out.add( h );
		}
		return out;
	}

	@Override
	public float getPowerDrainPerTick()
	{
		// Base drain of 1 plus whatever getStoragePowerUsage charges for the cells currently
		// found.
		return 1 + getStoragePowerUsage( getCellArray() );
	}

	/**
	 * Tells the controller that a cell's items left or joined the network.
	 */
	private void announceCell(IMEInventoryHandler h, boolean subtract)
	{
		IGridInterface gi = getGrid();
		// Nothing is reported without a handler or a grid, or when the grid's controller is not a
		// TileController.
		if ( h == null || gi == null || !(gi.getController() instanceof TileController) )
			return;

		TileController tc = (TileController) gi.getController();
		ItemList items = new ItemList();
		h.getAvailableItems( items );
		for (IAEItemStack is : items)
		{
			if ( subtract )
				tc.notifyExtractItems( is );
			else
				tc.notifyAddItems( is );
		}
	}

	private void cellChanged(int slot)
	{
		// When this runs, the slot already holds the new stack but handlers[slot] still holds the
		// old cell's handler. Its items are reported as extracted before the entry is cleared;
		// only then is a new handler built and its items reported as added. Example: swapping a
		// cell holding 100 items for an empty cell reports 100 extracted and nothing added.
		announceCell( handlers[slot], true );
		handlers[slot] = null;
		IGridInterface gi = getGrid();
		if ( gi != null )
			gi.resetWaitingQueue();
		triggerPowerUpdate();
		announceCell( getHandler( slot ), false );
		markForUpdate();
	}

	@Override
	public void func_70299_a(int slot, ItemStack is)
	{
		super.func_70299_a( slot, is );
		// Every slot write rebuilds the slot's handler, even when the stack is unchanged.
		cellChanged( slot );
	}

	@Override
	public ItemStack func_70298_a(int slot, int amt)
	{
		ItemStack out = super.func_70298_a( slot, amt );
		// A split is handled the same way as a write.
		cellChanged( slot );
		return out;
	}

	@Override
	public void updateCellIndex(int idx)
	{
		// Indexes outside 0 to 9 are ignored.
		if ( idx >= 0 && idx < CELLS )
		{
			blink[idx] = true;
			markForUpdate();
		}
	}

	@Override
	public String func_70303_b()
	{
		return "ME Drive";
	}

	@Override
	public boolean func_94042_c()
	{
		return true;
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack is)
	{
		return AppEngCellRegistry.isCell( is );
	}

	@Override
	public int func_70297_j_()
	{
		return 1;
	}

	@Override
	public int getPriority()
	{
		return priority;
	}

	@Override
	public void setPriority(int newPriority)
	{
		// The grid's waiting queue is reset on every priority change, as it is when a cell
		// changes.
		priority = newPriority;
		IGridInterface gi = getGrid();
		if ( gi != null )
			gi.resetWaitingQueue();
	}

	@Override
	public void actionHandler(EntityPlayerMP pmp, int action, DataInputStream stream)
	{
		try
		{
			// Only ACTION_SET_PRIORITY is handled; it reads one int from the stream.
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
			// Packet layout: an int priority, one rotation byte, then ten status bytes;
			// handleTilePacket reads them in this order.
			data.writeInt( priority );
			data.writeByte( getAERotationFromDirection( orientation ) );
			for (int x = 0; x < CELLS; x++)
			{
				byte s = 0;
				IMEInventoryHandler h = getHandler( x );
				if ( h != null )
				{
					s |= 1;
					// Bit 4 needs a cell that is not preformatted and can hold a new item type.
					// Example: such a cell that holds items and has room gives 1|4|8 = 13.
					s |= (!h.isPreformatted() && h.canHoldNewItem()) ? 4 : 0;
					s |= h.remainingItemCount() > 0 ? 8 : 0;
					s |= blink[x] ? 32 : 0;
				}
				// Blink is cleared for every slot, with or without a cell, and status is also
				// stored on the sending side.
				blink[x] = false;
				status[x] = s;
				data.writeByte( s );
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
			priority = stream.readInt();
			orientation = getDirectionFromAERotation( stream.readByte() );
			for (int x = 0; x < CELLS; x++)
				status[x] = stream.readByte();
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		// A tag without the priority key falls back to 1 instead of the value just read.
		priority = tag.func_74762_e( "priority" );
		if ( !tag.func_74764_b( "priority" ) )
			priority = 1;
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		tag.func_74768_a( "priority", priority );
	}

}
