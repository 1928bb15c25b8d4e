package appeng.me.item;

import appeng.api.Util;
import appeng.api.me.util.IAssemblerPattern;
import appeng.common.base.AppEngMultiItem;
import appeng.common.base.AppEngSubItem;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

/**
 * An assembler pattern: the pattern encoder writes a recipe into its NBT, and assemblers and
 * interfaces read it through Util.getAssemblerPattern. The tooltip lists the recipe.
 */
public class ItemEncodedAssemblerPattern extends AppEngSubItem
{

	public ItemEncodedAssemblerPattern(AppEngMultiItem parent)
	{
		super( parent );
		unlocalizedName = "EncodedPattern";
	}

	/**
	 * Count first, then the translated name: a stack of 4 gives "4 x " and its name.
	 */
	static String describe(ItemStack is)
	{
		return is.field_77994_a + " x " + StatCollector.func_74838_a( is.func_77977_a() + ".name" );
	}

	@Override
	public void addInformation(ItemStack is, EntityPlayer player, List lines, boolean advanced)
	{
		IAssemblerPattern pattern = Util.getAssemblerPattern( is );
		// A stack without a readable pattern, or with a blank one, gets no recipe lines.
		if ( pattern == null || !pattern.isEncoded() )
			return;

		lines.add( "Crafts: " + describe( pattern.getOutput() ) );
		// Each requirement gets its own indented line below the output.
		for (Object o : pattern.condensedRequirements())
			lines.add( "  " + describe( (ItemStack) o ) );
	}

}
