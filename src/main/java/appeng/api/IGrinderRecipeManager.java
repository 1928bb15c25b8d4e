package appeng.api;

import net.minecraft.item.ItemStack;

public interface IGrinderRecipeManager
{

	/**
	 * in's size is taken per grind, and cost is the crank force one grind needs.
	 */
	void addRecipe(ItemStack in, ItemStack out, int cost);

	/**
	 * Null when no recipe takes the item.
	 */
	IAppEngGrinderRecipe getRecipeForInput(ItemStack input);

}
