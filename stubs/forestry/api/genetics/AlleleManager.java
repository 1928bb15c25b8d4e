// Stand-in for Forestry's forestry.api.genetics.AlleleManager: the registry Forestry sets when it loads (null here until a run sets it).
package forestry.api.genetics;

public class AlleleManager
{

	public static IAlleleRegistry alleleRegistry;

}
