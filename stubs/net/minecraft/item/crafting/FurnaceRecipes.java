// Stand-in for Minecraft 1.5's net.minecraft.item.crafting.FurnaceRecipes (with Forge's metadata recipes): smelting results by id and by id+metadata.
package net.minecraft.item.crafting;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class FurnaceRecipes
{

	private static final FurnaceRecipes field_77606_a = new FurnaceRecipes();
	private Map field_77604_b = new HashMap();
	private Map<List<Integer>, ItemStack> metaSmeltingList = new HashMap<List<Integer>, ItemStack>();

	public static final FurnaceRecipes func_77602_a()
	{
		return field_77606_a;
	}

	/**
	 * The xp argument is dropped in this stub, and unlike Minecraft no smelting recipes are
	 * registered up front.
	 */
	public void func_77600_a(int id, ItemStack output, float xp)
	{
		field_77604_b.put( Integer.valueOf( id ), output );
	}

	public void addSmelting(int id, int metadata, ItemStack output, float xp)
	{
		metaSmeltingList.put( Arrays.asList( id, metadata ), output );
	}

	public ItemStack getSmeltingResult(ItemStack input)
	{
		if ( input == null )
			return null;

		ItemStack out = metaSmeltingList.get( Arrays.asList( input.field_77993_c, input.func_77960_j() ) );
		if ( out != null )
			return out;

		return (ItemStack) field_77604_b.get( Integer.valueOf( input.field_77993_c ) );
	}

}
