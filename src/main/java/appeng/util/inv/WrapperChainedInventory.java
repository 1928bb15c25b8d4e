/*
 * Joins a list of inventories into one IInventory whose slot numbers run through each inventory in
 * list order. invFor and slotFor walk the list the same way, subtracting each size until the index
 * falls inside one inventory, so every slot call is forwarded there with a local index. Sizes are
 * read on every call, so an inventory that changes size is followed as it changes.
 */
package appeng.util.inv;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * The slots of several inventories one after the other, as one inventory.
 */
public class WrapperChainedInventory implements IInventory
{

	private final List<IInventory> l;

	public WrapperChainedInventory(List inventories)
	{
		// The list is copied, so later changes to the caller's list are not seen.
		l = new ArrayList<IInventory>( inventories );
	}

	private IInventory invFor(int slot)
	{
		for (IInventory inv : l)
		{
			// With sizes 27 and 9, slot 30 passes the first inventory (30 is not below 27),
			// becomes 3, and maps to slot 3 of the second.
			if ( slot < inv.func_70302_i_() )
				return inv;
			slot -= inv.func_70302_i_();
		}
		// Indices past the total size give null, which every caller treats as an empty or refusing
		// slot.
		return null;
	}

	private int slotFor(int slot)
	{
		for (IInventory inv : l)
		{
			if ( slot < inv.func_70302_i_() )
				return slot;
			slot -= inv.func_70302_i_();
		}
		// Reaches -1 only when invFor also returns null, so it is never passed on.
		return -1;
	}

	@Override
	public int func_70302_i_()
	{
		int s = 0;
		for (IInventory inv : l)
			s += inv.func_70302_i_();
		return s;
	}

	@Override
	public ItemStack func_70301_a(int i)
	{
		IInventory inv = invFor( i );
		if ( inv == null )
			return null;
		return inv.func_70301_a( slotFor( i ) );
	}

	@Override
	public ItemStack func_70298_a(int i, int num)
	{
		IInventory inv = invFor( i );
		if ( inv == null )
			return null;
		return inv.func_70298_a( slotFor( i ), num );
	}

	@Override
	public ItemStack func_70304_b(int i)
	{
		IInventory inv = invFor( i );
		if ( inv == null )
			return null;
		return inv.func_70304_b( slotFor( i ) );
	}

	@Override
	public void func_70299_a(int i, ItemStack itemstack)
	{
		IInventory inv = invFor( i );
		if ( inv != null )
			inv.func_70299_a( slotFor( i ), itemstack );
	}

	@Override
	public String func_70303_b()
	{
		return "ChainedInv";
	}

	@Override
	public boolean func_94042_c()
	{
		return false;
	}

	/**
	 * The smallest limit of the chained inventories.
	 */
	@Override
	public int func_70297_j_()
	{
		// Starting from 64 means the result is never above 64 even when every inventory allows
		// more; an empty list gives 64.
		int min = 64;
		for (IInventory inv : l)
			min = Math.min( min, inv.func_70297_j_() );
		return min;
	}

	@Override
	public void func_70296_d()
	{
		for (IInventory inv : l)
			inv.func_70296_d();
	}

	@Override
	public boolean func_70300_a(EntityPlayer entityplayer)
	{
		return false;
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
	public boolean func_94041_b(int i, ItemStack itemstack)
	{
		IInventory inv = invFor( i );
		// Whether an item is accepted is decided by the inventory that owns the slot.
		if ( inv == null )
			return false;
		return inv.func_94041_b( slotFor( i ), itemstack );
	}

}
