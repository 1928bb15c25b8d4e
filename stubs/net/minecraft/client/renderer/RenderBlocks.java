// Stand-in for Minecraft 1.5's net.minecraft.client.renderer.RenderBlocks: keeps the render settings the mod sets and draws nothing.
package net.minecraft.client.renderer;

import net.minecraft.block.Block;

public class RenderBlocks
{

	public boolean field_78661_f;
	public int field_78681_k;
	public int field_78675_l;
	public int field_78662_g;
	public int field_78683_h;
	public int field_78679_j;
	public int field_78685_i;

	public void func_83018_a(Block block)
	{
	}

	public void func_83020_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
	}

	public boolean func_78570_q(Block block, int x, int y, int z)
	{
		// Always true here; Minecraft returns whether any face of the block was drawn.
		return true;
	}

}
