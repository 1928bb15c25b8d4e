package appeng.common.registries;

import appeng.api.ICellHandler;
import appeng.api.ICellRegistry;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngApi;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * The storage cell handlers; the static look-ups ask the registry in AppEngApi.
 */
public class AppEngCellRegistry implements ICellRegistry
{

	/**
	 * Asked in registration order; the first handler whose isCell accepts a stack wins, so earlier
	 * handlers shadow later ones.
	 */
	private final List handlers = new ArrayList();

	@Override
	public void addCellHandler(ICellHandler handler)
	{
		// Null handlers are dropped so findHandler never calls through null.
		if ( handler != null )
			handlers.add( handler );
	}

	private ICellHandler findHandler(ItemStack is)
	{
		for (int x = 0; x < handlers.size(); x++)
		{
			ICellHandler h = (ICellHandler) handlers.get( x );
			if ( h.isCell( is ) )
				return h;
		}
		return null;
	}

	public static boolean isCell(ItemStack is)
	{
		// Also false while the registry in AppEngApi is not set yet.
		if ( is == null || AppEngApi.CellRegistry == null )
			return false;
		return AppEngApi.CellRegistry.findHandler( is ) != null;
	}

	/**
	 * A new inventory over the cell, from the first handler that knows it; null for anything
	 * that is not a cell.
	 */
	public static IMEInventoryHandler getCellHandler(ItemStack is)
	{
		if ( is == null || AppEngApi.CellRegistry == null )
			return null;

		ICellHandler h = AppEngApi.CellRegistry.findHandler( is );
		if ( h == null )
			return null;
		return h.getCellHandler( is );
	}

}
