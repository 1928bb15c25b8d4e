// Stand-in for Minecraft 1.5's net.minecraft.entity.Entity: world, position, facing and sneaking.
package net.minecraft.entity;

import net.minecraft.world.World;

/**
 * The name is the simple class name, unlike Minecraft's translated registered entity name.
 */
public abstract class Entity
{

	public World field_70170_p;
	public double field_70165_t;
	public double field_70163_u;
	public double field_70161_v;
	public float field_70177_z;
	public float field_70125_A;
	public int field_71093_bK;
	public boolean field_70128_L;
	private boolean sneaking;

	public Entity(World world)
	{
		field_70170_p = world;
		if ( world != null )
			field_71093_bK = world.field_73011_w.field_76574_g;
	}

	public boolean func_70093_af()
	{
		return sneaking;
	}

	public void func_70095_a(boolean sneak)
	{
		sneaking = sneak;
	}

	public double func_70092_e(double x, double y, double z)
	{
		double dx = field_70165_t - x;
		double dy = field_70163_u - y;
		double dz = field_70161_v - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public String func_70023_ak()
	{
		return getClass().getSimpleName();
	}
}
