package appeng.interfaces;

import cpw.mods.fml.common.network.Player;

/**
 * One tile of a group sends a single bulk packet per pass id; a null player means everyone
 * nearby.
 */
public interface IBulkNetworkTile
{

	/**
	 * inst is the pass id; a tile of the group skips a pass it has already sent.
	 */
	void bulkUpdate(long inst, Player player);

}
