package appeng.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;

/**
 * A slot-less container, the owner of scratch crafting grids used for recipe look-ups.
 */
public class ContainerNull extends Container
{

	@Override
	public boolean func_75145_c(EntityPlayer player)
	{
		// No player can use it; it only owns scratch crafting grids, and their change notices are
		// ignored.
		return false;
	}

	@Override
	public void func_75130_a(IInventory inv)
	{
	}

}
