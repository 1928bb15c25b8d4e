// Stand-in for Minecraft 1.5's net.minecraft.network.packet.Packet: only the members the mod uses.
package net.minecraft.network.packet;

public abstract class Packet
{

	public boolean field_73287_r = false;
}
