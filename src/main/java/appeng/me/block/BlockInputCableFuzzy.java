/*
 * Fuzzy import bus that keeps every click and texture rule of the basic import bus. It only builds
 * its TileInputCable with the Fuzzy version, which lets the shared click handler open the IO cable
 * GUI.
 */
package appeng.me.block;

import appeng.api.me.tiles.ITileIOCable;
import appeng.common.base.AppEngMultiBlock;
import appeng.me.tile.TileInputCable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockInputCableFuzzy extends BlockInputCableBasic {

	public BlockInputCableFuzzy(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "ImportBusFuzzy";
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		TileInputCable tic = new TileInputCable();
		tic.ver = ITileIOCable.Version.Fuzzy;
		return tic;
	}
}
