package appeng.slot;

import net.minecraft.inventory.IInventory;

/**
 * A slot of the player's main inventory.
 */
public class SlotPlayerInv extends AppEngSlot implements ISlotPlayerSide
{

	/**
	 * Adds nothing but the ISlotPlayerSide marker.
	 */
	public SlotPlayerInv(IInventory inv, int idx, int x, int y)
	{
		super( inv, idx, x, y );
	}

}
