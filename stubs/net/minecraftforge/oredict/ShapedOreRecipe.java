// Stand-in for Forge's net.minecraftforge.oredict.ShapedOreRecipe: a shaped recipe whose entries may be ore names.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

/**
 * Parses its arguments and matches the pattern at each offset, also mirrored unless turned off, as
 * Forge's class does; the grid it scans is sized differently.
 */
public class ShapedOreRecipe implements IRecipe
{

	private ItemStack output = null;
	// Each entry: null (empty), an ItemStack, or the live ArrayList of an ore name.
	private Object[] input = null;
	private int width = 0;
	private int height = 0;
	private boolean mirrored = true;

	public ShapedOreRecipe(Block result, Object... recipe)
	{
		this( new ItemStack( result ), recipe );
	}

	public ShapedOreRecipe(Item result, Object... recipe)
	{
		this( new ItemStack( result ), recipe );
	}

	/**
	 * recipe: [Boolean mirrored,] rows (Strings or a String[]), then pairs of Character and
	 * ItemStack / Item / Block / ore-name String; keys not in the rows are ignored.
	 */
	public ShapedOreRecipe(ItemStack result, Object... recipe)
	{
		output = result.func_77946_l();

		String shape = "";
		int idx = 0;

		if ( recipe[idx] instanceof Boolean )
		{
			mirrored = (Boolean) recipe[idx];
			if ( recipe[idx + 1] instanceof Object[] )
				recipe = (Object[]) recipe[idx + 1];
			else
				idx = 1;
		}

		if ( recipe[idx] instanceof String[] )
		{
			for (String s : (String[]) recipe[idx++])
			{
				width = s.length();
				shape += s;
				height++;
			}
		}
		else
		{
			while (recipe[idx] instanceof String)
			{
				String s = (String) recipe[idx++];
				shape += s;
				width = s.length();
				height++;
			}
		}

		if ( width * height != shape.length() )
			throw new RuntimeException( "Invalid shaped ore recipe: rows of unequal length" );

		HashMap<Character, Object> itemMap = new HashMap<Character, Object>();

		for (; idx < recipe.length; idx += 2)
		{
			Character chr = (Character) recipe[idx];
			Object in = recipe[idx + 1];

			if ( in instanceof ItemStack )
				itemMap.put( chr, ((ItemStack) in).func_77946_l() );
			else if ( in instanceof Item )
				itemMap.put( chr, new ItemStack( (Item) in ) );
			else if ( in instanceof Block )
				itemMap.put( chr, new ItemStack( (Block) in, 1, OreDictionary.WILDCARD_VALUE ) );
			else if ( in instanceof String )
				itemMap.put( chr, OreDictionary.getOres( (String) in ) );
			else
				throw new RuntimeException( "Invalid shaped ore recipe: unknown entry " + in );
		}

		input = new Object[width * height];
		int x = 0;
		for (char chr : shape.toCharArray())
			input[x++] = itemMap.get( chr );
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv)
	{
		return output.func_77946_l();
	}

	@Override
	public int func_77570_a()
	{
		return input.length;
	}

	@Override
	public ItemStack func_77571_b()
	{
		return output;
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world)
	{
		// The grid side is the rounded square root of the slot count (3 for 9 slots, 2 for 4),
		// whereas Forge's ShapedOreRecipe always scans a fixed 3 by 3 grid by row and column.
		int gridSize = (int) Math.round( Math.sqrt( inv.func_70302_i_() ) );

		for (int x = 0; x <= gridSize - width; x++)
		{
			for (int y = 0; y <= gridSize - height; ++y)
			{
				if ( checkMatch( inv, gridSize, x, y, false ) )
					return true;

				if ( mirrored && checkMatch( inv, gridSize, x, y, true ) )
					return true;
			}
		}

		return false;
	}

	private boolean checkMatch(InventoryCrafting inv, int gridSize, int startX, int startY, boolean mirror)
	{
		for (int x = 0; x < gridSize; x++)
		{
			for (int y = 0; y < gridSize; y++)
			{
				int subX = x - startX;
				int subY = y - startY;
				Object target = null;

				if ( subX >= 0 && subY >= 0 && subX < width && subY < height )
					target = mirror ? input[width - subX - 1 + subY * width] : input[subX + subY * width];

				ItemStack slot = inv.func_70301_a( x + y * gridSize );

				if ( target instanceof ItemStack )
				{
					if ( !checkItemEquals( (ItemStack) target, slot ) )
						return false;
				}
				else if ( target instanceof ArrayList )
				{
					boolean matched = false;
					for (Object item : (ArrayList) target)
						matched = matched || checkItemEquals( (ItemStack) item, slot );
					if ( !matched )
						return false;
				}
				else if ( target == null && slot != null )
					return false;
			}
		}

		return true;
	}

	private boolean checkItemEquals(ItemStack target, ItemStack input)
	{
		if ( input == null || target == null )
			return input == target;
		return target.field_77993_c == input.field_77993_c
				&& (target.func_77960_j() == OreDictionary.WILDCARD_VALUE || target.func_77960_j() == input.func_77960_j());
	}

	public Object[] getInput()
	{
		return input;
	}

}
