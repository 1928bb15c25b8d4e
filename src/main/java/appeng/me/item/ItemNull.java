package appeng.me.item;

import appeng.common.base.AppEngMultiItem;
import appeng.common.base.AppEngSubItem;

/**
 * Placeholder that keeps the multi item's metadata ids contiguous; hidden from the creative tab.
 */
public class ItemNull extends AppEngSubItem
{

	/**
	 * Takes up its metadata id so the later sub items keep theirs.
	 */
	public ItemNull(AppEngMultiItem parent)
	{
		super( parent );
		unlocalizedName = "Null";
	}

}
