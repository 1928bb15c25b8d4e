// Stand-in for Minecraft 1.5's net.minecraft.item.crafting.ShapelessRecipes: a recipe matched by ingredients in any place.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ShapelessRecipes implements IRecipe
{

	private final ItemStack field_77580_a;
	public final List field_77579_b;

	public ShapelessRecipes(ItemStack output, List items)
	{
		field_77580_a = output;
		field_77579_b = items;
	}

	@Override
	public ItemStack func_77571_b()
	{
		return field_77580_a;
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world)
	{
		ArrayList left = new ArrayList( field_77579_b );

		for (int i = 0; i < inv.func_70302_i_(); ++i)
		{
			ItemStack have = inv.func_70301_a( i );

			if ( have != null )
			{
				boolean found = false;
				Iterator it = left.iterator();

				while (it.hasNext())
				{
					ItemStack want = (ItemStack) it.next();

					if ( have.field_77993_c == want.field_77993_c && (want.func_77960_j() == 32767 || have.func_77960_j() == want.func_77960_j()) )
					{
						found = true;
						left.remove( want );
						break;
					}
				}

				if ( !found )
					return false;
			}
		}

		return left.isEmpty();
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv)
	{
		return field_77580_a.func_77946_l();
	}

	@Override
	public int func_77570_a()
	{
		return field_77579_b.size();
	}

}
