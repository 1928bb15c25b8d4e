package appeng.api;

import net.minecraft.item.ItemStack;

/**
 * Compares items whose identity lives in their NBT, such as genomes.
 */
public interface IItemComparisionProvider
{

	/**
	 * Decides whether the registry picks this provider for a stack.
	 */
	boolean canHandle(ItemStack is);

	/**
	 * Called with two stacks of the same id and damage that this provider can handle.
	 */
	boolean isSameItem(ItemStack a, ItemStack b);

}
