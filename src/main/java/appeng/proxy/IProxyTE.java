/*
 * Declares the single Thermal Expansion hook, which registers a pulverizer recipe.
 */
package appeng.proxy;

import net.minecraft.item.ItemStack;

public interface IProxyTE {

	public abstract void addPulverizerRecipe(int power, ItemStack input, ItemStack primary);
	
}
