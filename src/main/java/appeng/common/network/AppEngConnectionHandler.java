/*
 * Sends each player who logs in a chat line when the version checker reports a latest version that
 * differs from both the running version and the configured version to ignore. Only playerLoggedIn
 * has a body; every other connection callback does nothing.
 */
package appeng.common.network;

import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.network.IConnectionHandler;
import cpw.mods.fml.common.network.Player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.NetLoginHandler;
import net.minecraft.network.packet.NetHandler;
import net.minecraft.network.packet.Packet1Login;
import net.minecraft.server.MinecraftServer;

/**
 * Tells a player who logs in that a newer version was found by the version checker.
 */
public class AppEngConnectionHandler implements IConnectionHandler
{

	@Override
	public void playerLoggedIn(Player player, NetHandler netHandler, INetworkManager manager)
	{
		// Before the mod instance exists there is no version checker to ask, so no message is
		// sent.
		if ( AppEng.myInstance == null )
			return;

		String latest = AppEng.myInstance.getCurrentVersion();
		// A null result means no version is known yet. A version equal to the ignore setting also
		// stays silent.
		if ( latest != null && !latest.equals( AppEngConfiguration.VERSION ) && !latest.equals( AppEngConfiguration.IGNORE_VERSION ) )
		{
			// The message is sent only when the Player is an EntityPlayer; any other Player gets
			// nothing.
			if ( player instanceof EntityPlayer )
				((EntityPlayer) player).func_70006_a( "[AppEng] A new version is available: " + latest + " (running " + AppEngConfiguration.VERSION + ")" );
		}
	}

	@Override
	public String connectionReceived(NetLoginHandler netHandler, INetworkManager manager)
	{
		return null;
	}

	@Override
	public void connectionOpened(NetHandler netClientHandler, String server, int port, INetworkManager manager)
	{
	}

	@Override
	public void connectionOpened(NetHandler netClientHandler, MinecraftServer server, INetworkManager manager)
	{
	}

	@Override
	public void connectionClosed(INetworkManager manager)
	{
	}

	@Override
	public void clientLoggedIn(NetHandler clientHandler, INetworkManager manager, Packet1Login login)
	{
	}

}
