/*
 * BetterStorage crate access in three steps: recognise a crate tile, get its crate object, and
 * wrap it as an InventoryAdaptor for one side.
 */
package appeng.proxy;

import appeng.util.InventoryAdaptor;

import net.minecraftforge.common.ForgeDirection;

public interface IProxyBS
{

	public abstract boolean isStorageCrate(Object te);

	public abstract Object getStorageCrate(Object te);

	public abstract InventoryAdaptor getAdaptor(Object te, ForgeDirection d);

}
