package appeng.api.me.tiles;

import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.InterfaceCraftingResponse;

import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * What other mods reach through an ME Interface; empty, 0 or unchanged while unpowered or off a
 * grid.
 */
public interface ITileInterfaceApi
{

	/**
	 * The network's storage; empty while unpowered or off a grid.
	 */
	IMEInventory getApiArray();

	/**
	 * Never more than MaxNeeded; 0 while unpowered or off a grid.
	 */
	int apiCurrentAvailableSpace(ItemStack i, int MaxNeeded);

	ItemStack apiExtractNetworkItem(ItemStack i, boolean doExtract);

	/**
	 * Returns what was not added.
	 */
	ItemStack apiAddNetworkItem(ItemStack i, boolean doAdd);

	/**
	 * Copies of the stacks in the network.
	 */
	List apiGetNetworkContents();

	/**
	 * The ItemStacks the network can craft.
	 */
	List getCraftingOptions();

	/**
	 * Null when the request was refused.
	 */
	InterfaceCraftingResponse requestCrafting(ItemStack req, boolean enableRecursion);

	/**
	 * A list of InterfaceCraftingPattern, or null.
	 */
	List findCraftingPatterns(ItemStack req);

}
