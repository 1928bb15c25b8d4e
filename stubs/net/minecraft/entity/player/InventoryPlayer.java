// Stand-in for Minecraft 1.5's net.minecraft.entity.player.InventoryPlayer: the 36 slots (0-8 hotbar), the selected slot and the stack on the cursor.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Holds no armor slots, so its size is 36 where Minecraft's counts 40.
 */
public class InventoryPlayer implements IInventory
{

	public ItemStack[] field_70462_a = new ItemStack[36];
	public int field_70461_c;
	public EntityPlayer field_70458_d;
	public boolean field_70459_e;
	private ItemStack itemStack;

	public InventoryPlayer(EntityPlayer player)
	{
		field_70458_d = player;
	}

	public ItemStack func_70448_g()
	{
		return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[ field_70461_c ] : null;
	}

	public ItemStack func_70445_o()
	{
		return itemStack;
	}

	public void func_70437_b(ItemStack is)
	{
		itemStack = is;
	}

	@Override
	public int func_70302_i_()
	{
		return field_70462_a.length;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return field_70462_a[ slot ];
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		ItemStack is = field_70462_a[ slot ];
		if ( is == null )
			return null;
		if ( is.field_77994_a <= amount )
		{
			field_70462_a[ slot ] = null;
			return is;
		}
		ItemStack out = is.func_77979_a( amount );
		if ( is.field_77994_a == 0 )
			field_70462_a[ slot ] = null;
		return out;
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		ItemStack is = field_70462_a[ slot ];
		field_70462_a[ slot ] = null;
		return is;
	}

	@Override
	public void func_70299_a(int slot, ItemStack is)
	{
		field_70462_a[ slot ] = is;
	}

	@Override
	public String func_70303_b()
	{
		return "container.inventory";
	}

	@Override
	public boolean func_94042_c()
	{
		return false;
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public void func_70296_d()
	{
		field_70459_e = true;
	}

	/**
	 * Ignores the player argument; Minecraft also requires that player to be within distance
	 * squared 64.
	 */
	@Override
	public boolean func_70300_a(EntityPlayer player)
	{
		return !field_70458_d.field_70128_L;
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
	public boolean func_94041_b(int slot, ItemStack is)
	{
		return true;
	}
}
