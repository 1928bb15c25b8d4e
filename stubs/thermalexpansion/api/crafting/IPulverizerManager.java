// Stand-in for Thermal Expansion's thermalexpansion.api.crafting.IPulverizerManager: the pulverizer's recipes.
package thermalexpansion.api.crafting;

import net.minecraft.item.ItemStack;

public interface IPulverizerManager
{

	/**
	 * False when a recipe for the input exists and overwrite is not set.
	 */
	boolean addRecipe(int energy, ItemStack input, ItemStack primaryOutput, boolean overwrite);

	IPulverizerRecipe[] getRecipeList();

}
