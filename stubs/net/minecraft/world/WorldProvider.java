// Stand-in for Minecraft 1.5's net.minecraft.world.WorldProvider: the overworld's dimension id and ground level.
package net.minecraft.world;

public class WorldProvider
{

	public int field_76574_g = 0;

	public int func_76557_i()
	{
		return 64;
	}
}
