/*
 * Creates and persists the BuildCraft MJ power provider used by powered tiles. Construction fails
 * with AppEngException when AppEngPowerProvider cannot be loaded, which is how a missing
 * BuildCraft power API is detected. Loading and saving are skipped when the tile has no provider.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.me.basetiles.TilePoweredBase;
import appeng.proxy.helpers.AppEngPowerProvider;

import buildcraft.api.power.IPowerProvider;

import net.minecraft.nbt.NBTTagCompound;

public class ProxyPowerMJ implements IProxyPowerMJ
{

	public ProxyPowerMJ() throws AppEngException
	{
		try
		{
			// Referencing the class literal makes it load here, inside the try, rather than at the
			// first createPowerProvider call.
			AppEngPowerProvider.class.getClass();
		}
		catch (NoClassDefFoundError e)
		{
			throw new AppEngException( "BC Power API is not available." );
		}
		catch (Exception e)
		{
			throw new AppEngException( "BC Power API is not available." );
		}
	}

	@Override
	public IPowerProvider createPowerProvider()
	{
		return new AppEngPowerProvider();
	}

	@Override
	public void loadPowerProvider(TilePoweredBase te, NBTTagCompound tagCompound)
	{
		if ( te.getPowerProvider() == null )
			return;
		te.getPowerProvider().readFromNBT( tagCompound );
	}

	@Override
	public void savePowerProvider(TilePoweredBase te, NBTTagCompound tagCompound)
	{
		if ( te.getPowerProvider() == null )
			return;
		te.getPowerProvider().writeToNBT( tagCompound );
	}

}
