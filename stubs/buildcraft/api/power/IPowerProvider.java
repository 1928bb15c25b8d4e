// Stand-in for BuildCraft's buildcraft.api.power.IPowerProvider: a machine's MJ store.
package buildcraft.api.power;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.ForgeDirection;

public interface IPowerProvider
{

	void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int minActivationEnergy, int maxStoredEnergy);

	float useEnergy(float min, float max, boolean doUse);

	int getMaxEnergyStored();

	float getEnergyStored();

	/**
	 * How an engine or pipe hands MJ to the machine.
	 */
	void receiveEnergy(float quantity, ForgeDirection from);

	void readFromNBT(NBTTagCompound nbttagcompound);

	void writeToNBT(NBTTagCompound nbttagcompound);

}
