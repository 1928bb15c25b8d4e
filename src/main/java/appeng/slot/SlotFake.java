package appeng.slot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * A configuration slot: a click stores a one item copy of what the player holds (an empty hand
 * clears it); the player keeps the item.
 */
public class SlotFake extends AppEngSlot
{

	public SlotFake(IInventory inv, int idx, int x, int y)
	{
		super( inv, idx, x, y );
	}

	/**
	 * Sets the slot to a copy of the held stack, or clears it.
	 */
	public void setFake(ItemStack held)
	{
		if ( held == null )
		{
			func_75215_d( null );
			return;
		}

		ItemStack copy = held.func_77946_l();
		// Only one item is stored. Holding 64 stone sets the slot to 1 stone, and the player keeps
		// all 64.
		copy.field_77994_a = 1;
		func_75215_d( copy );
	}

	/**
	 * The stored copy cannot be picked up.
	 */
	@Override
	public boolean func_82869_a(EntityPlayer player)
	{
		return false;
	}

	/**
	 * Splitting never removes the stored copy either.
	 */
	@Override
	public ItemStack func_75209_a(int amount)
	{
		return null;
	}

}
