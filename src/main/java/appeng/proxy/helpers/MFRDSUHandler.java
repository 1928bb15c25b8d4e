/*
 * Storage-bus handler for any tile implementing IDeepStorageUnit, wrapped as DSUInventory. A unit
 * holds one type, read through getStored and changed only by setStoredItemType or
 * setStoredItemCount. It accepts the stored type, or, while empty, any item with a null
 * field_77990_d. Amounts added or taken are bounded by getMaxStoredCount and the stored count.
 */
package appeng.proxy.helpers;

import appeng.api.IAEItemStack;
import appeng.api.IExternalStorageHandler;
import appeng.api.IItemList;
import appeng.api.me.util.IMEInventory;
import appeng.util.AEItemStack;
import appeng.util.Platform;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import powercrystals.minefactoryreloaded.api.IDeepStorageUnit;

/**
 * Lets storage buses use MineFactory Reloaded Deep Storage Units: one item type, a large count.
 */
public class MFRDSUHandler implements IExternalStorageHandler
{

	@Override
	public boolean canHandle(TileEntity te)
	{
		return te instanceof IDeepStorageUnit;
	}

	@Override
	public IMEInventory getInventory(TileEntity te)
	{
		return new DSUInventory( (IDeepStorageUnit) te );
	}

	static class DSUInventory implements IMEInventory
	{

		final IDeepStorageUnit dsu;

		DSUInventory(IDeepStorageUnit dsu)
		{
			this.dsu = dsu;
		}

		/**
		 * The stored type with the stored count as its size, or null when empty.
		 */
		ItemStack getStored()
		{
			ItemStack is = dsu.getStoredItemType();
			// A type with field_77994_a of zero or less counts as empty, so any item may then
			// claim the unit.
			if ( is == null || is.field_77994_a <= 0 )
				return null;
			return is;
		}

		@Override
		public IAEItemStack addItems(IAEItemStack input)
		{
			if ( input == null )
				return null;

			ItemStack in = input.getItemStack();
			ItemStack stored = getStored();
			long count = 0;

			if ( stored == null )
			{
				// A unit keeps only id and damage, so items with NBT are refused.
				if ( in.field_77990_d != null )
					return input;
			}
			else
			{
				if ( !Platform.isSameItem( stored, in ) )
					return input;
				count = stored.field_77994_a;
			}

			// A maximum of 2000000 with 1999990 stored and 64 offered fits 10 and returns a copy
			// sized 54.
			long fits = Math.min( dsu.getMaxStoredCount() - count, input.getStackSize() );
			if ( fits <= 0 )
				return input;

			// An empty unit gets its type and count in one call; a filled one only has its count
			// changed.
			if ( stored == null )
				dsu.setStoredItemType( in.field_77993_c, in.func_77960_j(), (int) fits );
			else
				dsu.setStoredItemCount( (int) (count + fits) );

			if ( fits == input.getStackSize() )
				return null;

			IAEItemStack left = input.copy();
			left.setStackSize( input.getStackSize() - fits );
			return left;
		}

		@Override
		public IAEItemStack extractItems(IAEItemStack request)
		{
			ItemStack stored = getStored();
			if ( request == null || stored == null || !Platform.isSameItem( stored, request.getItemStack() ) )
				return null;

			// Takes the smaller of stored and requested; the returned copy keeps the request's
			// type with that size.
			long taken = Math.min( stored.field_77994_a, request.getStackSize() );
			if ( taken <= 0 )
				return null;

			dsu.setStoredItemCount( (int) (stored.field_77994_a - taken) );

			IAEItemStack out = request.copy();
			out.setStackSize( taken );
			return out;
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
			long space = dsu.getMaxStoredCount();

			if ( stored != null )
			{
				if ( !Platform.isSameItem( stored, type.getItemStack() ) )
					return 0;
				// Same rules as addItems: a different type gets 0, and an empty unit offers its
				// full capacity.
				space -= stored.field_77994_a;
			}

			if ( space < 0 )
				space = 0;
			return Math.min( space, maxNeeded );
		}

	}

}
