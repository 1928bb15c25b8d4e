package appeng.slot;

import net.minecraft.inventory.IInventory;

/**
 * A slot of a crafting grid.
 */
public class SlotCraftingMatrix extends AppEngSlot
{

	/**
	 * Adds no behaviour. Only its type sets it apart from other slots.
	 */
	public SlotCraftingMatrix(IInventory inv, int idx, int x, int y)
	{
		super( inv, idx, x, y );
	}

}
