package appeng.common.registries.entries;

import appeng.api.ICellHandler;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.me.CellInventoryHandler;

import net.minecraft.item.ItemStack;

/**
 * The mod's own 1k, 4k, 16k and 64k storage cells; their contents live in the cell's NBT.
 */
public class BasicCellHandler implements ICellHandler
{

	@Override
	public boolean isCell(ItemStack is)
	{
		// Null is rejected before the storage cell look-up.
		return is != null && CellInventoryHandler.isCell( is );
	}

	@Override
	public IMEInventoryHandler getCellHandler(ItemStack is)
	{
		// Non-cells give null. Each call builds a new handler, but all of them read and write the
		// same stack's NBT.
		if ( !isCell( is ) )
			return null;
		return new CellInventoryHandler( is );
	}

}
