// Stand-in for Logistics Pipes' logisticspipes.api.IRequestAPI: a request pipe's view of the logistics network.
package logisticspipes.api;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IRequestAPI
{

	/** ItemStacks the network can provide. */
	List getProvidedItems();

	/** ItemStacks the network can craft. */
	List getCraftedItems();

	/** ItemStacks that could not be requested. */
	List performRequest(ItemStack wanted);

}
