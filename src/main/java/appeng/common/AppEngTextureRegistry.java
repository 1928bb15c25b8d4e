/*
 * Keeps two lists of named Texture handles, one for items and one for blocks. Each handle adds
 * itself to its list when constructed and gets its Icon when loadTextures walks that list,
 * registering "appeng:" plus its name. Block handles are static fields of the nested Blocks class,
 * so they exist only once that class is initialised; loadTextures touches Blocks.NullIcon to force
 * this before walking the block list. Item handles are made on demand by getItemTexture, which
 * reuses a handle with the same name and, once an item register is known, loads a new handle at
 * once. Until its list has been loaded, get() returns null.
 */
package appeng.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.util.Icon;

/**
 * Every icon of the mod. Blocks and items ask their handle with get() each time they draw; the
 * icon comes from the last loadTextures pass of its list.
 */
public class AppEngTextureRegistry
{

	/**
	 * A named handle whose icon is filled in by load. Constructing one adds it to the list it is
	 * given.
	 */
	public static class Texture
	{

		public final String name;
		/**
		 * Null until the first load, and replaced by each later load.
		 */
		Icon icon;

		Texture(List owner, String name)
		{
			this.name = name;
			owner.add( this );
		}

		public Icon get()
		{
			return icon;
		}

		void load(IconRegister reg)
		{
			icon = reg.func_94245_a( "appeng:" + name );
		}

	}

	/**
	 * Item handles, loaded by the multi item's registerIcons.
	 */
	public static final List Items = new ArrayList();

	/**
	 * Block handles, loaded by the multi blocks' registerIcons.
	 */
	public static final List BlockTextures = new ArrayList();

	/**
	 * The register from the last item load, null before it. It lets getItemTexture load handles
	 * that are made afterwards.
	 */
	private static IconRegister itemRegister;

	/**
	 * Makes count handles named name plus index, each added to BlockTextures. For example,
	 * blockRow("METerminals", 4) gives METerminals0 to METerminals3.
	 */
	private static Texture[] blockRow(String name, int count)
	{
		Texture[] out = new Texture[count];
		for (int x = 0; x < count; x++)
			out[x] = new Texture( BlockTextures, name + x );
		return out;
	}

	public static class Blocks
	{

