// Stand-in for Minecraft 1.5's net.minecraft.util.Icon: a texture region mapping pixel offsets to UVs.
package net.minecraft.util;

public interface Icon
{

	float func_94214_a(double pixelU);

	float func_94207_b(double pixelV);
}
