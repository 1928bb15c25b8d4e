/*
 * Storage-bus handler that leaves both detection and wrapping of GregTech chests to the GregTech
 * proxy, and declines every tile while that proxy is absent.
 */
package appeng.proxy.helpers;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;

import net.minecraft.tileentity.TileEntity;

/**
 * Lets storage buses use GregTech quantum and digital chests.
 */
public class GregTechHandler implements IExternalStorageHandler
{

	@Override
	public boolean canHandle(TileEntity te)
	{
		return AppEng.GregTechProxy != null && AppEng.GregTechProxy.isQuantumChest( te );
	}

	@Override
	public IMEInventory getInventory(TileEntity te)
	{
		return AppEng.GregTechProxy.getQuantumChest( te );
	}

}
