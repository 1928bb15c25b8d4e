/*
 * Bridges long ME stack sizes onto an inventory whose stacks count in int. Adds, removals and
 * space checks go through the adaptor, while listing and counting read the target's slots one by
 * one. Sizes above the int range are clamped before any call, and whatever the clamp cut off is
 * reported back as not added.
 */
package appeng.me;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.IMEInventory;
import appeng.util.AEItemStack;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;
import appeng.util.inv.AdaptorIInventory;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Shows a plain inventory as an ME inventory: its slots listed per item type, items added through
 * the given adaptor (or slot by slot when there is none) and taken from the slots.
 */
public class MEIInventoryWrapper implements IMEInventory
{

	protected final IInventory target;
	protected final InventoryAdaptor adaptor;

	public MEIInventoryWrapper(IInventory inv, InventoryAdaptor ia)
	{
		target = inv;
		// With no adaptor given, one is built over the same inventory, so writes and the slot
		// scans below see the same slots.
		adaptor = ia != null ? ia : new AdaptorIInventory( inv );
	}

	/**
	 * Caps a long at the int maximum, e.g. 3,000,000,000 becomes 2,147,483,647. Values already in
	 * range, negatives included, pass through unchanged.
	 */
	static int clamp(long size)
	{
		return size > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) size;
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input)
	{
		if ( input == null || input.getStackSize() <= 0 )
			return null;

		ItemStack is = input.getItemStack();
		is.field_77994_a = clamp( input.getStackSize() );
		// The part cut off by the clamp is never offered, e.g. 3,000,000,000 in leaves 852,516,353
		// untried, and it is counted back into the leftover.
		long notTried = input.getStackSize() - is.field_77994_a;

		ItemStack left = adaptor.addItems( is );
		long leftOver = notTried + (left == null ? 0 : left.field_77994_a);
		if ( leftOver <= 0 )
			return null;

		IAEItemStack out = input.copy();
		out.setStackSize( leftOver );
		return out;
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request)
	{
		if ( request == null || request.getStackSize() <= 0 )
			return null;

		ItemStack got = adaptor.removeItems( clamp( request.getStackSize() ), request.getItemStack() );
		if ( got == null || got.field_77994_a <= 0 )
			return null;

		return AEItemStack.create( got );
	}

	@Override
	public IItemList getAvailableItems(IItemList out)
	{
		for (int x = 0; x < target.func_70302_i_(); x++)
		{
			ItemStack is = target.func_70301_a( x );
			if ( is != null && is.field_77994_a > 0 )
				out.addStorage( AEItemStack.create( is ) );
		}
		return out;
	}

	@Override
	public long countOfItemType(IAEItemStack type)
	{
		ItemStack cmp = type.getItemStack();
		long count = 0;
		for (int x = 0; x < target.func_70302_i_(); x++)
		{
			ItemStack is = target.func_70301_a( x );
			if ( is != null && Platform.isSameItem( is, cmp ) )
				count += is.field_77994_a;
		}
		return count;
	}

	@Override
	public long getAvailableSpaceByItem(IAEItemStack type, long maxNeeded)
	{
		ItemStack is = type.getItemStack();
		is.field_77994_a = clamp( maxNeeded );
		if ( is.field_77994_a <= 0 )
			return 0;

		ItemStack left = adaptor.simulateAdd( is );
		// Room is what was offered minus what the simulated add would refuse, e.g. 64 offered and
		// 10 refused gives 54; nothing is placed.
		return is.field_77994_a - (left == null ? 0 : left.field_77994_a);
	}

}
