// Stand-in for Minecraft 1.5's net.minecraft.inventory.Slot: only the members the mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot
{

	private final int field_75225_a;
	public final IInventory field_75224_c;
	public int field_75222_d;
	public int field_75223_e;
	public int field_75221_f;

	public Slot(IInventory inv, int slotIndex, int x, int y)
	{
		field_75224_c = inv;
		field_75225_a = slotIndex;
		field_75223_e = x;
		field_75221_f = y;
	}

	public void func_75220_a(ItemStack current, ItemStack original)
	{
		if ( current != null && original != null )
		{
			if ( current.field_77993_c == original.field_77993_c )
			{
				int diff = original.field_77994_a - current.field_77994_a;
				if ( diff > 0 )
					func_75210_a( current, diff );
			}
		}
	}

	protected void func_75210_a(ItemStack stack, int amount)
	{
	}

	protected void func_75208_c(ItemStack stack)
	{
	}

	public void func_82870_a(EntityPlayer player, ItemStack stack)
	{
		func_75218_e();
	}

	public boolean func_75214_a(ItemStack stack)
	{
		return true;
	}

	public ItemStack func_75211_c()
	{
		return field_75224_c.func_70301_a( field_75225_a );
	}

	public boolean func_75216_d()
	{
		return func_75211_c() != null;
	}

	public void func_75215_d(ItemStack stack)
	{
		field_75224_c.func_70299_a( field_75225_a, stack );
		func_75218_e();
	}

	public void func_75218_e()
	{
		field_75224_c.func_70296_d();
	}

	public int func_75219_a()
	{
		return field_75224_c.func_70297_j_();
	}

	public ItemStack func_75209_a(int amount)
	{
		return field_75224_c.func_70298_a( field_75225_a, amount );
	}

	public boolean func_75217_a(IInventory inv, int slot)
	{
		return inv == field_75224_c && slot == field_75225_a;
	}

	public boolean func_82869_a(EntityPlayer player)
	{
		return true;
	}

	// Forge's getter for the index in the slot's inventory.
	public int getSlotIndex()
	{
		return field_75225_a;
	}

}
