package appeng.me.block;

import appeng.common.base.AppEngMultiBlock;

/**
 * The covered colourless cable: the same tile as the bare one, which notices the cover by its
 * block and draws straight runs as one long piece.
 */
public class BlockColorlessCableCovered extends BlockColorlessCable
{

	public BlockColorlessCableCovered(AppEngMultiBlock mb)
	{
		super( mb );
		// Set after the BlockColorlessCable constructor runs, so this name replaces
		// "ColorlessCable".
		unlocalizedName = "ColorlessCableCovered";
	}

}
