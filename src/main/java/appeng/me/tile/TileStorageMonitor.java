/*
 * Shows one item, how many of it the grid stores, and a lock and upgrade state, and keeps its own
 * facing. setItem replaces the shown item while unlocked. While locked and upgraded it instead
 * passes a matching held stack to insert, which pays power and puts into the grid as much as it
 * can. count is refreshed by recount, which asks the grid, and by onNetworkInventoryChange, which
 * reads the pushed list. The tile packet carries only the item's id and damage, so clients rebuild
 * a plain stack of size 1. NBT keeps the full item but not the count.
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.network.IAppEngNetworkTile;
import appeng.me.basetiles.TileME;
import appeng.util.AEItemStack;
import appeng.util.ItemList;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

/**
 * ME storage monitor: shows one item and how many of it the grid stores. Locked, the shown item
 * cannot be changed; upgraded with a conversion matrix, clicking it with the shown item while
 * locked puts the held stack into the grid.
 */
public class TileStorageMonitor extends TileME implements IGridTileEntity, IGridMachine, IAppEngNetworkTile
{

	/**
	 * A copy of size 1; null shows nothing.
	 */
	public ItemStack item;
	public long count = 0;
	public boolean locked = false;
	public boolean upgraded = false;
	public ForgeDirection orientation = ForgeDirection.NORTH;

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		AppEngMultiBlock block = (AppEngMultiBlock) func_70311_o();
		// The facing side uses texture index 2, top and bottom their own ordinal, and the other
		// sides index 3.
		return block.getSubBlock( func_70322_n() ).getBlockTextureFromSide( side == orientation ? 2 : (side == ForgeDirection.DOWN || side == ForgeDirection.UP ? side.ordinal() : 3) );
	}

	@Override
	public void placedBy(EntityLiving entityliving)
	{
		// The facing comes from the placing entity, with false as the second argument.
		orientation = getOrientationFromLivingEntity( entityliving, false );
	}

	@Override
	public float getPowerDrainPerTick()
	{
		// A constant 1.0 per tick.
		return 1.0f;
	}

	public boolean upgrade()
	{
		// Returns true only on the first upgrade.
		if ( upgraded )
			return false;
		upgraded = true;
		markForUpdate();
		return true;
	}

	public void toggleLock()
	{
		locked = !locked;
		markForUpdate();
	}

	public boolean isLocked()
	{
		return locked;
	}

	public void setItem(ItemStack held)
	{
		if ( locked )
		{
			// While locked the shown item never changes. The held stack is passed on only when
			// upgraded, and only if it matches the shown item by Platform.isSameItem; otherwise
			// nothing happens.
			if ( upgraded && held != null && item != null && Platform.isSameItem( held, item ) )
				insert( held );
			return;
		}

		if ( held == null )
			item = null;
		else
		{
			// A copy is kept, so the player's stack is never referenced.
			item = held.func_77946_l();
			item.field_77994_a = 1;
		}
		recount();
	}

	/**
	 * Puts what the grid can take (and power) of the held stack into the grid; the held stack
	 * keeps the rest.
	 */
	private void insert(ItemStack held)
	{
		IGridInterface gi = getGrid();
		if ( gi == null )
			return;
		IMEInventory inv = gi.getCellArray();
		if ( inv == null )
			return;

		// Power is paid before insertion and caps how many are offered. Example: held 64, power
		// covers 40, grid leaves 5 over; the held stack drops by 35 to 29.
		int paid = gi.usePowerForAddition( held.field_77994_a, 1 );
		if ( paid <= 0 )
			return;

		ItemStack part = held.func_77946_l();
		part.field_77994_a = paid;
		ItemStack left = Platform.addItems( inv, part );
		// The held stack is changed in place.
		held.field_77994_a -= paid - (left == null ? 0 : left.field_77994_a);
		recount();
	}

	private void recount()
	{
		long c = 0;
		IGridInterface gi = getGrid();
		// No item, no grid or no power gives a count of 0.
		if ( item != null && gi != null && isPowered() )
		{
			IMEInventory inv = gi.getCellArray();
			if ( inv != null )
				c = inv.countOfItemType( AEItemStack.create( item ) );
		}
		count = c;
		// Runs even when the count is unchanged.
		markForUpdate();
	}

	@Override
	public void onNetworkInventoryChange(ItemList items)
	{
		// With nothing shown the pushed list is ignored.
		if ( item == null )
			return;

		IAEItemStack found = items.findItem( AEItemStack.create( item ) );
		long c = found == null ? 0 : found.getStackSize();
		// Unlike recount, no power check, and an update is sent only on a change.
		if ( c != count )
		{
			count = c;
			markForUpdate();
		}
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			data.writeByte( getAERotationFromDirection( orientation ) );
			data.writeBoolean( locked );
			data.writeBoolean( upgraded );
			data.writeLong( count );
			// 0 marks no item. Only id and damage are sent, so the client's copy carries no NBT.
			data.writeInt( item == null ? 0 : item.field_77993_c );
			data.writeInt( item == null ? 0 : item.func_77960_j() );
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
			orientation = getDirectionFromAERotation( stream.readByte() );
			locked = stream.readBoolean();
			upgraded = stream.readBoolean();
			count = stream.readLong();
			int id = stream.readInt();
			int dmg = stream.readInt();
			// Id 0 becomes null; anything else becomes a new stack of size 1 with the sent damage.
			item = id == 0 ? null : new ItemStack( id, 1, dmg );
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		orientation = getDirectionFromAERotation( tag.func_74771_c( "orientation" ) );
		// A stored rotation that maps to UNKNOWN falls back to NORTH.
		if ( orientation == ForgeDirection.UNKNOWN )
			orientation = ForgeDirection.NORTH;
		locked = tag.func_74767_n( "locked" );
		upgraded = tag.func_74767_n( "upgraded" );
		// No "item" entry means nothing is shown.
		item = tag.func_74764_b( "item" ) ? ItemStack.func_77949_a( tag.func_74775_l( "item" ) ) : null;
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		tag.func_74774_a( "orientation", getAERotationFromDirection( orientation ) );
		tag.func_74757_a( "locked", locked );
		tag.func_74757_a( "upgraded", upgraded );
		// Nothing is written for a null item, which loading reads back as null.
		if ( item != null )
		{
			NBTTagCompound c = new NBTTagCompound();
			item.func_77955_b( c );
			tag.func_74766_a( "item", c );
		}
	}

}
