// Stand-in for Forestry's forestry.api.genetics.IIndividual: one bee, tree, ... with its genome.
package forestry.api.genetics;

public interface IIndividual
{

	boolean isGeneticEqual(IIndividual other);

}
