// Stand-in for Universal Electricity's universalelectricity.core.electricity.ElectricityNetworkHelper: the watts the wires around a tile offer, which a run sets.
package universalelectricity.core.electricity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;

public class ElectricityNetworkHelper
{

	private static final Map<TileEntity, Double> available = new HashMap<TileEntity, Double>();

	/**
	 * Stand-in: the networks next to the tile now offer this many watts (in place of real wires).
	 */
	public static void offer(TileEntity tileEntity, double watts)
	{
		available.put( tileEntity, watts );
	}

	/**
	 * Takes up to the requested watts from what the tile's networks offer; returns what it got.
	 */
	public static ElectricityPack consumeFromMultipleSides(TileEntity tileEntity, ElectricityPack electricityPack)
	{
		Double has = available.get( tileEntity );
		double watts = Math.min( has == null ? 0 : has, electricityPack.getWatts() );
		if ( has != null )
			available.put( tileEntity, has - watts );
		return ElectricityPack.getFromWatts( watts, electricityPack.voltage );
	}

	/**
	 * The tile leaves its networks.
	 */
	public static void invalidate(TileEntity tileEntity)
	{
		available.remove( tileEntity );
	}

}
