package appeng.me;

import appeng.api.IAEItemStack;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryUtil;
import appeng.util.AEItemStack;
import appeng.util.ItemList;
import appeng.util.Platform;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

/**
 * Helpers over one ME inventory, which may be null (nothing is then found).
 */
public class MEInventoryUtil implements IMEInventoryUtil
{

	private final IMEInventory inv;

	public MEInventoryUtil(IMEInventory inv)
	{
		this.inv = inv;
	}

	@Override
	public long getItemCountByType(IAEItemStack iTypeRequest)
	{
		// A null inventory counts as holding nothing.
		if ( inv == null )
			return 0;
		return inv.countOfItemType( iTypeRequest );
	}

	private ItemStack extractOne(ItemStack type)
	{
		IAEItemStack req = AEItemStack.create( type );
		// Exactly one item is always taken.
		req.setStackSize( 1 );
		IAEItemStack got = inv.extractItems( req );
		if ( got == null || got.getStackSize() <= 0 )
			return null;
		return got.getItemStack();
	}

	/**
	 * Pulls one item to refill crafting grid slot x: the item that was there (output), or else any
	 * stored item that still makes the recipe give the same result. Returns null when none is found.
	 */
	@Override
	public ItemStack extractItemsByRecipe(World craftingWorld, IRecipe recipe, ItemStack is, InventoryCrafting ic, ItemStack output, int x)
	{
		if ( inv == null || output == null )
			return null;

		// The item the slot held before is tried first.
		ItemStack got = extractOne( output );
		if ( got != null )
			return got;

		// The slot's item is saved so that the finally block puts it back, even if recipe matching
		// throws.
		ItemStack old = ic.func_70301_a( x );
		try
		{
			for (IAEItemStack candidate : inv.getAvailableItems( new ItemList() ))
			{
				if ( candidate.getStackSize() <= 0 )
					continue;

				ItemStack sub = candidate.getItemStack();
				// Each stored type is tested as a single item in slot x.
				sub.field_77994_a = 1;
				ic.func_70299_a( x, sub );

				// The candidate must both fit the recipe and still give the same result as is.
				if ( recipe.func_77569_a( ic, craftingWorld ) && Platform.isSameItem( recipe.func_77572_b( ic ), is ) )
				{
					// The candidate may be gone by the time it is extracted; the search then goes
					// on.
					got = extractOne( sub );
					if ( got != null )
						return got;
				}
			}
		}
		finally
		{
			ic.func_70299_a( x, old );
		}

		return null;
	}

}
