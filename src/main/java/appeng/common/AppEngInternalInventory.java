/*
 * Backs a tile's item slots with a plain array. After each split, set or inventory-changed call it
 * reports to owner.InvChanged, passing the slot and the kind of operation. The general change uses
 * slot -1. Reading from NBT replaces every slot but sends no notice. Every item and every player
 * are accepted, and the stack limit is maxStack, 64 by default.
 */
package appeng.common;

import appeng.interfaces.InvOperation;
import appeng.me.tile.IInternalInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Fixed size inventory kept inside a tile; every change is reported to its owner (which may be
 * null). Saved as one compound per slot under "#"+slot.
 */
public class AppEngInternalInventory implements IInventory, IInternalInventory
{

	protected IInventoryNotifyable owner;
	protected ItemStack[] inv;
	protected int maxStack = 64;

	public AppEngInternalInventory(IInventoryNotifyable owner, int size)
	{
		this.owner = owner;
		inv = new ItemStack[size];
	}

	public boolean isEmpty()
	{
		for (int x = 0; x < inv.length; x++)
			if ( inv[x] != null )
				return false;
		return true;
	}

	@Override
	public int func_70302_i_()
	{
		return inv.length;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return inv[slot];
	}

	/**
	 * Takes up to amount from the slot. A stack no larger than amount is handed over whole and the
	 * slot is emptied; otherwise the split comes off it. For example, with 10 in the slot and
	 * amount 4, this returns 4 and leaves 6.
	 */
	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		if ( inv[slot] == null )
			return null;

		ItemStack split;
		if ( inv[slot].field_77994_a <= amount )
		{
			split = inv[slot];
			inv[slot] = null;
		}
		else
		{
			split = inv[slot].func_77979_a( amount );
			if ( inv[slot].field_77994_a <= 0 )
				inv[slot] = null;
		}

		notifyOwner( slot, InvOperation.decrStackSize );
		return split;
	}

	/**
	 * Always null, and the slot keeps its stack.
	 */
	@Override
	public ItemStack func_70304_b(int slot)
	{
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		inv[slot] = stack;
		notifyOwner( slot, InvOperation.setInventorySlotContents );
	}

	@Override
	public String func_70303_b()
	{
		return "appeng-internal";
	}

	@Override
	public boolean func_94042_c()
	{
		return false;
	}

	@Override
	public int func_70297_j_()
	{
		return maxStack;
	}

	@Override
	public void func_70296_d()
	{
		notifyOwner( -1, InvOperation.onInventoryChanged );
	}

	@Override
	public boolean func_70300_a(EntityPlayer player)
	{
		return true;
	}

	@Override
	public void func_70295_k_()
	{
	}

	@Override
	public void func_70305_f()
	{
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack)
	{
		return true;
	}

	private void notifyOwner(int slot, InvOperation op)
	{
		if ( owner != null )
			owner.InvChanged( this, slot, op );
	}

	public void writeToNBT(NBTTagCompound data)
	{
		// Every slot writes a compound under its key, an empty compound for an empty slot.
		for (int x = 0; x < inv.length; x++)
		{
			NBTTagCompound c = new NBTTagCompound();
			if ( inv[x] != null )
				inv[x].func_77955_b( c );
			data.func_74766_a( "#" + x, c );
		}
	}

	/**
	 * Loads without telling the owner: the owner is usually still loading itself.
	 */
	public void readFromNBT(NBTTagCompound data)
	{
		// Null data leaves the slots as they are.
		if ( data == null )
			return;

		for (int x = 0; x < inv.length; x++)
		{
			// A missing key clears the slot, so no stack from before the load is kept.
			if ( data.func_74764_b( "#" + x ) )
				inv[x] = ItemStack.func_77949_a( data.func_74775_l( "#" + x ) );
			else
				inv[x] = null;
		}
	}

}
