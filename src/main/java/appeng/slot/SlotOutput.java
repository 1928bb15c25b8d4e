/*
 * Wraps one inventory index; its single override answers false for every stack, which leaves only
 * taking.
 */
package appeng.slot;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Take-only output slot.
 */
public class SlotOutput extends AppEngSlot
{

	public SlotOutput(IInventory inv, int idx, int x, int y)
	{
		super( inv, idx, x, y );
	}

	@Override
	public boolean func_75214_a(ItemStack is)
	{
		return false;
	}

}
