// Stand-in for Minecraft 1.5's net.minecraft.util.MathHelper: only the members the mod calls.
package net.minecraft.util;

public class MathHelper
{

	public static int func_76128_c(double d)
	{
		int i = (int) d;
		return d < i ? i - 1 : i;
	}
}
