/*
 * Presents a window of consecutive slots of another inventory as a smaller inventory, adding first
 * to every index before forwarding, while all other calls go straight to the wrapped inventory.
 * getAdaptor uses it to limit a player's inventory to at most its first 36 slots. Indices are not
 * checked against size, so callers must stay within 0 to size - 1.
 */
package appeng.util.inv;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * A view of size consecutive slots of an inventory, starting at firstSlot.
 */
public class WrapperInventoryRange implements IInventory
{

	private final IInventory src;
	private final int first;
	private final int size;
	/**
	 * When true, func_94041_b accepts every item without asking the wrapped inventory.
	 */
	private final boolean ignoreValidItems;

	public WrapperInventoryRange(IInventory inv, int firstSlot, int inventorySize, boolean ignoreValid)
	{
		src = inv;
		first = firstSlot;
		size = inventorySize;
		ignoreValidItems = ignoreValid;
	}

	@Override
	public int func_70302_i_()
	{
		return size;
	}

	@Override
	public ItemStack func_70301_a(int i)
	{
		// With first 9, index 0 reads slot 9 of the wrapped inventory.
		return src.func_70301_a( first + i );
	}

	@Override
	public ItemStack func_70298_a(int i, int num)
	{
		return src.func_70298_a( first + i, num );
	}

	@Override
	public ItemStack func_70304_b(int i)
	{
		return src.func_70304_b( first + i );
	}

	@Override
	public void func_70299_a(int i, ItemStack itemstack)
	{
		src.func_70299_a( first + i, itemstack );
	}

	@Override
	public String func_70303_b()
	{
		return src.func_70303_b();
	}

	@Override
	public boolean func_94042_c()
	{
		return src.func_94042_c();
	}

	@Override
	public int func_70297_j_()
	{
		// The stack limit is the wrapped inventory's; the range does not narrow it.
		return src.func_70297_j_();
	}

	@Override
	public void func_70296_d()
	{
		src.func_70296_d();
	}

	@Override
	public boolean func_70300_a(EntityPlayer entityplayer)
	{
		return src.func_70300_a( entityplayer );
	}

	@Override
	public void func_70295_k_()
	{
		src.func_70295_k_();
	}

	@Override
	public void func_70305_f()
	{
		src.func_70305_f();
	}

	/**
	 * With ignoreValidItems any item is accepted, whatever the wrapped inventory says.
	 */
	@Override
	public boolean func_94041_b(int i, ItemStack itemstack)
	{
		if ( ignoreValidItems )
			return true;
		return src.func_94041_b( first + i, itemstack );
	}

}
