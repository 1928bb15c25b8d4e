/*
 * Storage-bus handler that recognises Factorization barrels by their exact class name and exposes
 * them through the generic IInventory wrapper with an adaptor for ForgeDirection.UNKNOWN.
 */
package appeng.proxy.helpers;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.util.IMEInventory;
import appeng.me.MEIInventoryWrapper;
import appeng.util.InventoryAdaptor;

import net.minecraft.inventory.IInventory;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

/**
 * Lets storage buses use Factorization barrels, through the barrel's own inventory.
 */
public class FactorizationHandler implements IExternalStorageHandler
{

	static final String BARREL = "factorization.common.TileEntityBarrel";

	@Override
	public boolean canHandle(TileEntity te)
	{
		// The name must equal BARREL exactly, so subclasses of the barrel do not match.
		return te instanceof IInventory && te.getClass().getName().equals( BARREL );
	}

	@Override
	public IMEInventory getInventory(TileEntity te)
	{
		return new MEIInventoryWrapper( (IInventory) te, InventoryAdaptor.getAdaptor( te, ForgeDirection.UNKNOWN ) );
	}

}
