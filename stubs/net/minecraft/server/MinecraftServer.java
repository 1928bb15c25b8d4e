// Stand-in for Minecraft 1.5's net.minecraft.server.MinecraftServer: the one server and its player list.
package net.minecraft.server;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.ServerConfigurationManager;

public class MinecraftServer
{

	private static final MinecraftServer server = new MinecraftServer();

	private final ServerConfigurationManager configManager = new ServerConfigurationManager();

	public static MinecraftServer func_71276_C()
	{
		return server;
	}

	public ServerConfigurationManager func_71203_ab()
	{
		return configManager;
	}

	// stand-in: the player logs in, joining the player list and its world.
	public void addPlayer(EntityPlayerMP p)
	{
		configManager.field_72404_b.add( p );
		p.field_70170_p.func_72838_d( p );
	}
}
