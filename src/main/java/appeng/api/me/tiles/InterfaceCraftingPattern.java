package appeng.api.me.tiles;

import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * One craftable pattern: its output and its merged inputs (ItemStacks).
 */
public class InterfaceCraftingPattern
{

	public ItemStack Output;
	/**
	 * A raw List whose elements are ItemStacks, cast when read.
	 */
	public List Inputs;

}
