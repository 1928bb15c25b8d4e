/*
 * Implements InventoryAdaptor over a plain IInventory by scanning its slots in order. Each public
 * method forwards to a private worker with modulate true to change the inventory, or false to only
 * compute the result. Removal locks onto the first matching stack it finds. Adding fills partial
 * stacks before empty slots, capped by the smaller of the item's and the inventory's stack limits.
 */
package appeng.util.inv;

import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Slot by slot adding and removing that respects the stack limits and isStackValidForSlot.
 */
public class AdaptorIInventory extends InventoryAdaptor
{

	private final IInventory i;

	public AdaptorIInventory(IInventory s)
	{
		i = s;
	}

	@Override
	public ItemStack removeItems(int howMany, ItemStack filter)
	{
		return removeItems( howMany, filter, true );
	}

	@Override
	public ItemStack simulateRemove(int howMany, ItemStack filter)
	{
		return removeItems( howMany, filter, false );
	}

	/**
	 * Takes from the first matching stack and then from every other stack of the same item.
	 */
	private ItemStack removeItems(int howMany, ItemStack filter, boolean modulate)
	{
		ItemStack rv = null;

		// The loop stops once howMany reaches zero, so a request of zero or less returns null.
		for (int x = 0; x < i.func_70302_i_() && howMany > 0; x++)
		{
			ItemStack is = i.func_70301_a( x );
			if ( is == null || is.field_77994_a <= 0 )
				continue;

			// Before anything is taken, the filter decides (any item when it is null); after that
			// only stacks matching what was already taken count, so the result is always one item
			// type.
			if ( rv == null )
			{
				if ( filter != null && !Platform.isSameItem( filter, is ) )
					continue;
			}
			else if ( !Platform.isSameItem( rv, is ) )
				continue;

			int boundAmount = Math.min( howMany, is.field_77994_a );
			ItemStack taken;

			if ( modulate )
			{
				// In real mode the inventory's own decrease decides what came out; a null or empty
				// result is skipped without lowering howMany.
				taken = i.func_70298_a( x, boundAmount );
				if ( taken == null || taken.field_77994_a <= 0 )
					continue;
			}
			else
			{
				// Simulation copies the slot stack and leaves the inventory untouched.
				taken = is.func_77946_l();
				taken.field_77994_a = boundAmount;
			}

			if ( rv == null )
				rv = taken;
			else
				rv.field_77994_a += taken.field_77994_a;

			// With howMany 10 over slots of 4 and 8 of the same item, 4 and then 6 are taken, and
			// one stack of 10 is returned.
			howMany -= taken.field_77994_a;
		}

		return rv;
	}

	@Override
	public ItemStack addItems(ItemStack toBeAdded)
	{
		return addItems( toBeAdded, true );
	}

	@Override
	public ItemStack simulateAdd(ItemStack toBeSimulated)
	{
		return addItems( toBeSimulated, false );
	}

	/**
	 * Fills stacks of the same item first, then empty slots; always inserts copies.
	 */
	private ItemStack addItems(ItemStack toBeAdded, boolean modulate)
	{
		if ( toBeAdded == null )
			return null;

		ItemStack left = toBeAdded.func_77946_l();
		// An item that stacks to 16 in an inventory with limit 64 gives a limit of 16.
		int limit = Math.min( left.func_77976_d(), i.func_70297_j_() );

		for (int x = 0; x < i.func_70302_i_() && left.field_77994_a > 0; x++)
		{
			ItemStack is = i.func_70301_a( x );
			if ( is != null && Platform.isSameItem( is, left ) && is.field_77994_a < limit && i.func_94041_b( x, left ) )
			{
				int room = Math.min( limit - is.field_77994_a, left.field_77994_a );
				if ( modulate )
				{
					// An enlarged copy is written back through the slot setter instead of the
					// stack being changed in place, so the inventory sees the change.
					ItemStack ns = is.func_77946_l();
					ns.field_77994_a += room;
					i.func_70299_a( x, ns );
				}
				left.field_77994_a -= room;
			}
		}

		for (int x = 0; x < i.func_70302_i_() && left.field_77994_a > 0; x++)
		{
			ItemStack is = i.func_70301_a( x );
			if ( is == null && i.func_94041_b( x, left ) )
			{
				// Each empty slot takes at most limit: 100 items with limit 64 put 64 into the
				// first empty slot and 36 into the next.
				int room = Math.min( limit, left.field_77994_a );
				if ( modulate )
				{
					ItemStack ns = left.func_77946_l();
					ns.field_77994_a = room;
					i.func_70299_a( x, ns );
				}
				left.field_77994_a -= room;
			}
		}

		// Null when everything was placed, otherwise the leftover copy.
		if ( left.field_77994_a <= 0 )
			return null;
		return left;
	}

}
