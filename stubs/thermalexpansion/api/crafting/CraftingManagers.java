// Stand-in for Thermal Expansion's thermalexpansion.api.crafting.CraftingManagers: the pulverizer recipes, kept so a run can read them back.
package thermalexpansion.api.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class CraftingManagers
{

	private static class PulverizerRecipe implements IPulverizerRecipe
	{

		final int energy;
		final ItemStack input;
		final ItemStack primaryOutput;

		PulverizerRecipe(int energy, ItemStack input, ItemStack primaryOutput)
		{
			this.energy = energy;
			this.input = input;
			this.primaryOutput = primaryOutput;
		}

		@Override
		public ItemStack getInput()
		{
			return input;
		}

		@Override
		public ItemStack getPrimaryOutput()
		{
			return primaryOutput;
		}

		@Override
		public int getEnergy()
		{
			return energy;
		}
	}

	private static class PulverizerManager implements IPulverizerManager
	{

		private final List<IPulverizerRecipe> recipes = new ArrayList<IPulverizerRecipe>();

		@Override
		public boolean addRecipe(int energy, ItemStack input, ItemStack primaryOutput, boolean overwrite)
		{
			for (int x = 0; x < recipes.size(); x++)
			{
				ItemStack in = recipes.get( x ).getInput();
				if ( in.field_77993_c == input.field_77993_c && in.func_77960_j() == input.func_77960_j() )
				{
					if ( !overwrite )
						return false;
					recipes.remove( x );
					break;
				}
			}
			recipes.add( new PulverizerRecipe( energy, input.func_77946_l(), primaryOutput.func_77946_l() ) );
			return true;
		}

		@Override
		public IPulverizerRecipe[] getRecipeList()
		{
			return recipes.toArray( new IPulverizerRecipe[recipes.size()] );
		}
	}

	/**
	 * Filled in here with a list-backed manager, whereas in Thermal Expansion's API this field is
	 * declared empty and Thermal Expansion itself assigns it when it loads.
	 */
	public static IPulverizerManager pulverizerManager = new PulverizerManager();

}
