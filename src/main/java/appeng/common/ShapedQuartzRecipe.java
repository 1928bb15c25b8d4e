/*
 * Builds a grid of wanted ingredients from rows of pattern text plus character-to-ingredient
 * pairs, then tests a crafting grid by sliding that pattern over every offset where it fits, once
 * as written and once mirrored left to right. Ingredients given as names are kept as strings and
 * looked up in the ore dictionary on each match, through resolve. The two quartz names turn into
 * certus and nether quartz stacks, in crystal or dust form according to the dust flag.
 */
package appeng.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/**
 * A shaped recipe written like ShapedOreRecipe, where the names "crystalQuartz" and
 * "dustQuartz" stand for any quartz: certus or nether, as crystals when dust is false and as
 * dusts when dust is true. Other names are ore dictionary names.
 */
public class ShapedQuartzRecipe implements IRecipe
{

	private final ItemStack output;
	private final boolean dust;
	private int width = 0;
	private int height = 0;

	// ItemStack, or String for a name resolved when matching; null = empty cell.
	private Object[] input;

	public ShapedQuartzRecipe(ItemStack result, boolean dust, Object... recipe)
	{
		output = result.func_77946_l();
		this.dust = dust;

		// The recipe starts with either one String[] of rows or a run of String rows, and idx ends
		// on the first key character; for ("AB", " A", 'A', x, 'B', y) the rows are "AB" and " A"
		// and idx is 2.
		int idx = 0;
		List rows = new ArrayList();

		if ( recipe[idx] instanceof String[] )
		{
			String[] parts = (String[]) recipe[idx++];
			for (int x = 0; x < parts.length; x++)
				rows.add( parts[x] );
		}
		else
		{
			while (recipe[idx] instanceof String)
				rows.add( recipe[idx++] );
		}

		// Height is the row count and width is the longest row, so a row shorter than width leaves
		// its trailing cells null (empty).
		height = rows.size();
		for (int x = 0; x < rows.size(); x++)
			width = Math.max( width, ((String) rows.get( x )).length() );

		HashMap keys = new HashMap();
		// Reads (Character, ingredient) pairs; a trailing odd element fails idx + 1 <
		// recipe.length and is ignored, and a key that is not a Character throws
		// ClassCastException.
		for (; idx + 1 < recipe.length; idx += 2)
		{
			Character c = (Character) recipe[idx];
			Object in = recipe[idx + 1];

			if ( in instanceof ItemStack )
				keys.put( c, ((ItemStack) in).func_77946_l() );
			else if ( in instanceof Item )
				keys.put( c, new ItemStack( (Item) in ) );
			else if ( in instanceof Block )
				keys.put( c, new ItemStack( (Block) in, 1, OreDictionary.WILDCARD_VALUE ) );
			else if ( in instanceof String )
				keys.put( c, in );
			else
				throw new RuntimeException( "Invalid shaped quartz recipe: " + in );
		}

		input = new Object[width * height];
		for (int y = 0; y < height; y++)
		{
			String row = (String) rows.get( y );
			for (int x = 0; x < row.length(); x++)
			{
				char c = row.charAt( x );
				// A space gives an empty cell, and so does a character with no key, because
				// keys.get returns null; cells sit row by row, so with width 2 row 1 column 1 is
				// index 3.
				input[y * width + x] = c == ' ' ? null : keys.get( Character.valueOf( c ) );
			}
		}
	}

	/**
	 * The stacks a name stands for.
	 */
	private List resolve(String name)
	{
		// Both quartz names give the same list; the dust flag, not the name, picks crystals or
		// dusts.
		if ( name.equals( "crystalQuartz" ) || name.equals( "dustQuartz" ) )
		{
			List out = new ArrayList();
			if ( dust )
			{
				out.addAll( OreDictionary.getOres( "dustCertusQuartz" ) );
				out.addAll( OreDictionary.getOres( "dustNetherQuartz" ) );
			}
			else
			{
				out.addAll( OreDictionary.getOres( "crystalCertusQuartz" ) );
				out.add( new ItemStack( Item.field_94583_ca ) );
			}
			return out;
		}

		return OreDictionary.getOres( name );
	}

	private static boolean sameItem(ItemStack target, ItemStack in)
	{
		// Only the item id and the damage are compared, and a wildcard damage on the wanted stack
		// accepts any damage; stack size is not checked.
		if ( target.field_77993_c != in.field_77993_c )
			return false;
		return target.func_77960_j() == OreDictionary.WILDCARD_VALUE || target.func_77960_j() == in.func_77960_j();
	}

	private boolean matches(Object want, ItemStack have)
	{
		// A null cell demands an empty slot, which is how cells outside the pattern must stay
		// empty.
		if ( want == null )
			return have == null;

		if ( have == null )
			return false;

		if ( want instanceof ItemStack )
			return sameItem( (ItemStack) want, have );

		// Only ItemStack, String or null are ever stored in input, so a non-stack here is a name,
		// and it is resolved again on every cell check.
		List options = resolve( (String) want );
		for (int x = 0; x < options.size(); x++)
			if ( sameItem( (ItemStack) options.get( x ), have ) )
				return true;

		return false;
	}

	private boolean matchesAt(InventoryCrafting inv, int gridSize, int offX, int offY, boolean mirror)
	{
		for (int y = 0; y < gridSize; y++)
		{
			for (int x = 0; x < gridSize; x++)
			{
				// rx and ry are pattern coordinates; slots outside the pattern's area want null.
				// Mirroring reads column width - rx - 1, so with width 3, rx 0 reads column 2.
				int rx = x - offX;
				int ry = y - offY;

				Object want = null;
				if ( rx >= 0 && ry >= 0 && rx < width && ry < height )
					want = input[ry * width + (mirror ? width - rx - 1 : rx)];

				if ( !matches( want, inv.func_70301_a( y * gridSize + x ) ) )
					return false;
			}
		}
		return true;
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world)
	{
		// Assumes a square grid: 9 slots give side 3, 4 slots give side 2.
		int gridSize = (int) Math.round( Math.sqrt( inv.func_70302_i_() ) );

		// For a 3x3 grid and a 2-wide, 1-high pattern, x runs 0..1 and y 0..2, six offsets each
		// tried plain then mirrored; a pattern larger than the grid skips the loops and gives
		// false.
		for (int x = 0; x <= gridSize - width; x++)
		{
			for (int y = 0; y <= gridSize - height; y++)
			{
				if ( matchesAt( inv, gridSize, x, y, false ) )
					return true;
				if ( matchesAt( inv, gridSize, x, y, true ) )
					return true;
			}
		}

		return false;
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv)
	{
		// Each result comes from func_77946_l on output rather than from output itself.
		return output.func_77946_l();
	}

	@Override
	public int func_77570_a()
	{
		// The size counts every cell of the pattern rectangle, empty ones included.
		return input.length;
	}

	@Override
	public ItemStack func_77571_b()
	{
		return output;
	}

}
