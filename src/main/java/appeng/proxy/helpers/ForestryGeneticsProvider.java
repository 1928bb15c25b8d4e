/*
 * Comparison provider for Forestry genetic items, used only for stacks the allele registry calls
 * individuals.
 */
package appeng.proxy.helpers;

import appeng.api.IItemComparisionProvider;

import forestry.api.genetics.AlleleManager;
import forestry.api.genetics.IIndividual;

import net.minecraft.item.ItemStack;

/**
 * Forestry individuals (bees, saplings, ...) are the same item only when their genomes match.
 */
public class ForestryGeneticsProvider implements IItemComparisionProvider
{

	@Override
	public boolean canHandle(ItemStack is)
	{
		// Null stacks are never handled.
		return is != null && AlleleManager.alleleRegistry.isIndividual( is );
	}

	@Override
	public boolean isSameItem(ItemStack a, ItemStack b)
	{
		IIndividual ia = AlleleManager.alleleRegistry.getIndividual( a );
		IIndividual ib = AlleleManager.alleleRegistry.getIndividual( b );

		// When either stack gives no individual, the two match only if both give none.
		if ( ia == null || ib == null )
			return ia == ib;

		return ia.isGeneticEqual( ib );
	}

}
