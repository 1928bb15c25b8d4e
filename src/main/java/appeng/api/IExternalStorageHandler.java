/*
 * Adapter contract: canHandle tests a tile entity, getInventory exposes it as an IMEInventory.
 */
package appeng.api;

import appeng.api.me.util.IMEInventory;

import net.minecraft.tileentity.TileEntity;

public interface IExternalStorageHandler
{

	boolean canHandle(TileEntity te);

	IMEInventory getInventory(TileEntity te);

}
