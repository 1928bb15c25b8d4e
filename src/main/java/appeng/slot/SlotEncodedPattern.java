/*
 * Pattern slot that accepts only encoded assembler patterns; when built with showOutputs, the
 * client shows a copy of the pattern's output in place of the pattern item.
 */
package appeng.slot;

import appeng.api.Util;
import appeng.api.me.util.IAssemblerPattern;
import appeng.util.Platform;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class SlotEncodedPattern extends AppEngSlot
{
	
	boolean showOutput = false;
	
	public SlotEncodedPattern(IInventory i, int slotnum, int x, int y, boolean showOutputs) {
		super( i, slotnum, x, y );
		showOutput = showOutputs;
	}
	
	@Override
	public ItemStack getDisplayStack()
	{
		// On the server, without showOutput, or for an item with no pattern, the stored stack is
		// shown unchanged.
		if ( showOutput && Platform.isClient() )
		{
			ItemStack is = super.func_75211_c();
			if ( is != null )
			{
				IAssemblerPattern ap = Util.getAssemblerPattern( is );
				if ( ap != null )
					return ap.getOutput().func_77946_l();
			}
		}
		
		return super.func_75211_c();
	}
	
	@Override
	public boolean func_75214_a(ItemStack i)
	{
		if ( Util.isAssemblerPattern( i ) )
			return Util.getAssemblerPattern( i ).isEncoded();
		return false;
	}
}
