// Stand-in for Minecraft 1.5's net.minecraft.world.chunk.IChunkProvider: only a parameter type of world generators.
package net.minecraft.world.chunk;

public interface IChunkProvider
{
}
