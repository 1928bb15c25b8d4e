// Stand-in for Minecraft 1.5's net.minecraft.util.WeightedRandomChestContent: a chest loot entry.
package net.minecraft.util;

import net.minecraft.item.ItemStack;

public class WeightedRandomChestContent
{

	public ItemStack field_76297_b;
	public int field_76295_d;
	public int field_76296_c;
	/**
	 * Declared here; the game's class inherits it from WeightedRandomItem.
	 */
	public int field_76292_a;

	public WeightedRandomChestContent(ItemStack stack, int minCount, int maxCount, int weight)
	{
		field_76297_b = stack;
		field_76295_d = minCount;
		field_76296_c = maxCount;
		field_76292_a = weight;
	}
}
