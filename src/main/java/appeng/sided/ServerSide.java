/*
 * Dedicated server implementation, which ClientSide inherits: initSided only logs, and packet
 * delivery walks the running server's player list, filtering by exclusion, dimension and distance.
 */
package appeng.sided;

import appeng.common.AppEng;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

/**
 * Dedicated server side.
 */
public class ServerSide implements IAESidedProxy
{

	@Override
	public void initSided()
	{
		AppEng.log( "Sided init: server." );
	}

	/**
	 * Goes through the running server's player list; does nothing without a server.
	 */
	@Override
	public void sendToAllNearExcept(EntityPlayer except, double x, double y, double z, double range, World world, Packet packet)
	{
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
		if ( server == null || world == null )
			return;

		List players = server.func_71203_ab().field_72404_b;
		for (int i = 0; i < players.size(); i++)
		{
			EntityPlayerMP p = (EntityPlayerMP) players.get( i );
			// The excluded player is compared by reference, and players whose dimension value
			// differs from the world's are skipped before any distance math.
			if ( p == except || p.field_71093_bK != world.field_73011_w.field_76574_g )
				continue;

			double dx = x - p.field_70165_t;
			double dy = y - p.field_70163_u;
			double dz = z - p.field_70161_v;
			// Squared distances avoid a square root: range 16 gives 256, so a player offset by
			// (10, 10, 10), squared 300, gets nothing; the bound is strict, so a player exactly at
			// range is left out too.
			if ( dx * dx + dy * dy + dz * dz < range * range )
				PacketDispatcher.sendPacketToPlayer( packet, (Player) p );
		}
	}

}
