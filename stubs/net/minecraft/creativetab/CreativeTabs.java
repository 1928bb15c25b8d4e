// Stand-in for Minecraft 1.5's net.minecraft.creativetab.CreativeTabs (with Forge's (String) constructor): a labelled tab.
package net.minecraft.creativetab;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

public class CreativeTabs
{

	public static CreativeTabs[] field_78032_a = new CreativeTabs[0];

	private final String tabLabel;

	public CreativeTabs(String label)
	{
		this( field_78032_a.length, label );
	}

	public CreativeTabs(int index, String label)
	{
		if ( index >= field_78032_a.length )
			field_78032_a = java.util.Arrays.copyOf( field_78032_a, index + 1 );
		tabLabel = label;
		field_78032_a[ index ] = this;
	}

	public String func_78013_b()
	{
		return tabLabel;
	}

	public String func_78024_c()
	{
		return StatCollector.func_74838_a( "itemGroup." + tabLabel );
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
		for (Block b : Block.field_71973_m)
			if ( b != null && b.func_71882_w() == this )
				b.func_71879_a( b.field_71990_ca, this, list );
	}
}
