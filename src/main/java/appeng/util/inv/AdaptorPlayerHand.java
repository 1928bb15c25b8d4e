/*
 * Implements InventoryAdaptor over the stack a player holds on the cursor, read and replaced
 * through the player inventory. Adds and removes both work on copies and write a whole new stack
 * back only when modulate is true, so the simulate calls never touch the hand.
 */
package appeng.util.inv;

import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * The stack the player holds on the cursor.
 */
public class AdaptorPlayerHand extends InventoryAdaptor
{

	private final EntityPlayer p;

	public AdaptorPlayerHand(EntityPlayer _p)
	{
		p = _p;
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

	private ItemStack removeItems(int howMany, ItemStack filter, boolean modulate)
	{
		ItemStack hand = p.field_71071_by.func_70445_o();
		// If nothing is held, or the request is zero or less, nothing is removed.
		if ( hand == null || howMany <= 0 )
			return null;

		if ( filter != null && !Platform.isSameItem( filter, hand ) )
			return null;

		ItemStack result = hand.func_77946_l();
		// Asking for 10 from a hand of 6 returns 6 and empties the hand.
		result.field_77994_a = Math.min( howMany, hand.field_77994_a );

		if ( modulate )
		{
			ItemStack rest = hand.func_77946_l();
			rest.field_77994_a -= result.field_77994_a;
			// An emptied hand is set to null rather than to a zero-size stack.
			p.field_71071_by.func_70437_b( rest.field_77994_a <= 0 ? null : rest );
		}

		return result;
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
	 * Merges only with an identical item and never goes over the max stack size.
	 */
	private ItemStack addItems(ItemStack toBeAdded, boolean modulate)
	{
		if ( toBeAdded == null )
			return null;

		ItemStack hand = p.field_71071_by.func_70445_o();
		ItemStack left = toBeAdded.func_77946_l();

		// A different held item blocks all adding, and the whole stack comes back.
		if ( hand != null && !Platform.isSameItem( hand, left ) )
			return left;

		int has = hand == null ? 0 : hand.field_77994_a;
		// Room is the item's max stack size minus what the hand holds: a 64-stacking item, a hand
		// of 50 and 20 added give room 14, a hand of 64 and 6 returned. The inventory's own limit
		// is not consulted.
		int room = Math.min( left.func_77976_d() - has, left.field_77994_a );
		if ( room <= 0 )
			return left;

		if ( modulate )
		{
			ItemStack ns = left.func_77946_l();
			ns.field_77994_a = has + room;
			p.field_71071_by.func_70437_b( ns );
		}

		left.field_77994_a -= room;
		if ( left.field_77994_a <= 0 )
			return null;
		return left;
	}

}
