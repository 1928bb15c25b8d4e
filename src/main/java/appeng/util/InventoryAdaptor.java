package appeng.util;

import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.util.inv.AdaptorIInventory;
import appeng.util.inv.WrapperInventoryRange;
import appeng.util.inv.WrapperMCISidedInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

/**
 * A uniform add/remove view over an inventory. The add methods return the leftover, or null when
 * everything fit; the remove methods return what was (or would be) removed, or null.
 */
public abstract class InventoryAdaptor
{

	/**
	 * Picks an adaptor for a player (main inventory), a BetterStorage crate, a sided inventory seen
	 * from side d, or any other inventory; null when the object is none of these.
	 */
	public static InventoryAdaptor getAdaptor(Object te, ForgeDirection d)
	{
		// Null is checked first, before anything reads the object.
		if ( te == null )
			return null;

		if ( AppEngConfiguration.logInventoryAdaptor )
			AppEng.log( "InventoryAdaptor: " + te.getClass().getSimpleName() + " from " + d );

		if ( te instanceof EntityPlayer )
		{
			IInventory playerInv = ((EntityPlayer) te).field_71071_by;
			// Only the first 36 slots are exposed, or fewer if the inventory is smaller. Slot
			// validity is still checked.
			return new AdaptorIInventory( new WrapperInventoryRange( playerInv, 0, Math.min( 36, playerInv.func_70302_i_() ), false ) );
		}

		// A crate is checked before the interface checks, so it always goes to the proxy even if
		// it is also an inventory.
		if ( AppEng.BSProxy != null && AppEng.BSProxy.isStorageCrate( te ) )
			return AppEng.BSProxy.getAdaptor( te, d );

		// With a null side, a sided inventory falls through to the plain adaptor below and its
		// side rules are not applied.
		if ( te instanceof ISidedInventory && d != null )
			return new AdaptorIInventory( new WrapperMCISidedInventory( (ISidedInventory) te, d ) );

		if ( te instanceof IInventory )
			return new AdaptorIInventory( (IInventory) te );

		return null;
	}

	public abstract ItemStack removeItems(int howMany, ItemStack filter);

	public abstract ItemStack simulateRemove(int howMany, ItemStack filter);

	public abstract ItemStack addItems(ItemStack toBeAdded);

	public abstract ItemStack simulateAdd(ItemStack toBeSimulated);

}
