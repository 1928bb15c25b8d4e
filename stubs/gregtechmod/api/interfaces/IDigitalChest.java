// Stand-in for GregTech's gregtechmod.api.interfaces.IDigitalChest: a quantum/digital chest tile.
package gregtechmod.api.interfaces;

import net.minecraft.item.ItemStack;

public interface IDigitalChest
{

	/** The stored stack (with its count), or an empty array. */
	ItemStack[] getStoredItemData();

	int getMaxItemCount();

	boolean isDigitalChest();

}
