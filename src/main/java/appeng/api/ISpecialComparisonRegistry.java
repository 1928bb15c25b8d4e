package appeng.api;

import net.minecraft.item.ItemStack;

public interface ISpecialComparisonRegistry
{

	/**
	 * When several providers handle one stack, only the first is used.
	 */
	void addComparisonProvider(IItemComparisionProvider prov);

	/**
	 * The first provider that can handle the stack, or null.
	 */
	IItemComparisionProvider getSpecialComparison(ItemStack is);

}
