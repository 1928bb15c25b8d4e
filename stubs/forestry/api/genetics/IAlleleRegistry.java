// Stand-in for Forestry's forestry.api.genetics.IAlleleRegistry: tells which stacks are individuals.
package forestry.api.genetics;

import net.minecraft.item.ItemStack;

public interface IAlleleRegistry
{

	boolean isIndividual(ItemStack stack);

	IIndividual getIndividual(ItemStack stack);

}
