/*
 * Two overrides decide the slot: a type test for what may go in, and a fixed value of 1 for the
 * other.
 */
package appeng.slot;

import appeng.api.Items;
import appeng.util.Platform;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Accepts only wireless terminals.
 */
public class SlotWirelessTerminal extends AppEngSlot
{

	public SlotWirelessTerminal(IInventory inv, int idx, int x, int y)
	{
		super( inv, idx, x, y );
	}

	@Override
	public boolean func_75214_a(ItemStack is)
	{
		// Null stacks are refused, and so is every stack while no wireless terminal item exists,
		// before the type test runs.
		return is != null && Items.itemWirelessTerminal != null && Platform.isSameItemType( is, Items.itemWirelessTerminal );
	}

	@Override
	public int func_75219_a()
	{
		return 1;
	}

}
