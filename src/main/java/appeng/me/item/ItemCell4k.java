/*
 * A 4096-byte basic storage cell named StorageCell4k.
 */
package appeng.me.item;

import appeng.common.base.AppEngMultiItem;

public class ItemCell4k extends ItemStorageCell
{

	public ItemCell4k(AppEngMultiItem parent)
	{
		super( parent, 4096, "StorageCell4k" );
	}

}
