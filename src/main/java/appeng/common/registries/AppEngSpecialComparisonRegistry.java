/*
 * Keeps item comparison providers in registration order. It returns the first provider whose
 * canHandle accepts the stack, or null when none does or the stack is null.
 */
package appeng.common.registries;

import appeng.api.IItemComparisionProvider;
import appeng.api.ISpecialComparisonRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * Providers that compare items whose identity lives in NBT (e.g. genetics).
 */
public class AppEngSpecialComparisonRegistry implements ISpecialComparisonRegistry
{

	/**
	 * Order matters: an earlier provider wins over a later one that also accepts the same stack.
	 */
	private final List providers = new ArrayList();

	@Override
	public void addComparisonProvider(IItemComparisionProvider prov)
	{
		if ( prov != null )
			providers.add( prov );
	}

	@Override
	public IItemComparisionProvider getSpecialComparison(ItemStack is)
	{
		if ( is == null )
			return null;

		for (int x = 0; x < providers.size(); x++)
		{
			IItemComparisionProvider p = (IItemComparisionProvider) providers.get( x );
			if ( p.canHandle( is ) )
				return p;
		}

		return null;
	}

}
