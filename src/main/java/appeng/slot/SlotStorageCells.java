/*
 * Slot that accepts only items AppEngCellRegistry.isCell reports as cells; the container and
 * player arguments are not used.
 */
package appeng.slot;

import appeng.common.registries.AppEngCellRegistry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class SlotStorageCells extends AppEngSlot
{
	
	public SlotStorageCells(IInventory inv, Container con, EntityPlayer p, int idx, int x, int y) {
		super( inv, idx, x, y );
	}
	
	@Override
	public boolean func_75214_a(ItemStack i)
	{
		return AppEngCellRegistry.isCell( i );
	}
}
