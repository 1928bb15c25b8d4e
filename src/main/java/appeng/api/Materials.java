/*
 * Static ItemStack handles for the mod's crafting materials, which stay null until they are set.
 * The creative tab uses matQuartz as its icon and falls back to a vanilla item while the field is
 * still null. Code reading these fields early must therefore expect null.
 */
package appeng.api;

import net.minecraft.item.ItemStack;

/**
 * The mod's crafting material stacks, filled in when the materials item is made; testItem stays null unless enabled.
 */
public class Materials
{

	public static ItemStack matQuartz;
	public static ItemStack matQuartzDust;
	public static ItemStack matQuartzDustNether;
	public static ItemStack matGoldDust;
	public static ItemStack matIronDust;
	public static ItemStack matFlour;
	public static ItemStack matProcessorBasic;
	public static ItemStack matProcessorAdvanced;
	public static ItemStack matProcessorBasicUncooked;
	public static ItemStack matProcessorAdvancedUncooked;
	public static ItemStack matSilicon;
	public static ItemStack matFluxDust;
	public static ItemStack matWoodenGear;
	public static ItemStack matCrank;
	public static ItemStack matConversionMatrix;
	public static ItemStack matStorageCell;
	public static ItemStack matStorageSegment;
	public static ItemStack matStorageBlock;
	public static ItemStack matStorageCluster;
	public static ItemStack matFluxPearl;
	public static ItemStack matFluxCrystal;
	public static ItemStack matWireless;
	public static ItemStack matWirelessBooster;
	public static ItemStack matStorageCellHouseing;
	public static ItemStack matBlankPattern;
	public static ItemStack testItem;

	/**
	 * Private, so the class only holds static fields.
	 */
	private Materials()
	{
	}

}
