// Stand-in for MineFactory Reloaded's powercrystals.minefactoryreloaded.api.rednet.IConnectableRedNet: a block RedNet cable talks to.
package powercrystals.minefactoryreloaded.api.rednet;

import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public interface IConnectableRedNet
{

	RedNetConnectionType getConnectionType(World world, int x, int y, int z, ForgeDirection side);

	int[] getOutputValues(World world, int x, int y, int z, ForgeDirection side);

	int getOutputValue(World world, int x, int y, int z, ForgeDirection side, int subnet);

	void onInputsChanged(World world, int x, int y, int z, ForgeDirection side, int[] inputValues);

	void onInputChanged(World world, int x, int y, int z, ForgeDirection side, int inputValue);

}
