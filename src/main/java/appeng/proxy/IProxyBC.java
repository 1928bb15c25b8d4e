/*
 * Declares the BuildCraft operations that the rest of the mod calls through an implementation such
 * as ProxyBC, so the callers never touch BuildCraft types themselves. The operations cover wrench
 * detection and use, inserting stacks into pipes, and checks for facades and pipes.
 */
package appeng.proxy;

import appeng.proxy.helpers.IFacadeProxy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public interface IProxyBC
{

	// buildcraft....
	public abstract boolean isWrench(Item eq);

	public abstract boolean canWrench(Item i, EntityPlayer p, int x, int y,
			int z);

	public abstract void wrenchUsed(Item i, EntityPlayer p, int x, int y, int z);

	public abstract boolean addItemsToPipe(TileEntity te, ItemStack is,
			ForgeDirection dir);

	public abstract IFacadeProxy createFacadeProxy();

	public abstract boolean isFacade(ItemStack is);

	public abstract boolean isPipe(TileEntity te);

}
