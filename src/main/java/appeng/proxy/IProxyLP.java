/*
 * Declares the Logistics Pipes queries made against a tile entity: finding its request pipe,
 * listing what it provides or crafts, issuing a request, and wrapping those lists as an ME
 * inventory.
 */
package appeng.proxy;

import appeng.api.me.util.IMEInventory;

import java.util.List;

import logisticspipes.api.IRequestAPI;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public interface IProxyLP {

	public abstract IMEInventory getInv(TileEntity tileentity);

	public abstract boolean isRequestPipe(TileEntity te);

	public abstract IRequestAPI getRequestPipe(TileEntity te);

	public abstract List getProvidedItems(TileEntity te);

	public abstract List getCraftedItems(TileEntity te);

	public abstract List performRequest(TileEntity te, ItemStack wanted);

}
