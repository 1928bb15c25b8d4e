// Stand-in for Minecraft 1.5's net.minecraft.creativetab.CreativeTabs (with Forge's (String) constructor): a tab of the creative inventory.
package net.minecraft.creativetab;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

public class CreativeTabs
{

	public static CreativeTabs[] field_78032_a = new CreativeTabs[0];

	// the tab takes the next free place among the tabs.
	public CreativeTabs(String label)
	{
		field_78032_a = Arrays.copyOf( field_78032_a, field_78032_a.length + 1 );
		field_78032_a[ field_78032_a.length - 1 ] = this;
	}

	public int func_78012_e()
	{
		return 1;
	}

	public ItemStack func_78016_d()
	{
		return new ItemStack( func_78012_e(), 1, 0 );
	}

	// displayAllReleventItems: the stacks of the blocks shown on this tab.
	public void func_78018_a(List list)
	{
		// Only blocks are listed here; Minecraft walks the whole item list.
		for (Block b : Block.field_71973_m)
			if ( b != null && b.func_71882_w() == this )
				b.func_71879_a( b.field_71990_ca, this, list );
	}
}
