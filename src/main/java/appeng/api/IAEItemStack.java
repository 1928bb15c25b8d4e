package appeng.api;

import net.minecraft.item.ItemStack;

/**
 * An item type with a long stored count, a separate requestable count and a craftable flag;
 * equals matches another IAEItemStack or a plain ItemStack of the same item, whatever the sizes.
 */
public interface IAEItemStack
{

	long getStackSize();

	void setStackSize(long size);

	void incStackSize(long i);

	/**
	 * Separate from the stored count: a stack can be requestable without holding any items.
	 */
	long getCountRequestable();

	void setCountRequestable(long count);

	void incCountRequestable(long i);

	boolean isCraftable();

	void setCraftable(boolean craftable);

	IAEItemStack copy();

	/**
	 * A new ItemStack of this item, sized by the stored count.
	 */
	ItemStack getItemStack();

	/**
	 * Because sizes are ignored, stacks of one item with different counts are equal.
	 */
	@Override
	boolean equals(Object o);

}
