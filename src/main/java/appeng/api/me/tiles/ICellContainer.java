package appeng.api.me.tiles;

import java.util.List;

/**
 * A tile holding storage cells, offered to the grid as storage.
 */
public interface ICellContainer
{

	/**
	 * The IMEInventoryHandler of each cell, or null when there is none.
	 */
	List getCellArray();

}
