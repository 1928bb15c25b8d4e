/*
 * Supplies the item comparison provider used for Forestry genetics items.
 */
package appeng.proxy;

import appeng.api.IItemComparisionProvider;

public interface IProxyForestry
{

	public abstract IItemComparisionProvider getGeneticsComparisonProvider();

}
