package appeng.sided;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.packet.Packet;
import net.minecraft.world.World;

/**
 * Services whose implementation depends on the side the mod runs on.
 */
public interface IAESidedProxy
{

	/**
	 * Side-specific setup. Both implementations here only log which side is running.
	 */
	void initSided();

	/**
	 * Sends the packet to every player within range of the point in the world's dimension,
	 * except "except" (null: nobody is left out).
	 */
	void sendToAllNearExcept(EntityPlayer except, double x, double y, double z, double range, World world, Packet packet);

}
