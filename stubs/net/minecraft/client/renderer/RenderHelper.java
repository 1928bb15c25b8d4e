// Stand-in for Minecraft 1.5's net.minecraft.client.renderer.RenderHelper: lighting switches that do nothing (no graphics device here).
package net.minecraft.client.renderer;

public class RenderHelper
{

	public static void func_74518_a()
	{
	}

}
