package appeng.interfaces;

import appeng.api.IAEItemStack;

/**
 * Told about items added to or removed from the storage it watches.
 */
public interface INetworkNotifiable
{

	/**
	 * CellInventoryHandler passes the amount actually stored, not the amount offered.
	 */
	void notifyAddItems(IAEItemStack added);

	/**
	 * CellInventoryHandler passes the amount actually taken, not the amount requested.
	 */
	void notifyExtractItems(IAEItemStack removed);

}
