package appeng.api;

import net.minecraft.item.ItemStack;

/**
 * One grind uses getInput's size of items and makes one output.
 */
public interface IAppEngGrinderRecipe
{

	/**
	 * Its size is the number of items one grind consumes.
	 */
	ItemStack getInput();

	ItemStack getOutput();

	/**
	 * The crank force that must build up before the output is made.
	 */
	int getEnergyCost();

}
