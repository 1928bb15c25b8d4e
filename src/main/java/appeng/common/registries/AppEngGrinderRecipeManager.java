/*
 * Holds the grind stone's recipes in one list that is searched in insertion order. Stacks pass
 * through func_77946_l on the way into addRecipe and again in each recipe getter.
 * getRecipeForInput matches on the field_77993_c field and on func_77960_j, where the ore
 * dictionary wildcard matches any value. addOreDiciontaryEntires builds recipes from the
 * configured metal names by looking up the dust, ore and ingot entries for each name.
 */
package appeng.common.registries;

import appeng.api.IAppEngGrinderRecipe;
import appeng.api.IGrinderRecipeManager;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * The grind stone's recipes: an input stack (its size is the amount used), an output and the
 * crank force needed.
 */
public class AppEngGrinderRecipeManager implements IGrinderRecipeManager
{

	/**
	 * A fixed recipe. getRecipeForInput reads its fields directly, while the public getters go
	 * through func_77946_l.
	 */
	static class GrinderRecipe implements IAppEngGrinderRecipe
	{

		final ItemStack input;
		final ItemStack output;
		final int cost;

		GrinderRecipe(ItemStack input, ItemStack output, int cost)
		{
			this.input = input;
			this.output = output;
			this.cost = cost;
		}

		@Override
		public ItemStack getInput()
		{
			return input.func_77946_l();
		}

		@Override
		public ItemStack getOutput()
		{
			return output.func_77946_l();
		}

		@Override
		public int getEnergyCost()
		{
			return cost;
		}

	}

	/**
	 * The first match wins, so a recipe added earlier shadows any later recipe with the same
	 * input.
	 */
	private final List recipes = new ArrayList();

	/**
	 * A null input or output (an item that does not exist) adds nothing.
	 */
	public void addRecipe(ItemStack in, ItemStack out, int cost)
	{
		if ( in == null || out == null )
			return;

		recipes.add( new GrinderRecipe( in.func_77946_l(), out.func_77946_l(), cost ) );
	}

	public IAppEngGrinderRecipe getRecipeForInput(ItemStack input)
	{
		if ( input == null )
			return null;

		for (int x = 0; x < recipes.size(); x++)
		{
			GrinderRecipe r = (GrinderRecipe) recipes.get( x );
			// An input whose func_77960_j is OreDictionary.WILDCARD_VALUE matches every
			// func_77960_j of that item. The field_77994_a of the given stack is not compared
			// here.
			if ( r.input.field_77993_c == input.field_77993_c
					&& (r.input.func_77960_j() == OreDictionary.WILDCARD_VALUE || r.input.func_77960_j() == input.func_77960_j()) )
				return r;
		}

		return null;
	}

	/**
	 * For every configured metal name with a dust in the ore dictionary: ore to two dusts (8) and
	 * ingot to one dust (4).
	 */
	public void addOreDiciontaryEntires()
	{
		for (int x = 0; x < AppEngConfiguration.grinderOres.length; x++)
		{
			// Names are trimmed, so a configured " Copper " looks up "dustCopper". Blank entries
			// are skipped.
			String name = AppEngConfiguration.grinderOres[x].trim();
			if ( name.length() == 0 )
				continue;

			List dusts = OreDictionary.getOres( "dust" + name );
			if ( dusts.isEmpty() )
			{
				if ( AppEngConfiguration.logGrinderOres )
					AppEng.log( "Grinder: no dust" + name + ", skipping " + name );
				continue;
			}

			// Only the first dictionary dust is used as the output, whichever of several
			// registered dusts that is.
			ItemStack dust = ((ItemStack) dusts.get( 0 )).func_77946_l();
			// Sizes 1 and 2 make the ingot recipe yield one dust and the ore recipe yield two.
			dust.field_77994_a = 1;
			ItemStack doubleDust = dust.func_77946_l();
			doubleDust.field_77994_a = 2;

			List ores = OreDictionary.getOres( "ore" + name );
			for (int o = 0; o < ores.size(); o++)
			{
				// Every ore registered under the name becomes its own recipe with input size 1.
				ItemStack in = ((ItemStack) ores.get( o )).func_77946_l();
				in.field_77994_a = 1;
				addRecipe( in, doubleDust, 8 );
				if ( AppEngConfiguration.logGrinderOres )
					AppEng.log( "Grinder: ore" + name + " -> 2 dust" + name );
			}

			List ingots = OreDictionary.getOres( "ingot" + name );
			for (int i = 0; i < ingots.size(); i++)
			{
				ItemStack in = ((ItemStack) ingots.get( i )).func_77946_l();
				in.field_77994_a = 1;
				addRecipe( in, dust, 4 );
				if ( AppEngConfiguration.logGrinderOres )
					AppEng.log( "Grinder: ingot" + name + " -> dust" + name );
			}
		}
	}

}
