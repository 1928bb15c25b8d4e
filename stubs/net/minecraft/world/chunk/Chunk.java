// Stand-in for Minecraft 1.5's net.minecraft.world.chunk.Chunk: the stand-in world keeps every chunk loaded.
package net.minecraft.world.chunk;

public class Chunk
{

	public boolean field_76636_d = true;
}
