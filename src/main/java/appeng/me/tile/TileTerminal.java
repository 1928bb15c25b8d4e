/*
 * Joins the grid as a machine drawing a fixed 1.0 per tick. It hands out the grid's cell array as
 * the handler that terminal users read and change. Power for adding items is charged to the grid.
 */
package appeng.me.tile;

import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.base.AppEngMultiBlock;
import appeng.me.basetiles.TileME;

import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

/**
 * ME access terminal: a grid member through which players browse, insert and extract the
 * grid's items (its containers use it as the cell provider).
 */
public class TileTerminal extends TileME implements IGridTileEntity, IGridMachine, ICellProvider
{

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		// The cast expects func_70311_o to return an AppEngMultiBlock; func_70322_n picks the
		// sub-block whose side texture is used.
		AppEngMultiBlock block = (AppEngMultiBlock) func_70311_o();
		return block.getSubBlock( func_70322_n() ).getBlockTextureFromSide( side.ordinal() );
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}

	@Override
	public IMEInventoryHandler provideCell()
	{
		IGridInterface gi = getGrid();
		// An unlinked or unpowered terminal gives no access. Callers must also expect null when
		// the cell array is not an IMEInventoryHandler.
		if ( gi == null || !isPowered() )
			return null;

		IMEInventory inv = gi.getCellArray();
		return inv instanceof IMEInventoryHandler ? (IMEInventoryHandler) inv : null;
	}

	@Override
	public int usePowerForAddition(int items, int multiplier)
	{
		IGridInterface gi = getGrid();
		// Without a grid, nothing is charged and 0 is returned.
		if ( gi == null )
			return 0;
		return gi.usePowerForAddition( items, multiplier );
	}

}
