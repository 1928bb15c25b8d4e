/*
 * A 65536-byte basic storage cell named StorageCell64k.
 */
package appeng.me.item;

import appeng.common.base.AppEngMultiItem;

public class ItemCell64k extends ItemStorageCell
{

	public ItemCell64k(AppEngMultiItem parent)
	{
		super( parent, 65536, "StorageCell64k" );
	}

}
