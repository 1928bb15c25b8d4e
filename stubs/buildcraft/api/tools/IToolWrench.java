// Stand-in for BuildCraft's buildcraft.api.tools.IToolWrench: an item that can wrench blocks.
package buildcraft.api.tools;

import net.minecraft.entity.player.EntityPlayer;

public interface IToolWrench
{

	boolean canWrench(EntityPlayer player, int x, int y, int z);

	void wrenchUsed(EntityPlayer player, int x, int y, int z);

}
