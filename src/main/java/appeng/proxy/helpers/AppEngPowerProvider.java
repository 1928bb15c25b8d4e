package appeng.proxy.helpers;

import buildcraft.api.power.IPowerProvider;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.ForgeDirection;

/**
 * The MJ buffer of a powered tile: engines fill it through receiveEnergy, the tile drains it with
 * useEnergy each tick.
 */
public class AppEngPowerProvider implements IPowerProvider
{

	int latency;
	int minEnergyReceived;
	int maxEnergyReceived;
	int activationEnergy;
	int maxEnergyStored;

	/**
	 * Starts empty; readFromNBT replaces it.
	 */
	float energyStored = 0;

	@Override
	public void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int minActivationEnergy, int maxStoredEnergy)
	{
		this.latency = latency;
		this.minEnergyReceived = minEnergyReceived;
		this.maxEnergyReceived = maxEnergyReceived;
		this.activationEnergy = minActivationEnergy;
		this.maxEnergyStored = maxStoredEnergy;
	}

	@Override
	public int getMaxEnergyStored()
	{
		return maxEnergyStored;
	}

	@Override
	public float getEnergyStored()
	{
		return energyStored;
	}

	/**
	 * Takes between min and max MJ: nothing if less than min is stored, otherwise as much as is
	 * stored up to max; only removed when doUse is set.
	 */
	@Override
	public float useEnergy(float min, float max, boolean doUse)
	{
		float result = 0;

		if ( energyStored >= min )
		{
			result = Math.min( max, energyStored );
			// A negative max would otherwise raise the store when doUse subtracts it, e.g. max -5
			// would add 5.
			if ( result < 0 )
				result = 0;

			if ( doUse )
				energyStored -= result;
		}

		return result;
	}

	/**
	 * Engines and conductors deliver MJ here; whatever exceeds the buffer is lost.
	 */
	@Override
	public void receiveEnergy(float quantity, ForgeDirection from)
	{
		energyStored += quantity;
		// Example: 95 stored, capacity 100, 10 received leaves 100 and 5 are lost.
		if ( energyStored > maxEnergyStored )
			energyStored = maxEnergyStored;
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		// Kept as the float's bits in an int tag, so nothing is rounded off.
		energyStored = Float.intBitsToFloat( tag.func_74762_e( "mjStored" ) );
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		// Must match readFromNBT: the float's raw bits under "mjStored".
		tag.func_74768_a( "mjStored", Float.floatToIntBits( energyStored ) );
	}

}
