package appeng.slot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * A slot that is shown but switched off: no insert, no take.
 */
public class SlotDisabled extends AppEngSlot
{

	public SlotDisabled(IInventory inv, int idx, int x, int y)
	{
		super( inv, idx, x, y );
	}

	/**
	 * Every stack is refused, so nothing can be inserted.
	 */
	@Override
	public boolean func_75214_a(ItemStack is)
	{
		return false;
	}

	/**
	 * Taking is refused for every player.
	 */
	@Override
	public boolean func_82869_a(EntityPlayer player)
	{
		return false;
	}

}
