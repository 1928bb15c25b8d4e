/*
 * Returns the IGridTileEntity reached through this tile on a given side.
 */
package appeng.api.me.tiles;

import net.minecraftforge.common.ForgeDirection;

public interface IGridTeleport
{

	IGridTileEntity findRemoteSide(ForgeDirection side);
}
