/*
 * Public static ItemStack handles for the mod's tools, storage cells, encoded pattern and wireless
 * terminal. They are null until the mod loads. Util tests stacks against the four cell fields and
 * the pattern field, and the example host copies itemCell1k.
 */
package appeng.api;

import net.minecraft.item.ItemStack;

/**
 * The mod's item stacks, filled in when the mod loads; a disabled tool stays null.
 */
public class Items
{

	public static ItemStack toolEntropyAccelerator;
	public static ItemStack toolVibrationCatalyst;
	public static ItemStack toolQuartzAxe;
	public static ItemStack toolQuartzHoe;
	public static ItemStack toolQuartzShovel;
	public static ItemStack toolQuartzPick;
	public static ItemStack toolQuartzSword;
	public static ItemStack toolQuartzWrench;
	public static ItemStack toolQuartzKnife;
	public static ItemStack itemCell1k;
	public static ItemStack itemCell4k;
	public static ItemStack itemCell16k;
	public static ItemStack itemCell64k;
	public static ItemStack itemEncodedAsemblerPattern;
	public static ItemStack itemWirelessTerminal;

	private Items()
	{
	}

}
