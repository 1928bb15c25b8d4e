/*
 * Makes one item whose metadata picks one of the named crafting materials. The constructor calls
 * mat for each metadata, which records that material's texture and gives its stack to a Materials
 * field. A non-null icons entry is what marks a metadata as a real material, and names, icons and
 * the creative list all rely on that mark. The position in names must equal the number passed to
 * mat.
 */
package appeng.common.base;

import appeng.api.Materials;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngItem;
import appeng.common.AppEngTextureRegistry;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

/**
 * The crafting materials, one per metadata value; the constructor publishes them in
 * appeng.api.Materials.
 */
public class AppEngMaterials extends AppEngItem
{

	/**
	 * The index is the metadata: entry n names both the texture and the unlocalized suffix of
	 * metadata n, so reordering or inserting shifts every material after it.
	 */
	private static final String[] names = new String[] {
			"Quartz",
			"QuartzDust",
			"QuartzDustNether",
			"GoldDust",
			"IronDust",
			"Flour",
			"Silicon",
			"FluxDust",
			"FluxCrystal",
			"FluxPearl",
			"ProcessorBasic",
			"ProcessorBasicUncooked",
			"ProcessorAdvanced",
			"ProcessorAdvancedUncooked",
			"ConversionMatrix",
			"StorageCell",
			"StorageSegment",
			"StorageBlock",
			"StorageCluster",
			"StorageCellHouseing",
			"BlankPattern",
			"Wireless",
			"WirelessBooster",
			"WoodenGear",
			"Crank",
			"TestItem"
	};

	/**
	 * Same length as names; an entry stays null until mat fills it, and null means that metadata
	 * is not in use.
	 */
	private final AppEngTextureRegistry.Texture[] icons = new AppEngTextureRegistry.Texture[names.length];

	/**
	 * Besides building a one-item stack, this records the texture for meta, which is what turns
	 * that metadata on.
	 */
	private ItemStack mat(int meta)
	{
		icons[meta] = AppEngTextureRegistry.getItemTexture( names[meta] );
		return new ItemStack( this, 1, meta );
	}

	public AppEngMaterials(int id)
	{
		super( id );

		func_77627_a( true );
		func_77656_e( 0 );
		func_77637_a( AppEngConfiguration.creativeTab );
		GameRegistry.registerItem( this, "AppEngMaterials" );

		Materials.matQuartz = mat( 0 );
		Materials.matQuartzDust = mat( 1 );
		Materials.matQuartzDustNether = mat( 2 );
		Materials.matGoldDust = mat( 3 );
		Materials.matIronDust = mat( 4 );
		Materials.matFlour = mat( 5 );
		Materials.matSilicon = mat( 6 );
		Materials.matFluxDust = mat( 7 );
		Materials.matFluxCrystal = mat( 8 );
		Materials.matFluxPearl = mat( 9 );
		Materials.matProcessorBasic = mat( 10 );
		Materials.matProcessorBasicUncooked = mat( 11 );
		Materials.matProcessorAdvanced = mat( 12 );
		Materials.matProcessorAdvancedUncooked = mat( 13 );
		Materials.matConversionMatrix = mat( 14 );
		Materials.matStorageCell = mat( 15 );
		Materials.matStorageSegment = mat( 16 );
		Materials.matStorageBlock = mat( 17 );
		Materials.matStorageCluster = mat( 18 );
		Materials.matStorageCellHouseing = mat( 19 );
		Materials.matBlankPattern = mat( 20 );
		Materials.matWireless = mat( 21 );
		Materials.matWirelessBooster = mat( 22 );
		Materials.matWoodenGear = mat( 23 );
		Materials.matCrank = mat( 24 );

		// The test item exists only when enabled; otherwise it stays null.
		if ( AppEngConfiguration.enableTestItem )
			Materials.testItem = mat( 25 );
	}

	private boolean isMaterial(int meta)
	{
		// The range and null checks mean a stack with an unused metadata, such as 25 with the test
		// item off, or 99, gets the fallback name and a null icon instead of an exception.
		return meta >= 0 && meta < icons.length && icons[meta] != null;
	}

	@Override
	public String func_77667_c(ItemStack is)
	{
		int meta = is.func_77960_j();
		if ( !isMaterial( meta ) )
			return "AppEng.Items.Untitled";
		// For example metadata 6 gives "AppEng.Items.Silicon".
		return "AppEng.Items." + names[meta];
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_77617_a(int meta)
	{
		if ( !isMaterial( meta ) )
			return null;
		return icons[meta].get();
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister reg)
	{
		AppEngTextureRegistry.loadTextures( reg, AppEngTextureRegistry.Items );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_77633_a(int id, CreativeTabs tab, List list)
	{
		// Only metadata filled by mat is listed, so the test item appears only when it is enabled.
		for (int x = 0; x < icons.length; x++)
			if ( icons[x] != null )
				list.add( new ItemStack( this, 1, x ) );
	}

}
