// Stand-in for Minecraft 1.5's net.minecraft.util.AABBPool: hands out boxes (a new one each time).
package net.minecraft.util;

public class AABBPool
{

	public AxisAlignedBB func_72299_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		return new AxisAlignedBB( minX, minY, minZ, maxX, maxY, maxZ );
	}
}
