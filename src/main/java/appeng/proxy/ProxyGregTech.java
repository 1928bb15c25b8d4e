/*
 * Recognises GregTech digital chests and exposes one as an ME inventory through
 * GregTechQuantumChest. The inventory is built over the tile viewed as an IInventory together with
 * an adaptor for its north side. Construction throws AppEngException unless GregTech reports
 * itself loaded.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.api.me.util.IMEInventory;
import appeng.proxy.helpers.GregTechQuantumChest;
import appeng.util.InventoryAdaptor;

import gregtechmod.api.GregTech_API;
import gregtechmod.api.interfaces.IDigitalChest;

import net.minecraft.inventory.IInventory;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class ProxyGregTech implements IProxyGregTech
{

	public ProxyGregTech() throws AppEngException
	{
		try
		{
			if ( GregTech_API.isGregTechLoaded() == false )
				throw new AppEngException( "Greg Tech is not available." );

			if ( this instanceof IDigitalChest )
			{
			}
		}
		catch (Exception e)
		{
			throw new AppEngException( "Greg Tech is not available." );
		}
	}

	@Override
	public IMEInventory getQuantumChest(TileEntity te)
	{
		// The tile is cast to IInventory without a check, so it must already be one, as a tile
		// that passed isQuantumChest is expected to be.
		return new GregTechQuantumChest( (IInventory) te, InventoryAdaptor.getAdaptor( te, ForgeDirection.NORTH ) );
	}

	@Override
	public boolean isQuantumChest(TileEntity te)
	{
		// Implementing IDigitalChest is not enough on its own; the tile must also report
		// isDigitalChest as true.
		if ( te instanceof IDigitalChest )
			return ((IDigitalChest) te).isDigitalChest();
		return false;
	}

}
