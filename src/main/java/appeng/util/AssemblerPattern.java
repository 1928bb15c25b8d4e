package appeng.util;

import appeng.api.me.util.IAssemblerPattern;
import appeng.gui.ContainerNull;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * The recipe stored in an assembler pattern item's NBT: compound "in" holds the 3x3 inputs as
 * "#0".."#8" (empty slots left out) and compound "out" the output. Without "out" the pattern is
 * not encoded.
 */
public class AssemblerPattern implements IAssemblerPattern
{

	/**
	 * Slot x of the 3x3 grid is stored under key "#x"; a null entry is an empty slot.
	 */
	private final ItemStack[] inputs = new ItemStack[9];
	private ItemStack output;

	/**
	 * Instances come only from readPattern.
	 */
	private AssemblerPattern()
	{
	}

	/**
	 * Never returns null. A stack with no tag, or a tag without "out", gives a pattern with no
	 * output, so isEncoded reports false.
	 */
	public static AssemblerPattern readPattern(ItemStack pattern)
	{
		AssemblerPattern ap = new AssemblerPattern();
		NBTTagCompound tag = pattern.field_77990_d;
		if ( tag != null && tag.func_74764_b( "out" ) )
		{
			ap.output = ItemStack.func_77949_a( tag.func_74775_l( "out" ) );
			NBTTagCompound in = tag.func_74775_l( "in" );
			// Only the keys "#0" to "#8" are read; any other key under "in" is ignored.
			for (int x = 0; x < 9; x++)
			{
				if ( in.func_74764_b( "#" + x ) )
					ap.inputs[x] = ItemStack.func_77949_a( in.func_74775_l( "#" + x ) );
			}
		}
		return ap;
	}

	/**
	 * Writes a recipe into a pattern item: up to 9 inputs (nulls for empty slots) and the output.
	 */
	public static void encode(ItemStack pattern, ItemStack[] matrix, ItemStack out)
	{
		NBTTagCompound tag = Platform.openNbtData( pattern );
		NBTTagCompound in = new NBTTagCompound();
		// Entries past index 8 are dropped, and a shorter matrix leaves the remaining slots empty.
		// A one-element matrix writes only "#0".
		for (int x = 0; x < matrix.length && x < 9; x++)
		{
			if ( matrix[x] != null )
			{
				NBTTagCompound item = new NBTTagCompound();
				matrix[x].func_77955_b( item );
				in.func_74766_a( "#" + x, item );
			}
		}
		NBTTagCompound o = new NBTTagCompound();
		out.func_77955_b( o );
		// "in" is replaced as a whole, so slots filled by an earlier encoding do not linger.
		tag.func_74766_a( "in", in );
		tag.func_74766_a( "out", o );
	}

	@Override
	public boolean isEncoded()
	{
		return output != null;
	}

	@Override
	public boolean isCraftable(World w)
	{
		if ( output == null )
			return false;

		// The grid gets clones, so the stored inputs stay as they are whatever matching does to
		// the grid.
		InventoryCrafting ic = new InventoryCrafting( new ContainerNull(), 3, 3 );
		for (int x = 0; x < 9; x++)
			ic.func_70299_a( x, Platform.cloneItemStack( inputs[x] ) );

		// Sizes are ignored here, so a recipe whose yield differs from the stored output still
		// counts as craftable.
		return Platform.isSameItem( Platform.findMatchingRecipeOutput( ic, w ), output );
	}

	@Override
	public ItemStack getOutput()
	{
		return output;
	}

	/**
	 * One item per filled slot, identical items merged.
	 */
	@Override
	public List condensedRequirements()
	{
		List out = new ArrayList();
		for (ItemStack is : inputs)
		{
			if ( is == null )
				continue;

			boolean found = false;
			for (Object o : out)
			{
				ItemStack have = (ItemStack) o;
				if ( Platform.isSameItem( have, is ) )
				{
					// Counts slots, not stack sizes. Three slots of one item holding 5 each give
					// one entry of size 3.
					have.field_77994_a++;
					found = true;
					break;
				}
			}

			if ( !found )
			{
				ItemStack one = is.func_77946_l();
				one.field_77994_a = 1;
				out.add( one );
			}
		}
		return out;
	}

}
