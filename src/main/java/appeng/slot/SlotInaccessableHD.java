package appeng.slot;

import net.minecraft.inventory.IInventory;

/**
 * An inaccessible slot whose stack may exceed a normal stack; drawn with the network renderer.
 */
public class SlotInaccessableHD extends SlotInaccessable
{

	public SlotInaccessableHD(IInventory inv, int idx, int x, int y)
	{
		super( inv, idx, x, y );
	}

	/**
	 * No slot limit applies, so the shown count can reach Integer.MAX_VALUE.
	 */
	@Override
	public int func_75219_a()
	{
		return Integer.MAX_VALUE;
	}

}
