/*
 * Slot limited to 64 items that accepts the blank pattern material or an assembler pattern that is
 * not yet encoded, and rejects anything else.
 */
package appeng.slot;

import appeng.api.Materials;
import appeng.api.Util;
import appeng.util.Platform;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class SlotUnencodedPattern extends AppEngSlot
{
	public SlotUnencodedPattern(IInventory i, int slotnum, int x, int y) {
		super( i, slotnum, x, y );
	}
	
	@Override
	public int func_75219_a()
	{
		return 64;
	}
	
	@Override
	public boolean func_75214_a(ItemStack i)
	{
		if ( Platform.isSameItem( i, Materials.matBlankPattern ) )
			return true;
		// A pattern must report isEncoded false to be accepted here.
		if ( Util.isAssemblerPattern( i ) )
			return !Util.getAssemblerPattern( i ).isEncoded();
		return false;
	}
}
