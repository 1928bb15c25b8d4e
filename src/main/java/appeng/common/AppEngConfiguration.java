/*
 * Loads the mod's settings from a Forge configuration file into public static fields and writes
 * selected values back. The constructor loads the file and attaches category comments. It then
 * reads each setting with its current static value as the default, so a missing key is created
 * with that default. A few corrections follow, such as clamping ore density and turning off power
 * use for tiny multipliers. It ends by calling save, which stamps the current start time and
 * stores the terminal sort settings before the base class writes the file. Because the targets are
 * static, creating an instance overwrites settings shared by the whole program.
 */
package appeng.common;

import appeng.interfaces.IConfigEnum;

import java.io.File;
import java.util.Date;

import net.minecraftforge.common.Configuration;

public class AppEngConfiguration extends Configuration
{
	public static final String VERSION = "rv.10.l";
	public static final String IGNORE_VERSION = "rv.10.l"; // VERSION to ignore in
														// reporting...

	public static final boolean disallowCells = true;
	public static final boolean enableTestItem = false;

	public static final String PACKET_CHANNEL = "AX2AppEng.net";
	public static final AppEngCreativeTab creativeTab = new AppEngCreativeTab(
			"Applied Energistics");

	/**
	 * Logging switches, each read from the logging category in the constructor; allowLogging is
	 * stored under the key enableLogging.
	 */
	public static boolean allowLogging = false;
	public static boolean logPowerUsage = false;
	public static boolean logGrinderOres = false;
	public static boolean logCrafting = false;
	public static boolean logInventoryAdaptor = false;

	/**
	 * Feature switches. The grinder, vibration and entropy flags come from the features category,
	 * disableNetherQuartzRecipes from its own category, and the two buildcraft flags from
	 * appeng.bcIntegration.
	 */
	public static boolean enableGrinder = true;
	public static boolean enableVibrationCata = true;
	public static boolean enableEntropyAcc = true;
	public static boolean disableNetherQuartzRecipes = false;
	public static boolean useBuildcraftChips = false;
	public static boolean enableBCtoMEChipRecipe = false;
	public static boolean disableNonAssemblyTableChips = false;

	/**
	 * Graphics settings from the graphics category, each read with its current value as the parse
	 * fallback.
	 */
	public static boolean gfxDrivesHighDef = true;
	public static boolean gfxCableAnimation = true;
	public static int gfxCableMinTickRate = 22;

	/**
	 * Blocks, Tile entities..
	 */
	public static int blockMulti = 900;
	/**
	 * Block IDs here are defaults only; the constructor replaces them with the values returned by
	 * getBlock.
	 */
	public static int blockMulti2 = 901;
	public static int blockMulti3 = 903;
	public static int blockWorld = 902;

	/**
	 * Items...
	 */
	public static int itemMulti = 4097 + 8;
	/**
	 * Item IDs, like itemMulti above, are defaults passed to getItemID and replaced by the file's
	 * values when the constructor runs.
	 */
	public static int itemMaterial = 4098 + 8;

	/**
	 * Each tool ID is read under an appeng.-prefixed key of the same name in the constructor.
	 */
	public static int toolEntropyAccelerator = 4099 + 8;
	public static int toolVibrationCatalyst = 4100 + 8;
	public static int toolQuartzAxe = 4101 + 8;
	public static int toolQuartzHoe = 4102 + 8;
	public static int toolQuartzShovel = 4103 + 8;
	public static int toolQuartzPick = 4104 + 8;
	public static int toolQuartzSword = 4105 + 8;
	public static int toolQuartzWrench = 4106 + 8;
	public static int toolQuartzKnife = 4107 + 8;

	public static int texEntropyAccelerator = 254;
	public static int textoolVibrationCatalyst = 255;

	/**
	 * Wireless settings. WirelessRange is a double read from base.wireless.range; the extender
	 * count and per-extender bonus are ints from the max.wireless keys.
	 */
	public static double WirelessRange = 16;
	public static int WirelessRangeExtenders = 16;
	public static int WirelessRangeExtenderBonus = 1;

	/**
	 * Terminal display flags, read from me.options with their current values as fallbacks.
	 */
	public static boolean terminalUseLargeFont = false;
	public static boolean terminalSearchToolTips = true;
	public static boolean terminalAutoSearch = true;

	/**
	 * Reads an int item ID through Configuration.getItem, passing defid as the default for the
	 * entry.
	 */
	private int getItemID(String name, int defid)
	{
		return getItem( name, defid ).getInt();
	}

