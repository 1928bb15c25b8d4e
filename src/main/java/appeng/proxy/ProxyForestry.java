/*
 * Supplies Forestry's genetics-aware item comparison once construction has confirmed that Forestry
 * is loaded and has referenced its AlleleManager API class. Any Exception raised during that check
 * is reported as the same AppEngException.
 */
package appeng.proxy;

import appeng.api.IItemComparisionProvider;
import appeng.api.exceptions.AppEngException;
import appeng.proxy.helpers.ForestryGeneticsProvider;

import forestry.api.genetics.AlleleManager;

import net.minecraft.src.ModLoader;

public class ProxyForestry implements IProxyForestry
{

	public ProxyForestry() throws AppEngException
	{
		try
		{
			if ( ModLoader.isModLoaded( "Forestry" ) == false )
				throw new AppEngException( "Forestry is not available." );

			if ( AlleleManager.class instanceof Object )
			{
			}
		}
		catch (Exception e)
		{
			throw new AppEngException( "Forestry is not available." );
		}
	}

	@Override
	public IItemComparisionProvider getGeneticsComparisonProvider()
	{
		return new ForestryGeneticsProvider();
	}
}
