/*
 * A 1024-byte basic storage cell named StorageCell1k.
 */
package appeng.me.item;

import appeng.common.base.AppEngMultiItem;

public class ItemCell1k extends ItemStorageCell
{

	public ItemCell1k(AppEngMultiItem parent)
	{
		super( parent, 1024, "StorageCell1k" );
	}

}
