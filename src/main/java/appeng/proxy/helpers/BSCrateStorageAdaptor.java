/*
 * InventoryAdaptor over an ICrateStorage tied to one side, so generic adaptor users can add to,
 * remove from and simulate against a crate pile. Real operations call the crate's insert and
 * extract. Simulations work from spaceForItem and getItemCount and leave the crate unchanged.
 * Without a filter, the type of the first stack the crate lists is used.
 */
package appeng.proxy.helpers;

import appeng.util.InventoryAdaptor;

import net.mcft.copy.betterstorage.api.ICrateStorage;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

/**
 * Adds to and takes from a BetterStorage crate pile (the real crate or the old-version wrapper)
 * through the crate API, from one side.
 */
public class BSCrateStorageAdaptor extends InventoryAdaptor
{

	final ICrateStorage crate;
	final ForgeDirection side;

	public BSCrateStorageAdaptor(Object crate, ForgeDirection d)
	{
		this.crate = (ICrateStorage) crate;
		side = d;
	}

	@Override
	public ItemStack addItems(ItemStack toBeAdded)
	{
		if ( toBeAdded == null )
			return null;

		ItemStack left = crate.insertItems( side, toBeAdded.func_77946_l() );
		if ( left == null || left.field_77994_a <= 0 )
			return null;
		return left;
	}

	@Override
	public ItemStack simulateAdd(ItemStack toBeSimulated)
	{
		if ( toBeSimulated == null )
			return null;

		int space = crate.spaceForItem( side, toBeSimulated );
		// Space 40 for a 64 stack leaves 24. Space of 64 or more returns null, meaning all would
		// fit. Negative space counts as 0.
		if ( space >= toBeSimulated.field_77994_a )
			return null;

		ItemStack left = toBeSimulated.func_77946_l();
		left.field_77994_a -= Math.max( space, 0 );
		return left;
	}

	@Override
	public ItemStack removeItems(int howMany, ItemStack filter)
	{
		// An empty crate, or howMany of zero or less, gives null.
		ItemStack type = filter != null ? filter : firstItem();
		if ( type == null || howMany <= 0 )
			return null;

		ItemStack got = crate.extractItems( side, type, howMany );
		if ( got == null || got.field_77994_a <= 0 )
			return null;
		return got;
	}

	@Override
	public ItemStack simulateRemove(int howMany, ItemStack filter)
	{
		ItemStack type = filter != null ? filter : firstItem();
		if ( type == null || howMany <= 0 )
			return null;

		// Capped by what the crate reports: asking for 10 with 4 stored gives 4.
		int count = Math.min( howMany, crate.getItemCount( side, type ) );
		if ( count <= 0 )
			return null;

		ItemStack out = type.func_77946_l();
		out.field_77994_a = count;
		return out;
	}

	/**
	 * Without a filter, the first stack the crate lists is taken.
	 */
	ItemStack firstItem()
	{
		for (Object o : crate.getContents( side ))
		{
			if ( o != null )
				return (ItemStack) o;
		}
		return null;
	}

}
