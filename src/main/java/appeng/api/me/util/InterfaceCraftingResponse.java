package appeng.api.me.util;

import net.minecraft.item.ItemStack;

/**
 * The reply to an accepted crafting request: a copy of the requested stack.
 */
public class InterfaceCraftingResponse
{

	/**
	 * A copy, so changing it has no effect on the request itself.
	 */
	public ItemStack Request;

}
