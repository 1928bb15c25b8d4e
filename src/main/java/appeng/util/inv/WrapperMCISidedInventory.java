/*
 * Shows the slots an ISidedInventory exposes on one side as a 0-based inventory: index i maps to
 * the i-th entry of that side's slot array. Removal checks the side's extract rule, and the
 * validity check needs both the slot's and the side's insert rules; the other calls forward
 * unchanged.
 */
package appeng.util.inv;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

/**
 * The slots a sided inventory exposes on one side, as a plain inventory that respects the
 * side's insert and extract rules.
 */
public class WrapperMCISidedInventory implements IInventory
{

	private final ISidedInventory inv;
	/**
	 * Must not be null: its ordinal is the side number passed to the sided inventory, and
	 * getAdaptor builds this wrapper only with a non-null side.
	 */
	private final ForgeDirection dir;

	public WrapperMCISidedInventory(ISidedInventory a, ForgeDirection d)
	{
		inv = a;
		dir = d;
	}

	private int[] slots()
	{
		// The slot array is asked for on each call, so the exposed slots follow the inventory's
		// current answer.
		return inv.func_94128_d( dir.ordinal() );
	}

	@Override
	public int func_70302_i_()
	{
		return slots().length;
	}

	@Override
	public ItemStack func_70301_a(int i)
	{
		return inv.func_70301_a( slots()[i] );
	}

	@Override
	public ItemStack func_70298_a(int i, int num)
	{
		int slot = slots()[i];
		ItemStack is = inv.func_70301_a( slot );
		// An empty slot, or a stack this side may not extract, gives null, which AdaptorIInventory
		// skips.
		if ( is == null || !inv.func_102008_b( slot, is, dir.ordinal() ) )
			return null;
		return inv.func_70298_a( slot, num );
	}

	@Override
	public ItemStack func_70304_b(int i)
	{
		return inv.func_70304_b( slots()[i] );
	}

	@Override
	public void func_70299_a(int i, ItemStack itemstack)
	{
		inv.func_70299_a( slots()[i], itemstack );
	}

	@Override
	public String func_70303_b()
	{
		return inv.func_70303_b();
	}

	@Override
	public boolean func_94042_c()
	{
		return inv.func_94042_c();
	}

	@Override
	public int func_70297_j_()
	{
		return inv.func_70297_j_();
	}

	@Override
	public void func_70296_d()
	{
		inv.func_70296_d();
	}

	@Override
	public boolean func_70300_a(EntityPlayer entityplayer)
	{
		return inv.func_70300_a( entityplayer );
	}

	@Override
	public void func_70295_k_()
	{
		inv.func_70295_k_();
	}

	@Override
	public void func_70305_f()
	{
		inv.func_70305_f();
	}

	@Override
	public boolean func_94041_b(int i, ItemStack itemstack)
	{
		int slot = slots()[i];
		// Both the slot's general check and the side's insert check must pass.
		return inv.func_94041_b( slot, itemstack ) && inv.func_102007_a( slot, itemstack, dir.ordinal() );
	}

}
