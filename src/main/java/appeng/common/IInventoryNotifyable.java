package appeng.common;

import appeng.interfaces.InvOperation;
import appeng.me.tile.IInternalInventory;

/**
 * Owner of an AppEngInternalInventory; told after a slot of that inventory changed.
 */
public interface IInventoryNotifyable
{

	/**
	 * Called after the change is made; slot is an index into inv.
	 */
	void InvChanged(IInternalInventory inv, int slot, InvOperation operation);

}
