// Stand-in for Minecraft 1.5's net.minecraft.client.renderer.RenderEngine: binds no textures (no graphics device here).
package net.minecraft.client.renderer;

public class RenderEngine
{

	public void func_98187_b(String path)
	{
	}

}
