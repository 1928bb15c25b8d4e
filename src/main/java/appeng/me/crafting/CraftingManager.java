package appeng.me.crafting;

import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventory;
import appeng.me.tile.TileController;

import java.util.Deque;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * Keeps the crafting jobs one owner (an ME interface) has started: the jobs are its
 * prerequisites, and once the last one finishes the owner is told through jobDone.
 */
public class CraftingManager extends CraftRequest
{

	private final ICraftingManagerOwner owner;

	public CraftingManager(ICraftingManagerOwner owner)
	{
		// No item of its own; the manager only collects its jobs as prerequisites.
		super( null, false );
		this.owner = owner;
	}

	@Override
	public String requestType()
	{
		return "CraftingManager";
	}

	/**
	 * True while a job for this item is still outstanding.
	 */
	public boolean isCrafting(ItemStack is)
	{
		for (CraftRequest cr : (List<CraftRequest>) Prereqs)
		{
			// Jobs whose req is null never match.
			if ( cr.req != null && cr.req.equals( is ) )
				return true;
		}
		return false;
	}

	@Override
	protected void completePreReq(CraftRequest craftRequest)
	{
		// Let the parent handle the finished job before checking whether any remain.
		super.completePreReq( craftRequest );
		// This fires each time a completion leaves the list empty, so an owner that adds jobs
		// again may get jobDone more than once.
		if ( Prereqs.isEmpty() )
			owner.jobDone( this );
	}

	/**
	 * The manager itself crafts nothing; its jobs are run by the controller.
	 */
	@Override
	public void Craft(TileController tc, IAssemblerPattern pattern, IMEInventory invItemPool, Deque craftingQueue, Deque waitingQueue)
	{
	}

}
