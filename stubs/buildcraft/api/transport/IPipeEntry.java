// Stand-in for BuildCraft's buildcraft.api.transport.IPipeEntry: a tile items can be inserted into.
package buildcraft.api.transport;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

public interface IPipeEntry
{

	void entityEntering(ItemStack payload, ForgeDirection orientation);

	boolean acceptItems();

}
