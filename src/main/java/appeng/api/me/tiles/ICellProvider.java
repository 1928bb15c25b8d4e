package appeng.api.me.tiles;

import appeng.api.me.util.IMEInventoryHandler;

/**
 * usePowerForAddition may pay for fewer items than asked, so only add that many.
 */
public interface ICellProvider
{

	/**
	 * The inventory a terminal or chest screen works on; null while unpowered or without storage.
	 */
	IMEInventoryHandler provideCell();

	/**
	 * How many of items can be paid for.
	 */
	int usePowerForAddition(int items, int multiplier);

}
