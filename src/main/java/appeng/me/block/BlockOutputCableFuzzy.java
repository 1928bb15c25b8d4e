/*
 * Fuzzy export bus that keeps all click and texture behaviour of the basic export bus. It only
 * builds its TileOutputCable with the Fuzzy version, and it still opens the same IO cable GUI.
 */
package appeng.me.block;

import appeng.api.me.tiles.ITileIOCable;
import appeng.common.base.AppEngMultiBlock;
import appeng.me.tile.TileOutputCable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockOutputCableFuzzy extends BlockOutputCableBasic
{

	public BlockOutputCableFuzzy(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "ExportBusFuzzy";
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		TileOutputCable toc = new TileOutputCable();
		toc.ver = ITileIOCable.Version.Fuzzy;
		return toc;
	}
}
