/*
 * Adapts BetterStorage crates for the mod's inventory code. It detects crate objects and wraps
 * each one in a BSCrateStorageAdaptor. The constructor reads the installed mod's version once and
 * records in useRealAPI whether a crate can be passed on directly or must first be wrapped in
 * BSThinTmpCrateWrapper. getAdaptor relies on getStorageCrate to make that choice.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.common.AppEng;
import appeng.proxy.helpers.BSCrateStorageAdaptor;
import appeng.proxy.helpers.BSThinTmpCrateWrapper;
import appeng.util.InventoryAdaptor;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;

import net.mcft.copy.betterstorage.api.ICrateStorage;
import net.minecraft.src.ModLoader;
import net.minecraftforge.common.ForgeDirection;

public class ProxyBS implements IProxyBS
{

	/**
	 * Set once in the constructor. It is false when the BetterStorage version starts with 0.3.,
	 * 0.4., 0.5. or 0.6.0., and true otherwise, including when no BetterStorage entry is found.
	 */
	boolean useRealAPI;

	public ProxyBS() throws AppEngException
	{
		if ( ModLoader.isModLoaded( "BetterStorage" ) == false )
			throw new AppEngException( "Better Storage is not available." );

		if ( this instanceof ICrateStorage )
		{
		}

		useRealAPI = true;
		for (ModContainer f : Loader.instance().getActiveModList())
		{
			if ( f.getModId().equals( "BetterStorage" ) )
			{
				if ( f.getVersion().startsWith( "0.3." ) )
					useRealAPI = false;
				if ( f.getVersion().startsWith( "0.4." ) )
					useRealAPI = false;
				if ( f.getVersion().startsWith( "0.5." ) )
					useRealAPI = false;
				if ( f.getVersion().startsWith( "0.6.0." ) )
					useRealAPI = false;
			}
		}

		if ( useRealAPI == false )
		{
			AppEng.log( "BetterStorage - NON API" );
		}
	}

	@Override
	public boolean isStorageCrate(Object te)
	{
		return te instanceof ICrateStorage;
	}

	@Override
	public Object getStorageCrate(Object te)
	{
		// An object that is already wrapped comes back as is, so repeated calls never wrap it
		// twice.
		if ( te instanceof BSThinTmpCrateWrapper )
			return te;

		if ( useRealAPI )
			return te;

		return new BSThinTmpCrateWrapper( te );
	}

	@Override
	public InventoryAdaptor getAdaptor(Object te, ForgeDirection d)
	{
		// Objects that are not crates give null, so the caller gets no adaptor from this proxy.
		if ( te instanceof ICrateStorage )
			return new BSCrateStorageAdaptor( getStorageCrate( te ), d );
		return null;
	}
}
