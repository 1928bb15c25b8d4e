/*
 * Static entry point that hands out the mod's registries and factories. Registry fields are public
 * statics, and their getters return the field unchanged. The factory methods build a new
 * MEInventoryUtil, AEItemStack or ItemList on each call.
 */
package appeng.common;

import appeng.api.IAEItemStack;
import appeng.api.ICellRegistry;
import appeng.api.IExternalStorageRegistry;
import appeng.api.IGrinderRecipeManager;
import appeng.api.IItemList;
import appeng.api.ISpecialComparisonRegistry;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryUtil;
import appeng.common.registries.AppEngCellRegistry;
import appeng.common.registries.AppEngExternalStorageRegistry;
import appeng.common.registries.AppEngGrinderRecipeManager;
import appeng.common.registries.AppEngLocateableRegistry;
import appeng.common.registries.AppEngSpecialComparisonRegistry;
import appeng.me.MEInventoryUtil;
import appeng.util.AEItemStack;
import appeng.util.ItemList;

import net.minecraft.item.ItemStack;

public class AppEngApi
{

	/**
	 * Shared registries. Each getter below returns the field as it is at call time, so a getter
	 * returns null until its field has been assigned.
	 */
	public static AppEngGrinderRecipeManager GrinderRecipes;
	public static AppEngExternalStorageRegistry ExternalStorageHandlers;
	public static AppEngCellRegistry CellRegistry;
	public static AppEngLocateableRegistry LocateableRegistry;
	public static AppEngSpecialComparisonRegistry SpecialComparsonRegistry;

	/**
	 * Wraps the given inventory in a fresh MEInventoryUtil on every call; the wrapper is not
	 * cached.
	 */
	public static IMEInventoryUtil getIMEInventoryUtil(IMEInventory mei)
	{
		return new MEInventoryUtil( mei );
	}

	/**
	 * Delegates the serial lookup to LocateableRegistry, so that field has to be set before the
	 * first call.
	 */
	public static Object getLocateableBySerial(Long serial)
	{
		return LocateableRegistry.findLocateableBySerial( serial );
	}

	public static IAEItemStack createItemStack(ItemStack is)
	{
		return AEItemStack.create( is );
	}

	public static IItemList createItemList()
	{
		return new ItemList();
	}

	public static ICellRegistry getCellRegistry()
	{
		return CellRegistry;
	}

	public static IGrinderRecipeManager getGrinderRecipeManage()
	{
		return GrinderRecipes;
	}

	public static ISpecialComparisonRegistry getSpecialComparsonRegistry()
	{
		return SpecialComparsonRegistry;
	}

	public static IExternalStorageRegistry getExternalStorageRegistry()
	{
		return ExternalStorageHandlers;
	}

}
