// Stand-in for Minecraft 1.5's net.minecraft.client.renderer.Tessellator: takes vertices and draws nothing (no graphics device here).
package net.minecraft.client.renderer;

public class Tessellator
{

	public static Tessellator field_78398_a = new Tessellator();

	public void func_78382_b()
	{
	}

	public int func_78381_a()
	{
		return 0;
	}

	public void func_78380_c(int brightness)
	{
	}

	public void func_78374_a(double x, double y, double z, double u, double v)
	{
	}

}
