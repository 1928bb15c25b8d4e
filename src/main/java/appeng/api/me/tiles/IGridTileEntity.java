package appeng.api.me.tiles;

import appeng.api.WorldCoord;
import appeng.api.me.util.IGridInterface;

/**
 * A tile that is part of an ME grid; the grid manager sets its grid and power state.
 */
public interface IGridTileEntity
{

	/**
	 * Null when the tile is not connected or its grid is no longer valid.
	 */
	IGridInterface getGrid();

	void setGrid(IGridInterface gi);

	boolean isPowered();

	/**
	 * Set by the grid manager; isPowered reports the last value given here.
	 */
	void setPowerStatus(boolean hasPower);

	WorldCoord getLocation();

}
