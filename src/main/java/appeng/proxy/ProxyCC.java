/*
 * Only confirms at construction that ComputerCraft is loaded and throws AppEngException otherwise.
 * The class declares no operations of its own.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;

import net.minecraft.src.ModLoader;

public class ProxyCC implements IProxyCC
{

	public ProxyCC() throws AppEngException
	{
		if ( ModLoader.isModLoaded( "ComputerCraft" ) == false )
			throw new AppEngException( "Computer Craft is not available." );
	}

}
