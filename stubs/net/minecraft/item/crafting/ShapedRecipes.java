// Stand-in for Minecraft 1.5's net.minecraft.item.crafting.ShapedRecipes: a shaped recipe, matched at any offset and mirrored.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ShapedRecipes implements IRecipe
{

	private int field_77576_b;
	private int field_77577_c;
	private ItemStack[] field_77574_d;
	private ItemStack field_77575_e;

	public ShapedRecipes(int width, int height, ItemStack[] items, ItemStack output)
	{
		field_77576_b = width;
		field_77577_c = height;
		field_77574_d = items;
		field_77575_e = output;
	}

	@Override
	public ItemStack func_77571_b()
	{
		return field_77575_e;
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world)
	{
		for (int x = 0; x <= 3 - field_77576_b; ++x)
		{
			for (int y = 0; y <= 3 - field_77577_c; ++y)
			{
				if ( checkMatch( inv, x, y, true ) )
					return true;

				if ( checkMatch( inv, x, y, false ) )
					return true;
			}
		}

		return false;
	}

	private boolean checkMatch(InventoryCrafting inv, int offX, int offY, boolean mirrored)
	{
		for (int x = 0; x < 3; ++x)
		{
			for (int y = 0; y < 3; ++y)
			{
				int rx = x - offX;
				int ry = y - offY;
				ItemStack want = null;

				if ( rx >= 0 && ry >= 0 && rx < field_77576_b && ry < field_77577_c )
				{
					if ( mirrored )
						want = field_77574_d[field_77576_b - rx - 1 + ry * field_77576_b];
					else
						want = field_77574_d[rx + ry * field_77576_b];
				}

				ItemStack have = inv.func_70463_b( x, y );

				if ( have != null || want != null )
				{
					if ( have == null || want == null )
						return false;

					if ( want.field_77993_c != have.field_77993_c )
						return false;

					if ( want.func_77960_j() != 32767 && want.func_77960_j() != have.func_77960_j() )
						return false;
				}
			}
		}

		return true;
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv)
	{
		return func_77571_b().func_77946_l();
	}

	@Override
	public int func_77570_a()
	{
		return field_77576_b * field_77577_c;
	}

}
