/*
 * Presents a GregTech digital chest as an IMEInventory. Counts and listings come from getStored,
 * which adds the chest's stored item data to its matching slot contents. Adding and removing go
 * through the supplied InventoryAdaptor, so they reach only what the slots accept or hold. Space
 * is getMaxItemCount minus the current count.
 */
package appeng.proxy.helpers;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.IMEInventory;
import appeng.util.AEItemStack;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import gregtechmod.api.interfaces.IDigitalChest;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * A digital chest holds one item type: its count is what the chest reports as stored plus what
 * lies in its slots. Items go in and out through the slots.
 */
public class GregTechQuantumChest implements IMEInventory
{

	final IInventory chest;
	final InventoryAdaptor adaptor;

	public GregTechQuantumChest(IInventory chest, InventoryAdaptor adaptor)
	{
		this.chest = chest;
		this.adaptor = adaptor;
	}

	/**
	 * The stored type with the whole count as its size, or null when empty.
	 */
	ItemStack getStored()
	{
		ItemStack type = null;
		long count = 0;

		// The cast requires chest to also be an IDigitalChest.
		ItemStack data[] = ((IDigitalChest) chest).getStoredItemData();
		if ( data != null && data.length > 0 && data[0] != null )
		{
			type = data[0];
			count = data[0].field_77994_a;
		}

		for (int x = 0; x < chest.func_70302_i_(); x++)
		{
			ItemStack is = chest.func_70301_a( x );
			if ( is == null )
				continue;
			// With no stored data, the first non-null slot sets the type, and slots of another
			// type are not counted. 1000 stored plus 32 in a matching slot gives 1032.
			if ( type == null )
				type = is;
			if ( Platform.isSameItem( type, is ) )
				count += is.field_77994_a;
		}

		if ( type == null || count <= 0 )
			return null;

		ItemStack out = type.func_77946_l();
		// Counts above Integer.MAX_VALUE are clamped to fit field_77994_a.
		out.field_77994_a = (int) Math.min( count, Integer.MAX_VALUE );
		return out;
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input)
	{
		if ( input == null )
			return null;

		// Without an adaptor nothing can be added, so the whole input is returned.
		if ( adaptor == null )
			return input;

		ItemStack left = adaptor.addItems( input.getItemStack() );
		if ( left == null )
			return null;

		return AEItemStack.create( left );
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request)
	{
		if ( request == null || adaptor == null )
			return null;

		ItemStack filter = request.getItemStack();
		int howMany = (int) Math.min( request.getStackSize(), Integer.MAX_VALUE );

		ItemStack got = adaptor.removeItems( howMany, filter );
		if ( got == null )
			return null;

		return AEItemStack.create( got );
	}

	@Override
	public IItemList getAvailableItems(IItemList out)
	{
		ItemStack stored = getStored();
		if ( stored != null )
			out.add( AEItemStack.create( stored ) );
		return out;
	}

	@Override
	public long countOfItemType(IAEItemStack type)
	{
		ItemStack stored = getStored();
		if ( stored != null && type != null && Platform.isSameItem( stored, type.getItemStack() ) )
			return stored.field_77994_a;
		return 0;
	}

	@Override
	public long getAvailableSpaceByItem(IAEItemStack type, long maxNeeded)
	{
		if ( type == null )
			return 0;

		ItemStack stored = getStored();
		long space = ((IDigitalChest) chest).getMaxItemCount();

		if ( stored != null )
		{
			if ( !Platform.isSameItem( stored, type.getItemStack() ) )
				return 0;
			// A different type gets no space. A maximum of 4096 with 1032 stored leaves 3064,
			// which is then capped at maxNeeded.
			space -= stored.field_77994_a;
		}

		if ( space < 0 )
			space = 0;
		return Math.min( space, maxNeeded );
	}

}
