/*
 * Reads a Logistics Pipes request pipe held inside a BuildCraft pipe tile. getRequestPipe is the
 * one lookup shared by the three list methods, and each of them returns an empty list when the
 * tile has no request pipe. getInv merges the provided and crafted lists into one list of AE
 * stacks, with one stack per distinct item, and hands it to LPInventory together with the tile.
 * Construction needs both mods loaded and the IRequestAPI type loadable.
 */
package appeng.proxy;

import appeng.api.IAEItemStack;
import appeng.api.exceptions.AppEngException;
import appeng.api.me.util.IMEInventory;
import appeng.proxy.helpers.LPInventory;
import appeng.util.AEItemStack;

import buildcraft.api.transport.IPipe;
import buildcraft.api.transport.IPipeTile;

import java.util.ArrayList;
import java.util.List;

import logisticspipes.api.IRequestAPI;

import net.minecraft.item.ItemStack;
import net.minecraft.src.ModLoader;
import net.minecraft.tileentity.TileEntity;

public class ProxyLP implements IProxyLP
{

	public ProxyLP() throws AppEngException
	{
		if ( ModLoader.isModLoaded( "BuildCraft|Core" ) == false )
			throw new AppEngException( "Buildcraft is not available." );

		if ( ModLoader.isModLoaded( "LogisticsPipes|Main" ) == false )
			throw new AppEngException( "Logistics Pipes is not available." );

		try
		{
			// The empty instanceof makes the JVM resolve IRequestAPI here, so a missing API class
			// shows up as NoClassDefFoundError and becomes AppEngException.
			if ( this instanceof IRequestAPI )
			{
			}
		}
		catch (NoClassDefFoundError e)
		{
			throw new AppEngException( "Logistics Pipes API is not available." );
		}
		catch (Exception e)
		{
			throw new AppEngException( "Logistics Pipes API is not available." );
		}
	}

	@Override
	public IMEInventory getInv(TileEntity te)
	{
		List out = new ArrayList();

		// Provided entries add nothing stored, only a requestable count, and duplicate items add
		// their sizes together. For example, entries of 16 and 32 of the same item give one stack
		// with size 0 and requestable 48.
		for (Object o : getProvidedItems( te ))
		{
			boolean found = false;
			// Matching uses IAEItemStack.equals in a linear scan, so the merge cost grows with the
			// square of the entry count.
			for (Object lo : out)
			{
				IAEItemStack l = (IAEItemStack) lo;
				if ( l.equals( o ) )
				{
					l.incCountRequestable( ((ItemStack) o).field_77994_a );
					found = true;
					break;
				}
			}

			if ( found )
				continue;

			IAEItemStack x = AEItemStack.create( (ItemStack) o );
			x.setStackSize( 0 );
			x.setCountRequestable( ((ItemStack) o).field_77994_a );
			out.add( x );
		}

		// Crafted entries only set the craftable flag. An item that is both provided and crafted
		// keeps its requestable count and also becomes craftable. An item that is only crafted
		// starts at size 0, and this loop sets no requestable count for it.
		for (Object o : getCraftedItems( te ))
		{
			boolean found = false;
			for (Object lo : out)
			{
				IAEItemStack l = (IAEItemStack) lo;
				if ( l.equals( o ) )
				{
					l.setCraftable( true );
					found = true;
					break;
				}
			}

			if ( found )
				continue;

			IAEItemStack x = AEItemStack.create( (ItemStack) o );
			x.setCraftable( true );
			x.setStackSize( 0 );
			out.add( x );
		}

		return new LPInventory( out, te );
	}

	@Override
	public boolean isRequestPipe(TileEntity te)
	{
		if ( te instanceof IPipeTile )
		{
			// A pipe tile whose pipe lacks the request API gives false, the same as a tile that is
			// not a pipe.
			return ((IPipeTile) te).getPipe() instanceof IRequestAPI;
		}
		return false;
	}

	@Override
	public IRequestAPI getRequestPipe(TileEntity te)
	{
		if ( te instanceof IPipeTile )
		{
			IPipe p = ((IPipeTile) te).getPipe();
			if ( p instanceof IRequestAPI )
				return (IRequestAPI) p;
		}
		return null;
	}

	@Override
	public List getProvidedItems(TileEntity te)
	{
		IRequestAPI r = getRequestPipe( te );
		if ( r == null )
			return new ArrayList();
		return r.getProvidedItems();
	}

	@Override
	public List getCraftedItems(TileEntity te)
	{
		IRequestAPI r = getRequestPipe( te );
		if ( r == null )
			return new ArrayList();
		return r.getCraftedItems();
	}

	@Override
	public List performRequest(TileEntity te, ItemStack wanted)
	{
		IRequestAPI r = getRequestPipe( te );
		if ( r == null )
			return new ArrayList();
		return r.performRequest( wanted );
	}

}
