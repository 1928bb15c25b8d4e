package appeng.proxy;

import appeng.api.exceptions.AppEngException;

import net.minecraft.src.ModLoader;

/**
 * Exposes nothing; construction fails when Factorization isn't loaded, so its barrel handler is
 * never registered.
 */
public class ProxyFactorization implements IProxyFactorization
{

	public ProxyFactorization() throws AppEngException
	{
		// Throwing here means no proxy object exists without the mod.
		if ( ModLoader.isModLoaded( "factorization" ) == false )
			throw new AppEngException( "Factorization is not available." );
	}

}
