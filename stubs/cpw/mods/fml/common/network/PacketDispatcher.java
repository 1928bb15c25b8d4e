// Stand-in for FML's cpw.mods.fml.common.network.PacketDispatcher: hands each packet at once to the receiving side's handler.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.server.MinecraftServer;

public class PacketDispatcher
{

	// One handler object per handler class, made on first use, as FML makes them once.
	private static final Map<Class, IPacketHandler> handlers = new HashMap<Class, IPacketHandler>();

	/**
	 * Client to server: the server handler runs with the server's (single) player as sender.
	 */
	public static void sendPacketToServer(Packet packet)
	{
		List players = MinecraftServer.func_71276_C().func_71203_ab().field_72404_b;
		Player sender = players.isEmpty() ? null : (Player) players.get( 0 );
		deliver( packet, sender, Side.SERVER );
	}

	// While a GUI opens, packets to the client wait (here) until its screen is shown, as they would on a network.
	public static List<Object[]> held;

	public static void sendPacketToPlayer(Packet packet, Player player)
	{
		if ( held != null )
			held.add( new Object[] { packet, player } );
		else
			deliver( packet, player, Side.CLIENT );
	}

	public static void sendPacketToAllPlayers(Packet packet)
	{
		for (Object p : new ArrayList( MinecraftServer.func_71276_C().func_71203_ab().field_72404_b ))
			deliver( packet, (Player) p, Side.CLIENT );
	}

	/**
	 * Runs the packet handler that the mods' @NetworkMod names for the receiving side and the
	 * packet's channel, with the effective side switched to that side meanwhile.
	 */
	private static void deliver(Packet packet, Player player, Side receiver)
	{
		// Other packet types are dropped here; FML sends any packet over the connection.
		if ( !(packet instanceof Packet250CustomPayload) )
			return;

		Packet250CustomPayload payload = (Packet250CustomPayload) packet;

		for (ModContainer mc : new ArrayList<ModContainer>( Loader.instance().getActiveModList() ))
		{
			NetworkMod nm = mc.getMod().getClass().getAnnotation( NetworkMod.class );
			if ( nm == null )
				continue;

			NetworkMod.SidedPacketHandler spec = receiver == Side.CLIENT ? nm.clientPacketHandlerSpec() : nm.serverPacketHandlerSpec();
			if ( !Arrays.asList( spec.channels() ).contains( payload.field_73630_a ) )
				continue;

			IPacketHandler handler = getHandler( spec.packetHandler() );

			FMLCommonHandler fch = FMLCommonHandler.instance();
			Side old = fch.getEffectiveSide();
			fch.setEffectiveSide( receiver );
			// The client's player has the open screen's container open, not the server's.
			EntityPlayer ep = player instanceof EntityPlayer ? (EntityPlayer) player : null;
			Container open = ep == null ? null : ep.field_71070_bA;
			GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
			if ( receiver == Side.CLIENT && ep != null && screen instanceof GuiContainer )
				ep.field_71070_bA = ((GuiContainer) screen).field_74193_d;
			try
			{
				// The manager is always null here; FML passes the connection's network manager.
				handler.onPacketData( null, payload, player );
			}
			finally
			{
				fch.setEffectiveSide( old );
				// (the server's container stays as the handler left it: it may have opened another GUI)
				if ( ep != null && receiver == Side.CLIENT )
					ep.field_71070_bA = open;
			}
		}
	}

	private static IPacketHandler getHandler(Class<? extends IPacketHandler> c)
	{
		IPacketHandler h = handlers.get( c );
		if ( h == null )
		{
			try
			{
				h = c.getConstructor().newInstance();
			}
			catch (Exception e)
			{
				throw new RuntimeException( "Cannot make packet handler " + c, e );
			}
			handlers.put( c, h );
		}
		return h;
	}

}
