package appeng.me.crafting;

import appeng.api.IAEItemStack;
import appeng.api.me.tiles.IAssemblerMB;
import appeng.api.me.tiles.IPushable;
import appeng.api.me.util.IAssemblerCluster;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.me.tile.TileController;
import appeng.util.AEItemStack;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * One node of a crafting job: an amount of an item still to be made (req). A request that needs a
 * pattern crafts it from the pool's stock, asking the controller for whatever inputs are short; a
 * request without a pattern waits until the pool holds the item. Finished prerequisites report to
 * their parent through completePreReq.
 */
public class CraftRequest
{

	// how deep a chain of prerequisites may grow, so recipes that feed each other stop.
	static final int MAX_DEPTH = 32;

	/**
	 * Its stack size counts down as items arrive; the request is done at zero or below.
	 */
	public IAEItemStack req;
	public List Prereqs = new ArrayList();
	public CraftRequest parent;

	private final boolean patternRequired;
	private boolean done = false;

	// the pool count of the output awaited after the inputs went out through an interface.
	private IAEItemStack returning;

	public CraftRequest(ItemStack is)
	{
		this( is, true );
	}

	/**
	 * requirePattern false makes a waiting request: it is done once the pool holds the item.
	 */
	public CraftRequest(ItemStack is, boolean requirePattern)
	{
		req = AEItemStack.create( is );
		patternRequired = requirePattern;
	}

	public String requestType()
	{
		return patternRequired ? "CraftRequest" : "WaitingRequest";
	}

	public boolean requirePattern()
	{
		return patternRequired;
	}

	public boolean isComplete()
	{
		return done;
	}

	/**
	 * Crafting requests list their item as a dependency, waiting ones as missing; then every
	 * prerequisite adds its own.
	 */
	public void populateJobPacket(CraftingJobPacket cjp)
	{
		if ( req != null && !done )
		{
			ItemStack is = req.getItemStack();
			if ( patternRequired )
				cjp.Dependencies.add( is );
			else
				cjp.Missing.add( is );
		}

		for (CraftRequest cr : (List<CraftRequest>) Prereqs)
			cr.populateJobPacket( cjp );
	}

	protected void completePreReq(CraftRequest craftRequest)
	{
		Prereqs.remove( craftRequest );
	}

	int depth()
	{
		int d = 0;
		CraftRequest p = parent;
		// The d <= MAX_DEPTH bound stops the walk even if the parents form a loop, so d never
		// exceeds MAX_DEPTH + 1.
		while (p != null && d <= MAX_DEPTH)
		{
			d++;
			p = p.parent;
		}
		return d;
	}

	boolean canRequestPrereqs()
	{
		// An empty Prereqs list means no round of requests is still out.
		return Prereqs.isEmpty() && depth() < MAX_DEPTH;
	}

	public void requestedPreReqs(CraftRequest r)
	{
		// null means there was nothing to ask for; this check also stops a request from waiting on
		// itself.
		if ( r == null || r == this )
			return;

		// The parent link is set here so markCrafted can report back through completePreReq.
		r.parent = this;
		Prereqs.add( r );
	}

	/**
	 * One item of req was made or delivered; at zero the request is done and tells its parent.
	 */
	void markCrafted()
	{
		if ( done )
			return;

		// Counts down by one per call; callers loop once for each item made.
		req.setStackSize( req.getStackSize() - 1 );
		if ( req.getStackSize() <= 0 )
		{
			// done is set before the parent is told, so any later call returns at once.
			done = true;
			AppEng.craftingLog( req, " done." );
			if ( parent != null )
				parent.completePreReq( this );
		}
	}

