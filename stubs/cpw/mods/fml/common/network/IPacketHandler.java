// Stand-in for FML's cpw.mods.fml.common.network.IPacketHandler: receives a mod's custom payload packets.
package cpw.mods.fml.common.network;

import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

public interface IPacketHandler
{

	void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player);

}
