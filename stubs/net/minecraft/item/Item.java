// Stand-in for Minecraft 1.5's net.minecraft.item.Item: the item list, the vanilla items the mod names, and the members the mod calls or overrides.
package net.minecraft.item;

import java.util.List;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Icon;
import net.minecraft.util.StringTranslate;
import net.minecraft.world.World;

public class Item
{

	public static Item[] field_77698_e = new Item[32000];

	/**
	 * These are plain Item objects in this stub, while in Minecraft several of them, such as the
	 * buckets, bread, dye and ender pearl, are subclasses with their own use and behaviour.
	 */
	public static Item field_77702_n = new Item( 8 ).func_77655_b( "diamond" );
	public static Item field_77703_o = new Item( 9 ).func_77655_b( "ingotIron" );
	public static Item field_77717_p = new Item( 10 ).func_77655_b( "ingotGold" );
	public static Item field_77669_D = new Item( 24 ).func_77655_b( "stick" );
	public static Item field_77685_T = new Item( 40 ).func_77655_b( "wheat" );
	public static Item field_77684_U = new Item( 41 ).func_77655_b( "bread" );
	public static Item field_77804_ap = new Item( 62 ).func_77655_b( "flint" );
	public static Item field_77788_aw = new Item( 69 ).func_77625_d( 16 ).func_77655_b( "bucket" );
	public static Item field_77775_ay = new Item( 71 ).func_77625_d( 1 ).func_77655_b( "bucketLava" ).func_77642_a( field_77788_aw );
	public static Item field_77767_aC = new Item( 75 ).func_77655_b( "redstone" );
	public static Item field_77751_aT = new Item( 92 ).func_77655_b( "yellowDust" );
	public static Item field_77756_aW = new Item( 95 ).func_77627_a( true ).func_77656_e( 0 ).func_77655_b( "dyePowder" );
	public static Item field_77755_aX = new Item( 96 ).func_77655_b( "bone" );
	public static Item field_77730_bn = new Item( 112 ).func_77625_d( 16 ).func_77655_b( "enderPearl" );
	public static Item field_77731_bo = new Item( 113 ).func_77655_b( "blazeRod" );
	public static Item field_77722_bw = new Item( 121 ).func_77655_b( "blazePowder" );
	public static Item field_94583_ca = new Item( 150 ).func_77655_b( "netherquartz" );

	public final int field_77779_bT;
	protected int field_77777_bU = 64;
	private int field_77699_b = 0;
	protected boolean field_77787_bX = false;
	private Item field_77700_c = null;
	private String field_77774_bZ;
	private CreativeTabs field_77701_a;
	protected Icon field_77791_bV;

	public Item(int id)
	{
		field_77779_bT = 256 + id;

		if ( field_77698_e[256 + id] != null )
			System.out.println( "CONFLICT @ " + id );

		field_77698_e[256 + id] = this;
	}

	public Item func_77625_d(int size)
	{
		field_77777_bU = size;
		return this;
	}

	public Item func_77656_e(int damage)
	{
		field_77699_b = damage;
		return this;
	}

	public Item func_77627_a(boolean subtypes)
	{
		field_77787_bX = subtypes;
		return this;
	}

	public Item func_77637_a(CreativeTabs tab)
	{
		field_77701_a = tab;
		return this;
	}

	public Item func_77655_b(String name)
	{
		field_77774_bZ = name;
		return this;
	}

	public Item func_77642_a(Item container)
	{
		field_77700_c = container;
		return this;
	}

	public int func_77639_j()
	{
		return field_77777_bU;
	}

	public int func_77612_l()
	{
		return field_77699_b;
	}

	public boolean func_77614_k()
	{
		return field_77787_bX;
	}

	public boolean func_77645_m()
	{
		return field_77699_b > 0 && !field_77787_bX;
	}

	public int func_77647_b(int damage)
	{
		return 0;
	}

	public Item func_77668_q()
	{
		return field_77700_c;
	}

	// hasContainerItem, under the name the callers use
	public boolean hasContainerItem()
	{
		return field_77700_c != null;
	}

	public boolean func_77630_h(ItemStack stack)
	{
		return true;
	}

	// Forge: what stays in the crafting grid after this item is used up.
	public ItemStack getContainerItemStack(ItemStack stack)
	{
		return field_77700_c == null ? null : new ItemStack( field_77700_c );
	}

	public String func_77658_a()
	{
		return "item." + field_77774_bZ;
	}

	public String func_77667_c(ItemStack stack)
	{
		return func_77658_a();
	}

	public String func_77628_j(ItemStack stack)
	{
		return ("" + StringTranslate.func_74808_a().func_74805_b( func_77667_c( stack ) + ".name" )).trim();
	}

	public Icon func_77617_a(int damage)
	{
		return field_77791_bV;
	}

	public void func_94581_a(IconRegister register)
	{
		field_77791_bV = register.func_94245_a( field_77774_bZ );
	}

	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		return stack;
	}

	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	public void func_77633_a(int id, CreativeTabs tab, List out)
	{
		out.add( new ItemStack( id, 1, 0 ) );
	}

	public EnumRarity func_77613_e(ItemStack stack)
	{
		// Always common in this stub, while Minecraft returns rare for an enchanted stack.
		return EnumRarity.common;
	}

	public void func_77624_a(ItemStack stack, EntityPlayer player, List lines, boolean advanced)
	{
	}

}
