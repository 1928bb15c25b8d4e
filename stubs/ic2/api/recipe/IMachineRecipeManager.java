// Stand-in for IC2's ic2.api.recipe.IMachineRecipeManager: one machine's input -> output recipes.
package ic2.api.recipe;

import java.util.Map;

import net.minecraft.item.ItemStack;

public interface IMachineRecipeManager
{

	void addRecipe(ItemStack input, ItemStack output);

	Map<ItemStack, ItemStack> getRecipes();

}
