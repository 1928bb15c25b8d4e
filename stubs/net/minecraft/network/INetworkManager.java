// Stand-in for Minecraft 1.5's net.minecraft.network.INetworkManager: only a parameter type of packet handlers.
package net.minecraft.network;

public interface INetworkManager
{
}