	/**
	 * Version checker and world generation options, read from appeng.options in the constructor.
	 */
	public static boolean enableVersionChecker = true;
	public static String versionCheckerAddress = "";
	public static boolean enableWorldGenQuartz = true;
	public static boolean enableSpaceClickMoving = true;
	public static int oreDensityModifier = 0;
	public static int oreDepthModifier = 0;

	/**
	 * Power settings. Tier values are stored as doubles in me.power and narrowed to float on load.
	 * The constructor forces requirePower to false when powerUsageMultiplier is below 0.01,
	 * whatever the file says.
	 */
	public static boolean requirePower = true;
	public static float tier1Power = .5f;
	public static float tier2Power = 1f;
	public static float tier3Power = 1.5f;
	public static float tier4Power = 2f;
	public static float powerUsageMultiplier = 1f;

	/**
	 * Minimum tick rates read from me.options; blockUpdateMinTickRate is stored under the key
	 * updateMinTickRate, not under its field name.
	 */
	public static int automationMinTickRate = 5;
	public static int storageBusMinTickRate = 5;
	public static int craftingMinTickRate = 0;
	public static int terminalUpdateMinTickRate = 0;
	public static int blockUpdateMinTickRate = 12;

	/**
	 * Prefixes a file name with the texture folder, e.g. "x.png" becomes
	 * "/mods/appeng/textures/x.png".
	 */
	public static String GfxPath(String file)
	{
		return "/mods/appeng/textures/"
				+ file;
	}

	/**
	 * Terminal sort key. The constant names are exactly the strings that save writes and that the
	 * constructor parses with valueOf.
	 */
	public static enum SortOrder implements IConfigEnum
	{
		Name,
		Size,
		Priority,
		ItemID,;

		/**
		 * Exposes every constant in declaration order through IConfigEnum.
		 */
		@Override
		public IConfigEnum[] getValues()
		{
			return values();
		}
	};

	/**
	 * Terminal sort direction, saved and parsed by constant name like SortOrder.
	 */
	public static enum SortDir implements IConfigEnum
	{
		ASC,
		DESC,;

		@Override
		public IConfigEnum[] getValues()
		{
			return values();
		}
	};

	/**
	 * Which items the terminal shows, saved and parsed by constant name like SortOrder.
	 */
	public static enum ViewItems implements IConfigEnum
	{
		ALL,
		STORED,
		CRAFTABLE,;

		@Override
		public IConfigEnum[] getValues()
		{
			return values();
		}
	};

	/**
	 * Default ore names; the constructor replaces the array with the grindstone.ores string list
	 * from the file.
	 */
	public static String[] grinderOres = new String[] {
			"Copper",
			"Tin",
			"Silver",
			"Lead",
			"Bronze",
			"Brass"
	};

	/**
	 * Terminal view settings, loaded in the constructor and written back by save as their constant
	 * names.
	 */
	public static SortOrder SortBy = SortOrder.Name;
	public static SortDir SortDirection = SortDir.ASC;
	public static ViewItems SortView = ViewItems.ALL;

	/**
	 * Records the current time in milliseconds as a base-36 string, which the constructor parses
	 * back into lastLoaded on the next run. It also copies the current sort settings into
	 * me.options so changes made at runtime are kept.
	 */
	@Override
	public void save()
	{
		get( "appeng.vesionChecker", "lastStarted", "" ).set( Long.toString( new Date().getTime(), 36 ) );
		get( "me.options", "terminalSortBy", SortBy.toString() ).set( SortBy.toString() );
		get( "me.options", "terminalSortDirection", SortDirection.toString() ).set( SortDirection.toString() );
		get( "me.options", "terminalViewItems", SortView.toString() ).set( SortView.toString() );

		// The base save runs last so the values set above are included in the written file.
		super.save();
	}

	/**
	 * Start time of the previous run in milliseconds, or 0 when the file held no timestamp. It is
	 * read before the constructor's final save replaces the stored value.
	 */
	public long lastLoaded = 0;

