// Stand-in for Minecraft 1.5's net.minecraft.network.NetLoginHandler: only a parameter type of FML's connection callbacks.
package net.minecraft.network;

import net.minecraft.network.packet.NetHandler;

public class NetLoginHandler extends NetHandler
{
}
