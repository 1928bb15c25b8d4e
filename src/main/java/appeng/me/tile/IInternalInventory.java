package appeng.me.tile;

import net.minecraft.inventory.IInventory;

/**
 * An inventory kept inside a tile that tells its owner of every change (InvChanged).
 */
public interface IInternalInventory extends IInventory
{

}
