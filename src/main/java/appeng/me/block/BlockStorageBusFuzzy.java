/*
 * Builds a storage bus block that behaves like BlockStorageBus in every way except that each new
 * tile entity is switched to the Fuzzy version.
 */
package appeng.me.block;

import appeng.api.me.tiles.ITileIOCable;
import appeng.common.base.AppEngMultiBlock;
import appeng.me.tile.TileStorageBus;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockStorageBusFuzzy extends BlockStorageBus
{
  public BlockStorageBusFuzzy(AppEngMultiBlock mb) {
    super(mb);
    this.unlocalizedName = "StorageBusFuzzy";
  }

  @Override
  public TileEntity createNewTileEntity(World w)
  {
    TileStorageBus tsb = new TileStorageBus();
    // The version is set on each new tile, so every storage bus placed from this block starts in
    // Fuzzy mode.
    tsb.ver = ITileIOCable.Version.Fuzzy;
    return tsb;
  }
}
