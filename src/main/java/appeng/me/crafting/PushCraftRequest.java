/*
 * Moves a requested item from the ME item pool into an IPushable target in throttled batches, and
 * calls markCrafted once for each item the target accepts. Craft does nothing while prerequisites
 * are still pending. completePreReq wakes the throttle so that a later Craft call can try again.
 * On each pass, Craft extracts a copy of the remaining request. If nothing comes out, it asks the
 * controller for a one-item craft or wait request. Otherwise it spends energy, pushes the items
 * and returns any leftover to the pool.
 */
package appeng.me.crafting;

import appeng.api.IAEItemStack;
import appeng.api.me.tiles.IPushable;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.me.METhrottle;
import appeng.me.tile.TileController;
import appeng.util.AEItemStack;
import appeng.util.Platform;

import java.util.Deque;
import java.util.List;

import net.minecraft.item.ItemStack;

public class PushCraftRequest extends CraftRequest {

	IPushable ti; // input
	boolean canCraft; // recursive...
	private METhrottle t;

	public PushCraftRequest(ItemStack is, IPushable te,
			boolean allowCrafting) {
		super(is);
		ti = te;
		canCraft = allowCrafting;

		// wakeUp is called here and in completePreReq, which are the two points where a push
		// attempt may become possible.
		t = new METhrottle(5, AppEngConfiguration.automationMinTickRate , AppEngConfiguration.automationMinTickRate + 300);
		t.wakeUp();

		AppEng.craftingLog(is, " will push " + is.field_77994_a);
	}

	@Override
	public String requestType() {
		return "PushCraftRequest";
	}

	@Override
	public void populateJobPacket(CraftingJobPacket cjp) {
		for (CraftRequest cr : (List<CraftRequest>) Prereqs) {
			cr.populateJobPacket(cjp);
		}
	}

	@Override
	protected void completePreReq(CraftRequest craftRequest) {
		super.completePreReq(craftRequest);
		t.wakeUp();
	}

	@Override
	public void Craft(TileController tc, IAssemblerPattern pattern,
			IMEInventory invItemPool, Deque craftingQueue,
			Deque waitingQueue) {

		// While any prerequisite is outstanding, Craft returns without doing anything, so no items
		// are extracted or pushed.
		if (Prereqs.size() > 0) {
			return;
		}

		if (t.process()) {
			// The pass limit scales with the throttle multiplier. The check below decrements after
			// it compares, so a limit of 3 (a multiplier of 1.5) allows four passes: 3, 2, 1 and 0
			// pass the test, and -1 returns.
			int max_pushes = (int) (2.0f * t.getMultipler());

			while (req.getStackSize() > 0) {

				if ( max_pushes-- < 0 ) // prevent over push...
					return;

				IAEItemStack b = req.copy();

				if (!ti.canPushItem(Platform.getSharedItemStack(b))) {
					return; // don't perpetuate, wait.
				}

				IAEItemStack is = invItemPool.extractItems(b);

				// When extraction yields nothing, a single-item prerequisite is requested: a
				// crafting job if canCraft is set, otherwise a waiting request. Craft then
				// returns, and later calls stop at the Prereqs check.
				if (is == null && canRequestPrereqs() ) {

					if (canCraft) {
						ItemStack ps = Platform.getSharedItemStack(req);
						ps.field_77994_a = 1;

						requestedPreReqs(tc.craftingRequest(ps));
					} else {
						ItemStack ps = Platform.getSharedItemStack(req);
						ps.field_77994_a = 1;

						requestedPreReqs(tc.waitingRequest(ps));
					}

					return; // don't perpetuate, wait.
				}

				if (is == null) // nothing available to push
					return;
				
				int pushed = 0;

				if (tc.useMEEnergy(
						2,
						"pushItem"
						) ) {
					
					AppEng.craftingLog(req, " pushing.");
					// pushed is the whole extracted amount if pushItem gives back nothing,
					// otherwise the difference. For example, 10 extracted with 3 returned gives 7.
					// If the energy draw fails, pushed stays 0 and the whole stack goes back to
					// the pool below.
					int prePush = (int)is.getStackSize();
					is = AEItemStack.create(ti.pushItem(Platform
							.getSharedItemStack(is)));

					if ( is == null )
						pushed = prePush;
					else
						pushed = prePush - (int)is.getStackSize();
				}

				if ( pushed > 0 )
					t.hasAccomplishedWork();

				for (int x = 0; x < pushed; x++) {
					markCrafted();
				}

				if (is != null) { // put missing back into output for other
									// pushes, or just later route it someplace
									// else, based on pushout handling
					invItemPool.addItems(is);
					return; // good try...
				}
			}
		}
	}

	@Override
	public boolean requirePattern() {
		return false;
	}

}
