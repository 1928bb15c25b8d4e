package appeng.proxy;

import appeng.api.exceptions.AppEngException;

import net.minecraft.src.ModLoader;

/**
 * Exposes nothing; construction fails when MineFactory Reloaded isn't loaded, so the DSU handler
 * is never registered.
 */
public class ProxyMFR implements IProxyMFR
{

	public ProxyMFR() throws AppEngException
	{
		// Throwing here means no proxy object exists without the mod.
		if ( ModLoader.isModLoaded( "MineFactoryReloaded" ) == false )
			throw new AppEngException( "Mine Factory Reloaded is not available." );
	}

}
