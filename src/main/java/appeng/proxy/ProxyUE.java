/*
 * Draws Universal Electricity power for powered tiles, asking for a wattage at a fixed voltage and
 * reporting the watts actually received. Construction throws AppEngException unless
 * BasicComponents is loaded and the network helper class resolves.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.me.basetiles.TilePoweredBase;

import net.minecraft.src.ModLoader;

import universalelectricity.core.electricity.ElectricityNetworkHelper;
import universalelectricity.core.electricity.ElectricityPack;

public class ProxyUE implements IProxyUE
{

	/**
	 * Voltage sent with every request.
	 */
	static final double VOLTAGE = 120;

	public ProxyUE() throws AppEngException
	{
		if ( ModLoader.isModLoaded( "BasicComponents" ) == false )
			throw new AppEngException( "Universal Electricity is not available." );

		try
		{
			// Touching the network helper makes a missing UE core fail here.
			ElectricityNetworkHelper.class.getClass();
		}
		catch (NoClassDefFoundError e)
		{
			throw new AppEngException( "Universal Electricity is not available." );
		}
	}

	@Override
	public float aquireElectrcity(TilePoweredBase te, float amount)
	{
		// Zero or negative requests return 0 without touching the networks.
		if ( amount <= 0 )
			return 0;

		ElectricityPack got = ElectricityNetworkHelper.consumeFromMultipleSides( te, ElectricityPack.getFromWatts( amount, VOLTAGE ) );
		// A null pack from the helper counts as nothing received.
		if ( got == null )
			return 0;

		return (float) got.getWatts();
	}

	@Override
	public void invalidate(TilePoweredBase te)
	{
		ElectricityNetworkHelper.invalidate( te );
	}

}
