/*
 * Accepts pushed item stacks; canPushItem checks first, pushItem returns an ItemStack.
 */
package appeng.api.me.tiles;

import net.minecraft.item.ItemStack;

public interface IPushable
{

	ItemStack pushItem( ItemStack result );

	boolean canPushItem( ItemStack is );

}
