/*
 * Slot that accepts only encoded assembler patterns and, on the client, displays a copy of the
 * pattern's output instead of the pattern item.
 */
package appeng.slot;

import appeng.api.Util;
import appeng.api.me.util.IAssemblerPattern;
import appeng.util.Platform;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class SlotValidEncodedPattern extends AppEngSlot
{
	
	public SlotValidEncodedPattern(IInventory i, int slotnum, int x, int y)
	{
		super( i, slotnum, x, y );
	}
	
	@Override
	public ItemStack getDisplayStack()
	{
		// Unlike SlotEncodedPattern there is no switch; on the server, or for items with no
		// pattern, the stored stack is returned.
		if ( Platform.isClient() )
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
