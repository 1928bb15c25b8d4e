package appeng.api.me.util;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * The recipe held by an assembler pattern item.
 */
public interface IAssemblerPattern
{

	/**
	 * False for a blank pattern, whose output and inputs then carry no recipe.
	 */
	boolean isEncoded();

	/**
	 * Whether the inputs still make the output in the world's crafting recipes.
	 */
	boolean isCraftable(World w);

	/**
	 * The single stack the recipe makes.
	 */
	ItemStack getOutput();

	/**
	 * The inputs as ItemStacks, identical items merged into one stack with the summed count.
	 */
	List condensedRequirements();

}
