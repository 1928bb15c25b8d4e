/*
 * Implements IProxyBC by checking for or casting to BuildCraft API types. Construction throws
 * AppEngException when BuildCraft core is not loaded. The wrench methods assume the item already
 * passed isWrench. The pipe and facade checks accept any input and answer false for anything else.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.proxy.helpers.FacadeProxyBC;
import appeng.proxy.helpers.IFacadeProxy;

import buildcraft.api.core.Position;
import buildcraft.api.tools.IToolWrench;
import buildcraft.api.transport.IPipeEntry;
import buildcraft.api.transport.IPipeTile;
import buildcraft.transport.ItemFacade;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.src.ModLoader;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class ProxyBC implements IProxyBC
{

	public ProxyBC() throws AppEngException
	{
		if ( ModLoader.isModLoaded( "BuildCraft|Core" ) == false )
			throw new AppEngException( "Buildcraft is not available." );
	}

	@Override
	public IFacadeProxy createFacadeProxy()
	{
		return new FacadeProxyBC();
	}

	@Override
	public boolean isWrench(Item eq)
	{
		return eq instanceof IToolWrench;
	}

	@Override
	public boolean isPipe(TileEntity te)
	{
		if ( te instanceof IPipeTile )
			return true;
		return false;
	}

	@Override
	public boolean canWrench(Item i, EntityPlayer p, int x, int y, int z)
	{
		// The item is cast to IToolWrench without a check, so an item that fails isWrench raises
		// ClassCastException here.
		return ((IToolWrench) i).canWrench( p, x, y, z );
	}

	@Override
	public void wrenchUsed(Item i, EntityPlayer p, int x, int y, int z)
	{
		((IToolWrench) i).wrenchUsed( p, x, y, z );
	}

	@Override
	public boolean addItemsToPipe(TileEntity te, ItemStack is, ForgeDirection dir)
	{
		// Only a non-null pipe entry that currently accepts items gets the stack; every other tile
		// returns false and the stack is not handed over.
		if ( te != null && te instanceof IPipeEntry && ((IPipeEntry) te).acceptItems() )
		{
			Position itemPos = new Position( te.field_70329_l, te.field_70330_m, te.field_70327_n, ForgeDirection.UNKNOWN );

			itemPos.x += 0.5;
			itemPos.y += 0.5;
			itemPos.z += 0.5;

			((IPipeEntry) te).entityEntering( is, dir.getOpposite() );

			return true;
		}
		return false;
	}

	@Override
	public boolean isFacade(ItemStack is)
	{
		// A null stack counts as not a facade instead of failing on the item lookup.
		if ( is == null )
			return false;
		return is.func_77973_b() instanceof ItemFacade;
	}
}
