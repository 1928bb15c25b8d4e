package appeng.api.me.util;

import appeng.api.IAEItemStack;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

public interface IMEInventoryUtil
{

	/**
	 * Returns a long so counts larger than an int fit.
	 */
	public abstract long getItemCountByType(IAEItemStack iTypeRequest);

	/***
	 * Extract items from an inventory by the recipe,
	 * 
	 * @param craftingWorld - world
	 * @param recipe
	 * @param is            - Item being crafted
	 * @param ic            - Crafting Grid
	 * @return the result of the crafting operation
	 */
	public abstract ItemStack extractItemsByRecipe( World craftingWorld, IRecipe recipe, ItemStack is, InventoryCrafting ic, ItemStack output, int x );

}
