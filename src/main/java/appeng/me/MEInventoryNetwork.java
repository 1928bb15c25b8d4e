/*
 * Keeps its own copy of the cell list, taken when built, so later changes to the caller's list do
 * not reach it. Queries sum or combine the answers of every cell, and the setters below pass the
 * same value on to every cell in turn. Only addItems and extractItems report to the controller,
 * and only when some amount actually moved.
 */
package appeng.me;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.me.tile.TileController;
import appeng.util.ItemList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tileentity.TileEntity;

/**
 * The grid's storage as one inventory over its cell handlers, given highest priority first (the
 * controller orders them by their holders' priority). Items go to the highest priority cell first
 * (cells already holding the type before the rest) and are taken from the lowest priority cell
 * first; every change is reported to the controller.
 */
public class MEInventoryNetwork implements IMEInventoryHandler
{

	private final List cells;
	private final TileController controller;

	private MEInventoryNetwork(List cellList, TileController tc)
	{
		cells = new ArrayList( cellList );
		controller = tc;
	}

	public static MEInventoryNetwork getMEInventoryNetwork(List cells, TileController controller, ItemList list)
	{
		return new MEInventoryNetwork( cells, controller );
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input)
	{
		if ( input == null || input.getStackSize() <= 0 )
			return null;

		IAEItemStack left = input.copy();
		// Pass 0 offers the stack only to cells already holding some of the type. Pass 1 offers
		// what is left to every cell in order, those from pass 0 included, and the loop ends as
		// soon as nothing is left.
		for (int pass = 0; pass < 2 && left != null; pass++)
		{
			for (Object o : cells)
			{
				IMEInventoryHandler cell = (IMEInventoryHandler) o;
				if ( pass == 0 && cell.countOfItemType( left ) <= 0 )
					continue;

				// Each cell returns what it could not take, and that becomes the offer to the next
				// cell.
				left = cell.addItems( left );
				if ( left == null || left.getStackSize() <= 0 )
				{
					left = null;
					break;
				}
			}
		}

		// Only the amount stored is reported, e.g. 100 offered with 30 left over notifies 70.
		long added = input.getStackSize() - (left == null ? 0 : left.getStackSize());
		if ( added > 0 && controller != null )
		{
			IAEItemStack change = input.copy();
			change.setStackSize( added );
			controller.notifyAddItems( change );
		}

		return left;
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request)
	{
		if ( request == null || request.getStackSize() <= 0 )
			return null;

		IAEItemStack result = null;
		long remaining = request.getStackSize();
		// Walks from the end of the list, lowest priority first, asking each cell only for what is
		// still missing, e.g. 64 wanted and 40 from the last cell means the next is asked for 24.
		for (int x = cells.size() - 1; x >= 0 && remaining > 0; x--)
		{
			IAEItemStack part = request.copy();
			part.setStackSize( remaining );

			IAEItemStack got = ((IMEInventoryHandler) cells.get( x )).extractItems( part );
			if ( got != null && got.getStackSize() > 0 )
			{
				remaining -= got.getStackSize();
				// The first cell's returned stack becomes the result, and later amounts are added
				// onto it.
				if ( result == null )
					result = got;
				else
					result.incStackSize( got.getStackSize() );
			}
		}

		// The controller is told the total taken from all cells, as a copy of the returned stack.
		if ( result != null && controller != null )
			controller.notifyExtractItems( result.copy() );

		return result;
	}

	@Override
	public IItemList getAvailableItems(IItemList out)
	{
		for (Object o : cells)
			((IMEInventoryHandler) o).getAvailableItems( out );
		return out;
	}

	@Override
	public long countOfItemType(IAEItemStack type)
	{
		long count = 0;
		for (Object o : cells)
			count += ((IMEInventoryHandler) o).countOfItemType( type );
		return count;
	}

	@Override
	public long getAvailableSpaceByItem(IAEItemStack type, long maxNeeded)
	{
		long room = 0;
		for (Object o : cells)
		{
			// Stops once enough room is found and asks each cell only for the rest, e.g. 100
			// needed with 60 from the first cell asks the second for 40.
			if ( room >= maxNeeded )
				break;
			room += ((IMEInventoryHandler) o).getAvailableSpaceByItem( type, maxNeeded - room );
		}
		return room;
	}

	@Override
	public long totalBytes()
	{
		long total = 0;
		for (Object o : cells)
			total += ((IMEInventoryHandler) o).totalBytes();
		return total;
	}

	@Override
	public long remainingItemCount()
	{
		long total = 0;
		for (Object o : cells)
			total += ((IMEInventoryHandler) o).remainingItemCount();
		return total;
	}

	@Override
	public boolean canHoldNewItem()
	{
		for (Object o : cells)
			if ( ((IMEInventoryHandler) o).canHoldNewItem() )
				return true;
		return false;
	}

	/**
	 * True only when every cell is preformatted.
	 */
	@Override
	public boolean isPreformatted()
	{
		for (Object o : cells)
			if ( !((IMEInventoryHandler) o).isPreformatted() )
				return false;
		// Reached only when no cell refused; an empty list still answers false.
		return !cells.isEmpty();
	}

	@Override
	public void setPreformattedItems(IItemList items)
	{
		for (Object o : cells)
			((IMEInventoryHandler) o).setPreformattedItems( items );
	}

	@Override
	public void setName(String name)
	{
		for (Object o : cells)
			((IMEInventoryHandler) o).setName( name );
	}

	@Override
	public void setFuzzyPreformatted(boolean fuzzy)
	{
		for (Object o : cells)
			((IMEInventoryHandler) o).setFuzzyPreformatted( fuzzy );
	}

	@Override
	public void setUpdateTarget(TileEntity target)
	{
		for (Object o : cells)
			((IMEInventoryHandler) o).setUpdateTarget( target );
	}

}
