/*
 * Holds public static ItemStack handles for the mod's blocks. The mod sets them when it loads, and
 * they are null until then. Callers such as the example host copy these stacks before using them
 * to place blocks, so the shared handles stay untouched. Every member is static, and the class is
 * never instantiated.
 */
package appeng.api;

import net.minecraft.item.ItemStack;

/**
 * The mod's block stacks, filled in when the mod loads; null before that.
 */
public class Blocks
{

	public static ItemStack blkQuartzOre;
	public static ItemStack blkPhantom;
	public static ItemStack blkAssembler;
	public static ItemStack blkController;
	public static ItemStack blkDrive;
	public static ItemStack blkPatternEncoder;
	public static ItemStack blkWireless;
	public static ItemStack blkTerminal;
	public static ItemStack blkChest;
	public static ItemStack blkInterface;
	public static ItemStack blkPreformatter;
	public static ItemStack blkGrinder;
	public static ItemStack blkStorageBus;
	public static ItemStack blkIOPort;
	/**
	 * One stack per cable colour. The array itself is null until the mod loads.
	 */
	public static ItemStack[] blkCable_Colored;
	public static ItemStack blkInputCablePrecision;
	public static ItemStack blkOutputCablePrecision;
	public static ItemStack blkCraftingTerminal;
	public static ItemStack blkLevelEmitter;
	public static ItemStack blkCraftingAccelerator;
	public static ItemStack blkHeatVent;
	public static ItemStack blkAssemblerFieldWall;
	public static ItemStack blkDarkCable;
	public static ItemStack blkCraftingMonitor;
	public static ItemStack blkStorageMonitor;
	public static ItemStack blkColorlessCableCovered;
	public static ItemStack blkInputCableFuzzy;
	public static ItemStack blkOutputCableFuzzy;
	public static ItemStack blkInputCableBasic;
	public static ItemStack blkOutputCableBasic;
	public static ItemStack blkStorageBusFuzzy;
	public static ItemStack blkColorlessCable;

	/**
	 * Private, so the class only holds static fields.
	 */
	private Blocks()
	{
	}

}
