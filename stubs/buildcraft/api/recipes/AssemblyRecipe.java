// Stand-in for BuildCraft's buildcraft.api.recipes.AssemblyRecipe: assembly-table recipes, kept in a static list.
package buildcraft.api.recipes;

import java.util.LinkedList;

import net.minecraft.item.ItemStack;

public class AssemblyRecipe
{

	public static LinkedList<AssemblyRecipe> assemblyRecipes = new LinkedList<AssemblyRecipe>();

	public final ItemStack[] input;
	public final ItemStack output;
	public final float energy;

	public AssemblyRecipe(ItemStack[] input, int energy, ItemStack output)
	{
		this.input = input;
		this.output = output;
		this.energy = energy;
	}

}
