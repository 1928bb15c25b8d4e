// Stand-in for Minecraft 1.5's net.minecraft.network.packet.Packet1Login: only a parameter type of FML's connection callbacks.
package net.minecraft.network.packet;

public class Packet1Login extends Packet
{
}
