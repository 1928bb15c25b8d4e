/*
 * Base slot that adds a validity state, reset to NotAvailable on construction and by func_75218_e,
 * and a one-shot isDisplay flag that makes the next func_75211_c call return getDisplayStack
 * instead of the stored stack.
 */
package appeng.slot;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class AppEngSlot extends Slot
{
	
	public enum hasCalculatedValidness
	{
		NotAvailable, Valid, Invalid
	}
	
	public hasCalculatedValidness isValid;
	
	@Override
	public void func_75218_e()
	{
		super.func_75218_e();
		isValid = hasCalculatedValidness.NotAvailable;
	}
	
	public AppEngSlot(IInventory inv, int idx, int x, int y) {
		
		super(inv, idx, x, y);
		isValid = hasCalculatedValidness.NotAvailable;
	}
	
	public boolean isDisplay = false;
	
	@Override
	public ItemStack func_75211_c()
	{
		if ( isDisplay )
		{
			// The flag is cleared before returning, so each setting affects only one read.
			isDisplay = false;
			return getDisplayStack();
		}
		return super.func_75211_c();
	}
	
	public ItemStack getDisplayStack()
	{
		return super.func_75211_c();
	}
}
