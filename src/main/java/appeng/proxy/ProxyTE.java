/*
 * Registers Thermal Expansion pulverizer recipes once construction has confirmed the mod is
 * loaded.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;

import net.minecraft.item.ItemStack;
import net.minecraft.src.ModLoader;

import thermalexpansion.api.crafting.CraftingManagers;

public class ProxyTE implements IProxyTE {

	public ProxyTE() throws AppEngException
	{
		if ( ModLoader.isModLoaded( "ThermalExpansion" ) == false )
			throw new AppEngException( "Thermal Expansion is not available." );
	}
	
	@Override
	public void addPulverizerRecipe(int power, ItemStack input, ItemStack primary) {
		// Registers a recipe with only a primary output. Power, input and output are passed
		// through unchanged, and the last argument is always false.
		CraftingManagers.pulverizerManager.addRecipe(power, input, primary, false);
	}
}
