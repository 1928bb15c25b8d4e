// Stand-in for FML's cpw.mods.fml.common.network.NetworkRegistry: GUI handlers per mod and the connection handlers.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.NetHandler;

public class NetworkRegistry
{

	private static final NetworkRegistry INSTANCE = new NetworkRegistry();

	private final Map<Object, IGuiHandler> serverGuiHandlers = new IdentityHashMap<Object, IGuiHandler>();
	private final List<IConnectionHandler> connectionHandlers = new ArrayList<IConnectionHandler>();

	public static NetworkRegistry instance()
	{
		return INSTANCE;
	}

	public void registerGuiHandler(Object mod, IGuiHandler handler)
	{
		serverGuiHandlers.put( mod, handler );
	}

	/**
	 * Stand-in: the handler registered for the mod object; for a mod id String (or null) the
	 * handler of that mod, or the single registered one.
	 */
	public IGuiHandler getGuiHandler(Object mod)
	{
		IGuiHandler handler = mod == null ? null : serverGuiHandlers.get( mod );
		if ( handler != null )
			return handler;

		if ( mod instanceof String )
		{
			for (ModContainer mc : Loader.instance().getActiveModList())
				if ( mc.getModId().equals( mod ) && serverGuiHandlers.containsKey( mc.getMod() ) )
					return serverGuiHandlers.get( mc.getMod() );
		}

		if ( (mod == null || mod instanceof String) && !serverGuiHandlers.isEmpty() )
			return serverGuiHandlers.values().iterator().next();

		return null;
	}

	public void registerConnectionHandler(IConnectionHandler handler)
	{
		connectionHandlers.add( handler );
	}

	/**
	 * Stand-in: the host logs a player in; every connection handler hears of it, as FML does on
	 * the server when a player has joined.
	 */
	public void playerLoggedIn(Player player, NetHandler netHandler, INetworkManager manager)
	{
		for (IConnectionHandler handler : new ArrayList<IConnectionHandler>( connectionHandlers ))
			handler.playerLoggedIn( player, netHandler, manager );
	}

}
