/*
 * Forwards IC2 operations to the IC2 API. Electric item checks and drains go to ElectricItem, and
 * recipes go to the compressor and macerator registries. Joining or leaving the energy net is
 * announced by posting load and unload events on the Forge event bus. Construction throws
 * AppEngException when IC2 is not loaded.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyTile;
import ic2.api.item.ElectricItem;
import ic2.api.recipe.Recipes;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.src.ModLoader;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.MinecraftForge;

public class ProxyIC2 implements IProxyIC2
{

	public ProxyIC2() throws AppEngException
	{
		if ( ModLoader.isModLoaded( "IC2" ) == false )
			throw new AppEngException( "IC2 is not available." );
	}

	@Override
	public void addToEnergyNet(TileEntity t)
	{
		// Tiles that are not IEnergyTile are ignored, so any tile can be passed here or to
		// removeFromEnergyNet.
		if ( t instanceof IEnergyTile )
			MinecraftForge.EVENT_BUS.post( new EnergyTileLoadEvent( (IEnergyTile) t ) );
	}

	@Override
	public void removeFromEnergyNet(TileEntity t)
	{
		if ( t instanceof IEnergyTile )
			MinecraftForge.EVENT_BUS.post( new EnergyTileUnloadEvent( (IEnergyTile) t ) );
	}

	@Override
	public boolean canUse(ItemStack i, int powerusage)
	{
		return ElectricItem.canUse( i, powerusage );
	}

	@Override
	public boolean use(ItemStack i, int powerusage, EntityPlayer p)
	{
		return ElectricItem.use( i, powerusage, p );
	}

	@Override
	public int discharge(ItemStack i, int powerusage, int tier, boolean ignoreTransferLimit, boolean simulate)
	{
		return ElectricItem.discharge( i, powerusage, tier, ignoreTransferLimit, simulate );
	}

	@Override
	public void addCompressorRecipe(ItemStack in, ItemStack out)
	{
		try
		{
			// Any exception from the recipe registry is swallowed here and in addMaceratorRecipe,
			// so the caller continues with no sign of whether the recipe was added.
			Recipes.compressor.addRecipe( in, out );
		}
		catch (Exception e)
		{

		}
	}

	@Override
	public void addMaceratorRecipe(ItemStack in, ItemStack out)
	{
		try
		{
			Recipes.macerator.addRecipe( in, out );
		}
		catch (Exception e)
		{

		}
	}
}
