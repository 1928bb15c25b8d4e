// Stand-in for Minecraft 1.5's net.minecraft.util.AxisAlignedBB: a box given by its two corners.
package net.minecraft.util;

public class AxisAlignedBB
{

	private static final AABBPool pool = new AABBPool();

	public double field_72340_a;
	public double field_72338_b;
	public double field_72339_c;
	public double field_72336_d;
	public double field_72337_e;
	public double field_72334_f;

	protected AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		field_72340_a = minX;
		field_72338_b = minY;
		field_72339_c = minZ;
		field_72336_d = maxX;
		field_72337_e = maxY;
		field_72334_f = maxZ;
	}

	/**
	 * One pool is shared by all threads here; the game keeps one pool per thread.
	 */
	public static AABBPool func_72332_a()
	{
		return pool;
	}
}
