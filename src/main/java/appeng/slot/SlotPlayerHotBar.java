package appeng.slot;

import net.minecraft.inventory.IInventory;

/**
 * A slot of the player's hot bar.
 */
public class SlotPlayerHotBar extends AppEngSlot implements ISlotPlayerSide
{

	/**
	 * Adds nothing but the ISlotPlayerSide marker.
	 */
	public SlotPlayerHotBar(IInventory inv, int idx, int x, int y)
	{
		super( inv, idx, x, y );
	}

}
