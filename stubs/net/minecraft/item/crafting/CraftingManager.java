// Stand-in for Minecraft 1.5's net.minecraft.item.crafting.CraftingManager: the recipe list, holding of the game's own recipes only planks from logs and sticks from planks.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class CraftingManager
{

	private static final CraftingManager field_77598_a = new CraftingManager();
	private List field_77597_b = new ArrayList();

	private CraftingManager()
	{
		func_77596_b( new ItemStack( Block.field_71988_x, 4 ), Block.field_71951_J );
		func_92103_a( new ItemStack( Item.field_77669_D, 4 ), "P", "P", 'P', Block.field_71988_x );
	}

	public static final CraftingManager func_77594_a()
	{
		return field_77598_a;
	}

	public ShapedRecipes func_92103_a(ItemStack output, Object... recipe)
	{
		String shape = "";
		int i = 0;
		int width = 0;
		int height = 0;

		if ( recipe[i] instanceof String[] )
		{
			String[] rows = (String[]) recipe[i++];

			for (String row : rows)
			{
				++height;
				width = row.length();
				shape = shape + row;
			}
		}
		else
		{
			while (recipe[i] instanceof String)
			{
				String row = (String) recipe[i++];
				++height;
				width = row.length();
				shape = shape + row;
			}
		}

		HashMap keys = new HashMap();

		for (; i < recipe.length; i += 2)
		{
			Character c = (Character) recipe[i];
			ItemStack is = null;

			if ( recipe[i + 1] instanceof Item )
				is = new ItemStack( (Item) recipe[i + 1] );
			else if ( recipe[i + 1] instanceof Block )
				is = new ItemStack( (Block) recipe[i + 1], 1, 32767 );
			else if ( recipe[i + 1] instanceof ItemStack )
				is = (ItemStack) recipe[i + 1];

			keys.put( c, is );
		}

		ItemStack[] items = new ItemStack[width * height];

		for (int x = 0; x < width * height; ++x)
		{
			char c = shape.charAt( x );

			if ( keys.containsKey( Character.valueOf( c ) ) )
				items[x] = ((ItemStack) keys.get( Character.valueOf( c ) )).func_77946_l();
			else
				items[x] = null;
		}

		ShapedRecipes r = new ShapedRecipes( width, height, items, output );
		field_77597_b.add( r );
		return r;
	}

	public void func_77596_b(ItemStack output, Object... recipe)
	{
		ArrayList items = new ArrayList();

		for (Object o : recipe)
		{
			if ( o instanceof ItemStack )
				items.add( ((ItemStack) o).func_77946_l() );
			else if ( o instanceof Item )
				items.add( new ItemStack( (Item) o ) );
			else if ( o instanceof Block )
				items.add( new ItemStack( (Block) o ) );
			else
				throw new RuntimeException( "Invalid shapeless recipy!" );
		}

		field_77597_b.add( new ShapelessRecipes( output, items ) );
	}

	/**
	 * Minecraft first merges two damaged copies of the same tool into one repaired tool before
	 * trying any recipe; this stub has no such step.
	 */
	public ItemStack func_82787_a(InventoryCrafting inv, World world)
	{
		// Recipes are tried in the order they were added, while Minecraft sorts its own recipes at
		// startup so shaped ones are tried before shapeless ones.
		for (int i = 0; i < field_77597_b.size(); ++i)
		{
			IRecipe r = (IRecipe) field_77597_b.get( i );

			if ( r.func_77569_a( inv, world ) )
				return r.func_77572_b( inv );
		}

		return null;
	}

	public List func_77592_b()
	{
		return field_77597_b;
	}

}
