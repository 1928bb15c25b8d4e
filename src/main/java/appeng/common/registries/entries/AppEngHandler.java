/*
 * Lets external storage treat any tile that implements ITileInterfaceApi as storage, exposing what
 * its getApiArray returns. canHandle refuses every other tile, and getInventory gives null for it.
 */
package appeng.common.registries.entries;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.tiles.ITileInterfaceApi;
import appeng.api.me.util.IMEInventory;

import net.minecraft.tileentity.TileEntity;

/**
 * External storage through the mod's own interfaces: the network behind them.
 */
public class AppEngHandler implements IExternalStorageHandler
{

	@Override
	public boolean canHandle(TileEntity te)
	{
		return te instanceof ITileInterfaceApi;
	}

	@Override
	public IMEInventory getInventory(TileEntity te)
	{
		if ( te instanceof ITileInterfaceApi )
			return ((ITileInterfaceApi) te).getApiArray();
		return null;
	}

}
