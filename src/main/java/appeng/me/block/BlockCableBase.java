package appeng.me.block;

import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;

/**
 * Base of every cable-shaped sub block: not a full cube, and lets light through.
 */
public abstract class BlockCableBase extends AppEngSubBlock
{

	public BlockCableBase(AppEngMultiBlock mb)
	{
		super( mb );
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public int getLightOpacity()
	{
		// Opacity 1 rather than 0, so light passing through a cable loses one level.
		return 1;
	}

}