	public AppEngConfiguration(File file)
	{
		super( file );
		// The load has to come first, because every get below reads from the loaded file and uses
		// the passed default only for a missing key.
		this.load();

		addCustomCategoryComment( "logging", "Enable or disable various logging features, enabling logging features will create large logs." );
		addCustomCategoryComment( "graphics", "Adjust Visual quality of complicated rendering." );
		addCustomCategoryComment( "appeng.options", "Options for Applied Energistics as a whole.\noreDepthModifier - This feature is deprecated, and will be removed in a future revision." );
		addCustomCategoryComment( "me.options", "Options for Mass Energy Components.\nlargeDrives - This feature is deprecated, and will be removed in a future revision." );
		addCustomCategoryComment( "item", "ItemID's for items added by Applied Energistics." );
		addCustomCategoryComment( "features", "Enable / Disable AE Features." );
		addCustomCategoryComment( "block", "BlockID's for blocks added by Applied Energistics ( these are not shifted. +256 for Ingame )." );

		// Parses the base-36 timestamp written by save; a new file yields the default "0", so
		// lastLoaded is 0. A malformed value makes Long.parseLong throw NumberFormatException out
		// of the constructor.
		lastLoaded = Long.parseLong( get( "appeng.vesionChecker", "lastStarted", "0" ).getString(),
				36 );

		// logging?
		allowLogging = get( "logging", "enableLogging", allowLogging ).getBoolean( allowLogging );
		logGrinderOres = get( "logging", "logGrinderOres", logGrinderOres ).getBoolean( logGrinderOres );
		logPowerUsage = get( "logging", "logPowerUsage", logPowerUsage ).getBoolean( logPowerUsage );
		logCrafting = get( "logging", "logCrafting", logCrafting ).getBoolean( logCrafting );
		logInventoryAdaptor = get( "logging", "logInventoryAdaptor", logInventoryAdaptor ).getBoolean( logInventoryAdaptor );

		// Graphics
		gfxDrivesHighDef = get( "graphics", "gfxDrivesHighDef", gfxDrivesHighDef ).getBoolean( gfxDrivesHighDef );
		gfxCableAnimation = get( "graphics", "gfxCableAnimation", gfxCableAnimation ).getBoolean( gfxCableAnimation );
		// Unlike the boolean flags, this is an int; an unparseable entry falls back to the current
		// field value.
		gfxCableMinTickRate = get( "graphics", "gfxCableMinTickRate", gfxCableMinTickRate ).getInt( gfxCableMinTickRate );

		// Grinder Ores
		grinderOres = get( "grindstone", "ores", grinderOres ).getStringList();

		useBuildcraftChips = get( "appeng.bcIntegration", "useBuildcraftChips", useBuildcraftChips ).getBoolean( useBuildcraftChips );
		enableBCtoMEChipRecipe = get( "appeng.bcIntegration", "enableBCtoMEChipRecipe", enableBCtoMEChipRecipe ).getBoolean( enableBCtoMEChipRecipe );

		enableSpaceClickMoving = get( "features", "enableSpaceClickMoving", enableSpaceClickMoving ).getBoolean( enableSpaceClickMoving );

		enableGrinder = get( "features", "enableGrinder", enableGrinder ).getBoolean( enableGrinder );
		enableVibrationCata = get( "features", "enableVibrationCata", enableVibrationCata ).getBoolean( enableVibrationCata );
		enableEntropyAcc = get( "features", "enableEntropyAcc", enableEntropyAcc ).getBoolean( enableEntropyAcc );

		// IDs
		itemMulti = getItemID( "appeng.itemMulti", itemMulti );
		// Keys here carry an appeng. prefix and the current static value as default, so a new file
		// receives the defaults declared above.
		itemMaterial = getItemID( "appeng.materialID", itemMaterial );
		toolEntropyAccelerator = getItemID( "appeng.toolEntropyAccelerator", toolEntropyAccelerator );
		toolVibrationCatalyst = getItemID( "appeng.toolVibrationCatalyst", toolVibrationCatalyst );
		toolQuartzAxe = getItemID( "appeng.toolQuartzAxe", toolQuartzAxe );
		toolQuartzHoe = getItemID( "appeng.toolQuartzHoe", toolQuartzHoe );
		toolQuartzShovel = getItemID( "appeng.toolQuartzShovel", toolQuartzShovel );
		toolQuartzPick = getItemID( "appeng.toolQuartzPick", toolQuartzPick );
		toolQuartzSword = getItemID( "appeng.toolQuartzSword", toolQuartzSword );
		toolQuartzKnife = getItemID( "appeng.toolQuartzKnife", toolQuartzKnife );
		toolQuartzWrench = getItemID( "appeng.toolQuartzWrench", toolQuartzWrench );

		// Block IDs go through getBlock rather than getItemID, with the same default-then-file
		// pattern.
		blockWorld = getBlock( "appeng.blockWorld", blockWorld ).getInt();
		blockMulti = getBlock( "appeng.blockMulti", blockMulti ).getInt();
		blockMulti2 = getBlock( "appeng.blockMulti2", blockMulti2 ).getInt();
		blockMulti3 = getBlock( "appeng.blockMulti3", blockMulti3 ).getInt();

		// These two use true as the parse fallback rather than the field value, so an unparseable
		// entry turns them on.
		enableWorldGenQuartz = get( "appeng.options", "enableWorldGenQuartz", enableWorldGenQuartz ).getBoolean( true );
		enableVersionChecker = get( "appeng.options", "enableVersionChecker", enableVersionChecker ).getBoolean( true );
		versionCheckerAddress = get( "appeng.options", "versionCheckerAddress", versionCheckerAddress ).getString();
		// Both ore modifiers are plain ints read with the current field as default.
		oreDensityModifier = get( "appeng.options", "ore.densityModifier", oreDensityModifier ).getInt();
		oreDepthModifier = get( "appeng.options", "ore.depthModifier", oreDepthModifier ).getInt();
		disableNetherQuartzRecipes = get( "appeng.disableNetherQuartzRecipes", "ore.disableNetherQuartzRecipes", disableNetherQuartzRecipes ).getBoolean( disableNetherQuartzRecipes );
		// Only the density modifier is clamped, e.g. -3 becomes 0.
		if ( oreDensityModifier < 0 )
			oreDensityModifier = 0;

		// requirePower also falls back to true on an unparseable entry; the multiplier check below
		// can still turn it off.
		requirePower = get( "me.options", "requirePower", requirePower ).getBoolean( true );
		// Doubles from the file are narrowed to float, so very precise values lose digits.
		tier1Power = (float) get( "me.power", "tier1Power", tier1Power ).getDouble( tier1Power );
		tier2Power = (float) get( "me.power", "tier2Power", tier2Power ).getDouble( tier2Power );
		tier3Power = (float) get( "me.power", "tier3Power", tier3Power ).getDouble( tier3Power );
		tier4Power = (float) get( "me.power", "tier4Power", tier4Power ).getDouble( tier4Power );
		powerUsageMultiplier = (float) get( "me.options", "powerUsageMultiplier", powerUsageMultiplier ).getDouble( powerUsageMultiplier );

		storageBusMinTickRate = get( "me.options", "storageBusMinTickRate", storageBusMinTickRate ).getInt( storageBusMinTickRate );
		automationMinTickRate = get( "me.options", "automationMinTickRate", automationMinTickRate ).getInt( automationMinTickRate );
		craftingMinTickRate = get( "me.options", "craftingMinTickRate", craftingMinTickRate ).getInt( craftingMinTickRate );
		terminalUpdateMinTickRate = get( "me.options", "terminalUpdateMinTickRate", terminalUpdateMinTickRate ).getInt( terminalUpdateMinTickRate );
		blockUpdateMinTickRate = get( "me.options", "updateMinTickRate", blockUpdateMinTickRate ).getInt( blockUpdateMinTickRate );

		// For example, a multiplier of 0.005 disables the power requirement even when requirePower
		// is true in the file.
		if ( powerUsageMultiplier < 0.01 )
			requirePower = false; // disable.

		// Enum valueOf throws IllegalArgumentException for a name it does not know, which the
		// catch below handles.
		try
		{
			SortBy = SortOrder.valueOf( get( "me.options", "terminalSortBy", SortBy.toString(), "Name, Size, or Priority" ).getString() );
			SortDirection = SortDir.valueOf( get( "me.options", "terminalSortDirection", SortDirection.toString(), "ASC, or DESC" ).getString() );
			SortView = ViewItems.valueOf( get( "me.options", "terminalViewItems", SortView.toString(), "" ).getString() );
		}
		catch (Exception e)
		{
			// Any invalid name resets all three settings together. For example, a
			// terminalSortDirection of "asc" fails the case-sensitive valueOf and also discards a
			// valid terminalSortBy.
			SortBy = SortOrder.Name;
			SortDirection = SortDir.ASC;
			SortView = ViewItems.ALL;
		}

		terminalAutoSearch = get( "me.options", "terminalAutoSearch", terminalAutoSearch ).getBoolean( terminalAutoSearch );
		terminalUseLargeFont = get( "me.options", "terminalUseLargeFont", terminalUseLargeFont ).getBoolean( terminalUseLargeFont );
		terminalSearchToolTips = get( "me.options", "terminalSearchToolTips", terminalSearchToolTips ).getBoolean( terminalSearchToolTips );

		// Wireless range is read as a double, and the extender count and bonus as ints.
		WirelessRange = get( "me.options", "base.wireless.range", WirelessRange ).getDouble( WirelessRange );
		WirelessRangeExtenders = get( "me.options", "max.wireless.extenders", WirelessRangeExtenders ).getInt( WirelessRangeExtenders );
		WirelessRangeExtenderBonus = get( "me.options", "max.wireless.extenderBonus", WirelessRangeExtenderBonus ).getInt( WirelessRangeExtenderBonus );

		// Writes the file, which adds any keys created above with their defaults and replaces the
		// stored start time.
		save();
	}

}
