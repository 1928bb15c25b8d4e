// Stand-in for Factorization's factorization.common.TileEntityBarrel: a barrel tile, seen by other mods only as its inventory (the mod tests its class name).
package factorization.common;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class TileEntityBarrel extends TileEntity implements IInventory
{

	private final ItemStack[] slots = new ItemStack[2];

	@Override
	public int func_70302_i_()
	{
		return slots.length;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return slots[slot];
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		if ( slots[slot] == null )
			return null;
		ItemStack out = slots[slot].func_77979_a( amount );
		if ( slots[slot].field_77994_a <= 0 )
			slots[slot] = null;
		return out;
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		slots[slot] = stack;
	}

	@Override
	public String func_70303_b()
	{
		return "Barrel";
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
