// Stand-in for Minecraft 1.5's net.minecraft.item.crafting.IRecipe: only the members the mod and the stand-ins call.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface IRecipe
{

	boolean func_77569_a(InventoryCrafting inv, World world);

	ItemStack func_77572_b(InventoryCrafting inv);

	int func_77570_a();

	ItemStack func_77571_b();

}
