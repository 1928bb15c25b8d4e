package appeng.me.crafting;

/**
 * Implemented by whatever holds a CraftingManager and waits for its jobs to finish.
 */
public interface ICraftingManagerOwner
{

	/**
	 * Called by the owner's CraftingManager once every job it requested has finished.
	 */
	void jobDone(CraftingManager cm);

}