	/**
	 * Runs one step of the request: waits on prerequisites, and then either crafts the pattern
	 * from the pool (once, or as often as its assembler's cluster allows this pass), pushes its
	 * inputs out through the interface holding it, or, without a pattern, checks whether the pool
	 * holds the item yet.
	 */
	public void Craft(TileController tc, IAssemblerPattern pattern, IMEInventory invItemPool, Deque craftingQueue, Deque waitingQueue)
	{
		if ( done || Prereqs.size() > 0 )
			return;

		if ( pattern == null || !patternRequired )
		{
			// The whole amount must be in the pool at once: a request for 16 with 15 present keeps
			// waiting, then finishes in a single step.
			if ( invItemPool.countOfItemType( req ) >= req.getStackSize() )
			{
				while (!done)
					markCrafted();
			}
			return;
		}

		// the inputs went out through an interface: the craft counts once its output is back.
		if ( returning != null )
		{
			if ( invItemPool.countOfItemType( returning ) >= returning.getStackSize() )
			{
				returning = null;
				// The loop stops at done, so an output of 4 against 2 still owed marks only 2.
				for (int x = 0; x < pattern.getOutput().field_77994_a && !done; x++)
					markCrafted();
			}
			return;
		}

		Object holder = tc.getPatternHolder( pattern );
		// ac stays null when the holder is not an assembler; then no per-pass limit applies.
		IAssemblerCluster ac = holder instanceof IAssemblerMB ? ((IAssemblerMB) holder).getCluster() : null;
		List inputs = pattern.condensedRequirements();

		// ask for what the pool lacks; only one round of prerequisites is out at a time.
		boolean canRequest = canRequestPrereqs();
		boolean missing = false;
		for (Object o : inputs)
		{
			ItemStack need = (ItemStack) o;
			long have = invItemPool.countOfItemType( AEItemStack.create( need ) );
			if ( have < need.field_77994_a )
			{
				missing = true;
				if ( canRequest )
				{
					ItemStack ask = need.func_77946_l();
					// Asks only for the shortfall: a need of 8 with 3 in the pool asks for 5. have
					// is below the need here, so the result is positive and fits an int.
					ask.field_77994_a = (int) (need.field_77994_a - have);
					// without a pattern for it, the input can only be waited for (shown as missing).
					requestedPreReqs( tc.getPatternFor( ask ) != null ? tc.craftingRequest( ask ) : tc.waitingRequest( ask ) );
				}
			}
		}

		// Returns even after asking, so nothing is taken until every input is in the pool.
		if ( missing )
			return;

		// a pattern in an interface is made by the machine beside it: the inputs are pushed there
		// through the interface, and the output is awaited in the pool.
		if ( holder instanceof IPushable )
		{
			returning = AEItemStack.create( pattern.getOutput() );
			// The target is the current count plus one output: 10 in the pool with an output of 4
			// waits for 14.
			returning.setStackSize( invItemPool.countOfItemType( returning ) + returning.getStackSize() );
			for (Object o : inputs)
			{
				// One push per input, queued and recorded as a prerequisite, so this request waits
				// until every push reports back.
				CraftRequest push = new PushCraftRequest( (ItemStack) o, (IPushable) holder, false );
				craftingQueue.add( push );
				requestedPreReqs( push );
			}
			return;
		}

		// a cluster runs only as many crafts a pass as its accelerators allow.
		if ( ac != null && !ac.canCraft() )
			return;

		// take every input; if one falls short the ones already taken go back.
		List taken = new ArrayList();
		for (Object o : inputs)
		{
			ItemStack need = (ItemStack) o;
			IAEItemStack got = invItemPool.extractItems( AEItemStack.create( need ) );
			// A partial extraction is recorded too, so it goes back along with the rest.
			if ( got != null )
				taken.add( got );

			// All or nothing: one short input returns everything already taken.
			if ( got == null || got.getStackSize() < need.field_77994_a )
			{
				for (IAEItemStack t : (List<IAEItemStack>) taken)
					invItemPool.addItems( t );
				return;
			}
		}

		ItemStack out = Platform.cloneItemStack( pattern.getOutput() );
		if ( out == null )
			return;

		AppEng.craftingLog( req, " crafting." );
		int made = out.field_77994_a;
		invItemPool.addItems( AEItemStack.create( out ) );

		for (int x = 0; x < made && !done; x++)
			markCrafted();

		if ( ac != null )
		{
			ac.addCraft();
			// Repeats while the cluster's budget lasts. Each pass adds one craft, and the check at
			// the top stops a finished request, so the depth stays within 1 + accelerators.
			Craft( tc, pattern, invItemPool, craftingQueue, waitingQueue );
		}
	}

}
