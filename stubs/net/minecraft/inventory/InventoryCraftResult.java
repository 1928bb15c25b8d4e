// Stand-in for Minecraft 1.5's net.minecraft.inventory.InventoryCraftResult: the one-slot crafting output.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InventoryCraftResult implements IInventory
{

	private ItemStack[] field_70467_a = new ItemStack[1];

	@Override
	public int func_70302_i_()
	{
		return 1;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return field_70467_a[0];
	}

	@Override
	public String func_70303_b()
	{
		return "Result";
	}

	@Override
	public boolean func_94042_c()
	{
		return false;
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		ItemStack is = field_70467_a[0];
		field_70467_a[0] = null;
		return is;
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		ItemStack is = field_70467_a[0];
		field_70467_a[0] = null;
		return is;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		field_70467_a[0] = stack;
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public void func_70296_d()
	{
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

}
