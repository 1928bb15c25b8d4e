package appeng.api.me.tiles;

import appeng.api.me.util.IAssemblerCluster;

/**
 * A part of the assembler multiblock.
 */
public interface IAssemblerMB
{

	boolean isComplete();

	IAssemblerCluster getCluster();

	/**
	 * Stores the new pass id and returns the previous one, so each part is visited once per pass.
	 */
	long markViewed(long inst);

	/**
	 * instanceCalc is the pass id given to markViewed. A part whose previous id equals it was
	 * already visited in this pass.
	 */
	void calculateMultiblock(long instanceCalc);

	/**
	 * The cluster the part now belongs to, or null when the structure broke.
	 */
	void updateStatus(IAssemblerCluster ac);

}
