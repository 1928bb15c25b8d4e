/*
 * A tile that owns an IFacadeProxy, drops the facade items it is handed, and reports which sides
 * are connected.
 */
package appeng.proxy.helpers;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

public interface IFacadeTile
{

	public abstract IFacadeProxy getFacadeProxy();

	public abstract void dropFacadeItem(ItemStack facade);

	public abstract boolean isConnected(ForgeDirection direction);

}
