// Stand-in for Minecraft 1.5's net.minecraft.item.EnumToolMaterial: the vanilla materials for the tool classes.
package net.minecraft.item;

public enum EnumToolMaterial
{
	WOOD(0, 59, 2.0F, 0, 15), STONE(1, 131, 4.0F, 1, 5), IRON(2, 250, 6.0F, 2, 14), EMERALD(3, 1561, 8.0F, 3, 10), GOLD(0, 32, 12.0F, 0, 22);

	private final int field_78001_f;
	private final int field_78002_g;
	private final float field_78010_h;
	private final int field_78011_i;
	private final int field_78008_j;

	private EnumToolMaterial(int harvestLevel, int maxUses, float efficiency, int damage, int enchantability)
	{
		field_78001_f = harvestLevel;
		field_78002_g = maxUses;
		field_78010_h = efficiency;
		field_78011_i = damage;
		field_78008_j = enchantability;
	}

	public int func_77997_a()
	{
		return field_78002_g;
	}

	public float func_77998_b()
	{
		return field_78010_h;
	}

	public int func_78000_c()
	{
		return field_78011_i;
	}

	public int func_77996_d()
	{
		return field_78001_f;
	}

	public int func_77995_e()
	{
		return field_78008_j;
	}
}
