package appeng.common;

import appeng.api.Materials;
import appeng.common.base.AppEngMultiBlock;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * The mod's creative tab. It is built while the configuration class loads, before any item
 * exists, so the icon is looked up when drawn.
 */
public class AppEngCreativeTab extends CreativeTabs
{

	public AppEngCreativeTab(String label)
	{
		super( label );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public ItemStack func_78016_d()
	{
		// matQuartz is null until the materials item is made. The fallback keeps the tab drawable
		// before then.
		if ( Materials.matQuartz != null )
			return Materials.matQuartz;
		return new ItemStack( Item.field_94583_ca );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public int func_78012_e()
	{
		// Uses the same stack choice as the icon method, so the id and the icon always agree.
		return func_78016_d().field_77993_c;
	}

	/**
	 * Null blocks and items, whether disabled or not yet made, are skipped instead of failing.
	 */
	private void addBlock(AppEngMultiBlock mb, List list)
	{
		if ( mb != null )
			mb.func_71879_a( mb.field_71990_ca, this, list );
	}

	private void addItem(Item it, List list)
	{
		if ( it != null )
			it.func_77633_a( it.field_77779_bT, this, list );
	}

	/**
	 * Lists every sub block, sub item, material and tool of the mod.
	 */
	@Override
	@SideOnly(Side.CLIENT)
	public void func_78018_a(List list)
	{
		// The tab shows entries in this order: blocks, the multi item, materials, then tools.
		addBlock( AppEng.blockMultiA, list );
		addBlock( AppEng.blockMultiB, list );
		addBlock( AppEng.blockMultiC, list );
		addBlock( AppEng.blockWorld, list );

		addItem( AppEng.itemMulti, list );
		addItem( AppEng.itemMaterials, list );

		addItem( AppEng.itemToolCrystalAxe, list );
		addItem( AppEng.itemToolCrystalHoe, list );
		addItem( AppEng.itemToolCrystalShovel, list );
		addItem( AppEng.itemToolCrystalPick, list );
		addItem( AppEng.itemToolCrystalSword, list );
		addItem( AppEng.itemToolCrystalWrench, list );
		addItem( AppEng.itemCrystalKnife, list );
		addItem( AppEng.itemEntropyAccelerator, list );
		addItem( AppEng.itemVibrationCatalyst, list );
	}

}
