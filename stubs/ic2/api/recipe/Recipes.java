// Stand-in for IC2's ic2.api.recipe.Recipes: the machines' recipe lists, kept so a run can read them back.
package ic2.api.recipe;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class Recipes
{

	private static class MachineRecipes implements IMachineRecipeManager
	{

		private final Map<ItemStack, ItemStack> recipes = new LinkedHashMap<ItemStack, ItemStack>();

		@Override
		public void addRecipe(ItemStack input, ItemStack output)
		{
			recipes.put( input, output );
		}

		@Override
		public Map<ItemStack, ItemStack> getRecipes()
		{
			return recipes;
		}
	}

	public static IMachineRecipeManager macerator = new MachineRecipes();
	public static IMachineRecipeManager compressor = new MachineRecipes();

}
