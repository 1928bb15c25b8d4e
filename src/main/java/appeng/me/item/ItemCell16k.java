/*
 * A 16384-byte basic storage cell named StorageCell16k.
 */
package appeng.me.item;

import appeng.common.base.AppEngMultiItem;

public class ItemCell16k extends ItemStorageCell
{

	public ItemCell16k(AppEngMultiItem parent)
	{
		super( parent, 16384, "StorageCell16k" );
	}

}
