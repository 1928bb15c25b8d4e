// Stand-in for Thermal Expansion's thermalexpansion.api.crafting.IPulverizerRecipe: one pulverizer recipe.
package thermalexpansion.api.crafting;

import net.minecraft.item.ItemStack;

public interface IPulverizerRecipe
{

	ItemStack getInput();

	ItemStack getPrimaryOutput();

	int getEnergy();

}
