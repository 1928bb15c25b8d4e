package appeng.me.item;

import appeng.common.base.AppEngMultiItem;
import appeng.common.base.AppEngSubItem;
import appeng.me.CellInventoryHandler;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * A basic storage cell: its items live in the stack's NBT within its byte size (see
 * CellInventoryHandler); the tooltip shows how much is used.
 */
public abstract class ItemStorageCell extends AppEngSubItem
{

	/**
	 * Capacity in bytes, fixed by the subclass: 1024 to 65536 for the four basic cells.
	 */
	private final int totalBytes;

	public ItemStorageCell(AppEngMultiItem parent, int totalBytes, String name)
	{
		super( parent );
		this.totalBytes = totalBytes;
		unlocalizedName = name;
	}

	public int getTotalBytes()
	{
		return totalBytes;
	}

	/**
	 * The storage cell sub item of a stack, or null when the stack is no basic cell.
	 */
	public static ItemStorageCell getStorageCell(ItemStack is)
	{
		if ( is == null )
			return null;

		// Any other item, or a different sub item of the multi item, gives null.
		Item i = is.func_77973_b();
		if ( i instanceof AppEngMultiItem )
		{
			Object sub = ((AppEngMultiItem) i).getSubItem( is );
			if ( sub instanceof ItemStorageCell )
				return (ItemStorageCell) sub;
		}
		return null;
	}

	@Override
	public void addInformation(ItemStack is, EntityPlayer player, List lines, boolean advanced)
	{
		// A handler is built from the stack on every tooltip draw, so the lines show the NBT as it
		// is now.
		CellInventoryHandler cell = new CellInventoryHandler( is );

		String name = cell.getName();
		// An unnamed cell gets no name line.
		if ( name.length() > 0 )
			lines.add( name );

		lines.add( cell.usedBytes() + " of " + cell.totalBytes() + " Bytes Used" );
		lines.add( cell.storedItemTypes() + " of " + CellInventoryHandler.MAX_TYPES + " Types" );

		if ( cell.isPreformatted() )
			lines.add( cell.isFuzzyPreformatted() ? "Preformatted (Fuzzy)" : "Preformatted" );
	}

}
