// Stand-in for Minecraft 1.5's net.minecraft.inventory.InventoryCrafting: a crafting grid that tells its container about changes.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InventoryCrafting implements IInventory
{

	private ItemStack[] field_70466_a;
	private int field_70464_b;
	private Container field_70465_c;

	public InventoryCrafting(Container eventHandler, int width, int height)
	{
		field_70466_a = new ItemStack[width * height];
		field_70465_c = eventHandler;
		field_70464_b = width;
	}

	@Override
	public int func_70302_i_()
	{
		return field_70466_a.length;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return slot >= func_70302_i_() ? null : field_70466_a[slot];
	}

	// getStackInRowAndColumn
	public ItemStack func_70463_b(int column, int row)
	{
		if ( column >= 0 && column < field_70464_b )
			return func_70301_a( column + row * field_70464_b );
		return null;
	}

	@Override
	public String func_70303_b()
	{
		return "container.crafting";
	}

	@Override
	public boolean func_94042_c()
	{
		return false;
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		ItemStack is = field_70466_a[slot];
		field_70466_a[slot] = null;
		return is;
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		if ( field_70466_a[slot] == null )
			return null;

		ItemStack out;
		if ( field_70466_a[slot].field_77994_a <= amount )
		{
			out = field_70466_a[slot];
			field_70466_a[slot] = null;
		}
		else
		{
			out = field_70466_a[slot].func_77979_a( amount );
			if ( field_70466_a[slot].field_77994_a == 0 )
				field_70466_a[slot] = null;
		}

		field_70465_c.func_75130_a( this );
		return out;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		field_70466_a[slot] = stack;
		field_70465_c.func_75130_a( this );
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
