package appeng.interfaces;

/**
 * The kind of change an internal inventory reports to its owner.
 */
public enum InvOperation
{
	/**
	 * Values name the inventory call that caused the change.
	 */
	onInventoryChanged, setInventorySlotContents, decrStackSize
}