		public static final Texture NullIcon = new Texture( BlockTextures, "NullIcon" );
		public static final Texture GenericBottom = new Texture( BlockTextures, "GenericBottom" );
		public static final Texture GenericTop = new Texture( BlockTextures, "GenericTop" );
		public static final Texture GenericSide = new Texture( BlockTextures, "GenericSide" );
		public static final Texture OreQuartz = new Texture( BlockTextures, "OreQuartz" );
		public static final Texture BlockGrinderBottom = new Texture( BlockTextures, "BlockGrinderBottom" );
		public static final Texture BlockGrinderTop = new Texture( BlockTextures, "BlockGrinderTop" );
		public static final Texture BlockGrinderFace = new Texture( BlockTextures, "BlockGrinderFace" );
		public static final Texture BlockGrinderSide = new Texture( BlockTextures, "BlockGrinderSide" );
		public static final Texture BlockAssembler = new Texture( BlockTextures, "BlockAssembler" );
		public static final Texture BlockChestFront = new Texture( BlockTextures, "BlockChestFront" );
		public static final Texture BlockChestSide = new Texture( BlockTextures, "BlockChestSide" );
		public static final Texture BlockChestTopGreen = new Texture( BlockTextures, "BlockChestTopGreen" );
		public static final Texture BlockChestTopRed = new Texture( BlockTextures, "BlockChestTopRed" );
		public static final Texture BlockHDChestTop = new Texture( BlockTextures, "BlockHDChestTop" );
		public static final Texture BlockHDChestTopParts = new Texture( BlockTextures, "BlockHDChestTopParts" );
		public static final Texture BlockContainmentWall = new Texture( BlockTextures, "BlockContainmentWall" );
		public static final Texture BlockContainmentWallMerged = new Texture( BlockTextures, "BlockContainmentWallMerged" );
		public static final Texture BlockCraftingCpu = new Texture( BlockTextures, "BlockCraftingCpu" );
		public static final Texture BlockDriveFace = new Texture( BlockTextures, "BlockDriveFace" );
		public static final Texture BlockHeatVent = new Texture( BlockTextures, "BlockHeatVent" );
		public static final Texture BlockHeatVentMerged = new Texture( BlockTextures, "BlockHeatVentMerged" );
		public static final Texture BlockIOPortSide = new Texture( BlockTextures, "BlockIOPortSide" );
		public static final Texture BlockIOPortTop = new Texture( BlockTextures, "BlockIOPortTop" );
		public static final Texture BlockInterface = new Texture( BlockTextures, "BlockInterface" );
		public static final Texture BlockInterfaceDirection = new Texture( BlockTextures, "BlockInterfaceDirection" );
		public static final Texture BlockPatternEncoder = new Texture( BlockTextures, "BlockPatternEncoder" );
		public static final Texture BlockPatternEncoderSide = new Texture( BlockTextures, "BlockPatternEncoderSide" );
		public static final Texture BlockPreformatter = new Texture( BlockTextures, "BlockPreformatter" );
		public static final Texture BlockPreformatterSide = new Texture( BlockTextures, "BlockPreformatterSide" );
		public static final Texture BlockWireless = new Texture( BlockTextures, "BlockWireless" );
		public static final Texture MECable = new Texture( BlockTextures, "MECable" );
		public static final Texture MECableClear = new Texture( BlockTextures, "MECableClear" );
		public static final Texture MECableLong = new Texture( BlockTextures, "MECableLong" );

		// one per cable colour
		public static final Texture[] MECableColors = blockRow( "MECableColors", 7 );
		public static final Texture[] MEDarkCableColors = blockRow( "MEDarkCableColors", 7 );

		// animation / status frames
		public static final Texture[] METerminals = blockRow( "METerminals", 4 );
		public static final Texture[] MECraftingTerminals = blockRow( "MECraftingTerminals", 4 );
		public static final Texture[] MECraftingMonitors = blockRow( "MECraftingMonitors", 4 );
		public static final Texture[] MEStorageMonitor = blockRow( "MEStorageMonitor", 4 );

		// [cell slot][status]
		public static final Texture[][] MEDriveStatus = new Texture[10][];

		/**
		 * Fills the 10 rows with four handles each, 40 in all. Row 3, for example, gets
		 * MEDriveStatus3_0 to MEDriveStatus3_3.
		 */
		static
		{
			for (int x = 0; x < MEDriveStatus.length; x++)
				MEDriveStatus[x] = blockRow( "MEDriveStatus" + x + "_", 4 );
		}

	}

	/**
	 * The handle of an item texture by name, made on first use; loaded at once if the items
	 * were already loaded.
	 */
	public static Texture getItemTexture(String name)
	{
		// A linear search by name, so each name maps to one handle that is reused.
		for (int x = 0; x < Items.size(); x++)
		{
			Texture t = (Texture) Items.get( x );
			if ( t.name.equals( name ) )
				return t;
		}

		Texture t = new Texture( Items, name );
		// Before any item load there is no register, and the handle stays empty until the next
		// loadTextures over Items.
		if ( itemRegister != null )
			t.load( itemRegister );
		return t;
	}

	public static void loadTextures(IconRegister reg, List textures)
	{
		// The list is recognised by identity, and only the item register is remembered.
		if ( textures == Items )
			itemRegister = reg;

		if ( textures == BlockTextures )
			Blocks.NullIcon.get(); // makes sure the block handles exist

		// Each call loads every handle in the list again, overwriting icons from earlier passes.
		for (int x = 0; x < textures.size(); x++)
			((Texture) textures.get( x )).load( reg );
	}

}
