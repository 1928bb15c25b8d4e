// Stand-in for Minecraft 1.5's net.minecraft.network.packet.NetHandler: only a parameter type of FML's connection callbacks.
package net.minecraft.network.packet;

public abstract class NetHandler
{
}
