package appeng.proxy.helpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.mcft.copy.betterstorage.api.ICrateStorage;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

/**
 * For BetterStorage 0.3.x to 0.6.0.x, whose crates lack the crate API: the crate operations are
 * forwarded by name to the crate tile's pile data (or to the tile when it has none). Any failure
 * behaves like a crate that holds and accepts nothing.
 */
public class BSThinTmpCrateWrapper implements ICrateStorage
{

	final Object te;

	public BSThinTmpCrateWrapper(Object te)
	{
		this.te = te;
	}

	/**
	 * Calls the named public method on the pile data, or on the tile when getPileData is missing
	 * or returns null; anything thrown yields null.
	 */
	Object call(String name, Class types[], Object args[])
	{
		try
		{
			Object target = te;
			try
			{
				// Only a missing getPileData falls back to the tile; other errors reach the outer
				// catch.
				Method pile = te.getClass().getMethod( "getPileData" );
				Object data = pile.invoke( te );
				if ( data != null )
					target = data;
			}
			catch (NoSuchMethodException e)
			{
			}

			Method m = target.getClass().getMethod( name, types );
			return m.invoke( target, args );
		}
		catch (Throwable t)
		{
			return null;
		}
	}

	@Override
	public List getContents(ForgeDirection side)
	{
		Object o = call( "getContents", new Class[0], new Object[0] );
		List out = new ArrayList();
		// Copied into a fresh list; a failed or non-iterable result gives an empty list.
		if ( o instanceof Iterable )
			for (Object is : (Iterable) o)
				out.add( is );
		return out;
	}

	@Override
	public int getItemCount(ForgeDirection side, ItemStack identifier)
	{
		Object o = call( "getItemCount", new Class[] { ItemStack.class }, new Object[] { identifier } );
		// A failed call or a non-Integer result counts as 0.
		return o instanceof Integer ? (Integer) o : 0;
	}

	@Override
	public int spaceForItem(ForgeDirection side, ItemStack identifier)
	{
		Object o = call( "spaceForItem", new Class[] { ItemStack.class }, new Object[] { identifier } );
		return o instanceof Integer ? (Integer) o : 0;
	}

	@Override
	public ItemStack insertItems(ForgeDirection side, ItemStack stack)
	{
		Object o = call( "addItems", new Class[] { ItemStack.class }, new Object[] { stack } );
		// Null with no space left means nothing went in, so the whole stack comes back; with
		// space, null is passed on as all stored.
		if ( o == null && spaceForItem( side, stack ) <= 0 )
			return stack;
		return (ItemStack) o;
	}

	@Override
	public ItemStack extractItems(ForgeDirection side, ItemStack identifier, int amount)
	{
		// The side is not passed; the old crates take only stack and amount.
		Object o = call( "removeItems", new Class[] { ItemStack.class, int.class }, new Object[] { identifier, amount } );
		return o instanceof ItemStack ? (ItemStack) o : null;
	}

}
