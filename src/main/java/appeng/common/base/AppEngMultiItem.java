/*
 * Maps stack metadata to sub items so that one item id serves several items, and forwards names,
 * icons, right-click, use-on-block and tooltips to the sub item stored under that metadata. The
 * constructor fills the static SubItems map and Ordered list, so both exist only after an instance
 * is built, and building another instance replaces them. Each handler first checks the metadata
 * with notValidItem and falls back to a default when it is out of range.
 */
package appeng.common.base;

import appeng.common.AppEngConfiguration;
import appeng.common.AppEngItem;
import appeng.common.AppEngTextureRegistry;
import appeng.me.item.ItemCell16k;
import appeng.me.item.ItemCell1k;
import appeng.me.item.ItemCell4k;
import appeng.me.item.ItemCell64k;
import appeng.me.item.ItemEncodedAssemblerPattern;
import appeng.me.item.ItemNull;
import appeng.me.item.ItemWirelessTerminal;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class AppEngMultiItem extends AppEngItem
{

	/**
	 * Keyed by boxed metadata id and static, so it is shared by every instance.
	 */
	public static HashMap SubItems;
	/**
	 * Metadata ids in registration order, which sets the creative-tab order.
	 */
	public static List Ordered;
	public static ItemCell1k cell1k;
	public static ItemCell4k cell4k;
	public static ItemCell16k cell16k;
	public static ItemCell64k cell64k;
	public static ItemNull nullItemA;
	public static ItemEncodedAssemblerPattern encodedAsemblerPattern;
	public static ItemNull nullItemB;
	public static ItemWirelessTerminal wirelessTerminal;

	/**
	 * A repeated id throws before anything is stored, which keeps SubItems and Ordered in step.
	 */
	private void addSubItem(AppEngSubItem t, int x)
	{
		if ( SubItems.containsKey( x ) )
			throw new RuntimeException( "Invalid Multi Item Configuration, two sub items are shareing the same id." );

		t.metaData = x;
		Ordered.add( x );
		SubItems.put( x, t );
	}

	boolean notValidItem(int x)
	{
		// Accepts only 0 to size-1, so ids must run from 0 without gaps: with ids 0..7 registered
		// the size is 8, so 0..7 pass and 8 or -1 fail.
		return x < 0 || x >= SubItems.size();
	}

	@SideOnly(Side.CLIENT)
	public Icon func_77617_a(int x)
	{
		// An unknown id has no icon.
		if ( notValidItem( x ) )
			return null;
		return ((AppEngSubItem) SubItems.get( x )).getIcon();
	}

	public AppEngSubItem getSubItem(ItemStack srcStack)
	{
		// Yields null when the stack's id field differs from this item's, or when its metadata is
		// out of range.
		if ( srcStack.field_77993_c == field_77779_bT )
		{
			if ( notValidItem( srcStack.func_77960_j() ) )
				return null;
			return (AppEngSubItem) SubItems.get( srcStack.func_77960_j() );
		}
		return null;
	}

	@Override
	public String func_77667_c(ItemStack itemstack)
	{
		// Unknown metadata is named Untitled, as unknown materials are.
		if ( notValidItem( itemstack.func_77960_j() ) )
			return "AppEng.Items.Untitled";
		// Metadata 0, for example, gives AppEng.Items. plus the 1k cell's unlocalizedName.
		return "AppEng.Items." + ((AppEngSubItem) SubItems.get( itemstack.func_77960_j() )).unlocalizedName;
	}

	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister reg)
	{
		AppEngTextureRegistry.loadTextures( reg, AppEngTextureRegistry.Items );
	}

	public AppEngMultiItem(int id)
	{
		super( id );

		SubItems = new HashMap();
		Ordered = new ArrayList();

		func_77625_d( 1 );
		func_77656_e( 0 );
		func_77627_a( true );
		func_77637_a( AppEngConfiguration.creativeTab );
		GameRegistry.registerItem( this, "AppEngMultiItem" );

		// The call order sets tab order, not ids; each of 0..7 is used once.
		addSubItem( cell1k = new ItemCell1k( this ), 0 );
		addSubItem( cell4k = new ItemCell4k( this ), 7 );
		addSubItem( cell16k = new ItemCell16k( this ), 1 );
		addSubItem( cell64k = new ItemCell64k( this ), 2 );
		addSubItem( encodedAsemblerPattern = new ItemEncodedAssemblerPattern( this ), 4 );
		addSubItem( wirelessTerminal = new ItemWirelessTerminal( this ), 5 );

		// ItemNull placeholders fill ids 3 and 6 so the range stays contiguous.
		addSubItem( nullItemA = new ItemNull( this ), 3 );
		addSubItem( nullItemB = new ItemNull( this ), 6 );

	}

	@Override
	public ItemStack func_77659_a(ItemStack itemstack, World world, EntityPlayer player)
	{
		if ( notValidItem( itemstack.func_77960_j() ) )
		{
			// Out-of-range metadata falls back to the superclass behaviour.
			return super.func_77659_a( itemstack, world, player );
		}
		return ((AppEngSubItem) SubItems.get( itemstack.func_77960_j() )).onItemRightClick( itemstack, world, player );
	}

	@Override
	public boolean func_77648_a(ItemStack itemstack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		if ( notValidItem( itemstack.func_77960_j() ) )
		{
			return super.func_77648_a( itemstack, player, world, x, y, z, side, hitX, hitY, hitZ );
		}
		return ((AppEngSubItem) SubItems.get( itemstack.func_77960_j() )).onItemUse( itemstack, player, world, x, y, z, side, hitX, hitY, hitZ );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_77633_a(int id, CreativeTabs tab, List subItems)
	{
		Iterator i = Ordered.iterator();
		while (i.hasNext())
		{
			// Ordered holds boxed ints; with 3 and 6 skipped, the tab lists 0, 7, 1, 2, 4, 5.
			int j = (Integer) i.next();
			// placeholder sub items are hidden from the creative tab
			if ( SubItems.get( j ) instanceof ItemNull )
				continue;
			subItems.add( new ItemStack( this, 1, j ) );
		}
	}

	@Override
	@SideOnly(Side.CLIENT)
	public EnumRarity func_77613_e(ItemStack itemstack)
	{
		return EnumRarity.rare;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack itemstack, EntityPlayer entityplayer, java.util.List list, boolean flag)
	{
		if ( notValidItem( itemstack.func_77960_j() ) )
		{
			// No tooltip lines are added for out-of-range metadata.
			return;
		}

		((AppEngSubItem) SubItems.get( itemstack.func_77960_j() )).addInformation( itemstack, entityplayer, list, flag );
	}

}
