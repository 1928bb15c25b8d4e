/*
 * Storage-bus bridge to BetterStorage crates. canHandle defers to the BetterStorage proxy and
 * declines while that proxy is absent. getInventory wraps the proxy's crate object in
 * CrateInventory. CrateInventory turns each IMEInventory call into a crate call made from
 * ForgeDirection.UNKNOWN, and turns leftovers and extracted stacks back into AE stacks.
 */
package appeng.proxy.helpers;

import appeng.api.IAEItemStack;
import appeng.api.IExternalStorageHandler;
import appeng.api.IItemList;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.util.AEItemStack;

import net.mcft.copy.betterstorage.api.ICrateStorage;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

/**
 * Lets storage buses use BetterStorage crate piles.
 */
public class BSCrateHandler implements IExternalStorageHandler
{

	@Override
	public boolean canHandle(TileEntity te)
	{
		return AppEng.BSProxy != null && AppEng.BSProxy.isStorageCrate( te );
	}

	@Override
	public IMEInventory getInventory(TileEntity te)
	{
		// Valid only after canHandle returned true; the cast expects the proxy to return an
		// ICrateStorage.
		return new CrateInventory( (ICrateStorage) AppEng.BSProxy.getStorageCrate( te ) );
	}

	static class CrateInventory implements IMEInventory
	{

		final ICrateStorage crate;
		final ForgeDirection side = ForgeDirection.UNKNOWN;

		CrateInventory(ICrateStorage crate)
		{
			this.crate = crate;
		}

		@Override
		public IAEItemStack addItems(IAEItemStack input)
		{
			if ( input == null )
				return null;

			ItemStack left = crate.insertItems( side, input.getItemStack() );
			// A null leftover, or one with field_77994_a of zero or less, means everything fit and
			// is reported as null.
			if ( left == null || left.field_77994_a <= 0 )
				return null;
			return AEItemStack.create( left );
		}

		@Override
		public IAEItemStack extractItems(IAEItemStack request)
		{
			if ( request == null || request.getStackSize() <= 0 )
				return null;

			// The crate takes an int amount, so larger requests are clamped to Integer.MAX_VALUE.
			ItemStack got = crate.extractItems( side, request.getItemStack(), (int) Math.min( request.getStackSize(), Integer.MAX_VALUE ) );
			if ( got == null || got.field_77994_a <= 0 )
				return null;
			return AEItemStack.create( got );
		}

		@Override
		public IItemList getAvailableItems(IItemList out)
		{
			for (Object o : crate.getContents( side ))
			{
				// Null entries and entries with field_77994_a of zero or less are skipped.
				if ( o != null && ((ItemStack) o).field_77994_a > 0 )
					out.add( AEItemStack.create( (ItemStack) o ) );
			}
			return out;
		}

		@Override
		public long countOfItemType(IAEItemStack type)
		{
			if ( type == null )
				return 0;
			return crate.getItemCount( side, type.getItemStack() );
		}

		@Override
		public long getAvailableSpaceByItem(IAEItemStack type, long maxNeeded)
		{
			if ( type == null )
				return 0;
			// The crate's space for this type, capped at maxNeeded and never negative: space 500
			// with maxNeeded 64 gives 64.
			return Math.max( 0, Math.min( crate.spaceForItem( side, type.getItemStack() ), maxNeeded ) );
		}

	}

}
