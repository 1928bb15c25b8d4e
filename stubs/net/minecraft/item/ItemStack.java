// Stand-in for Minecraft 1.5's net.minecraft.item.ItemStack: only the members the mod calls.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack
{

	public int field_77994_a;
	public int field_77993_c;
	public NBTTagCompound field_77990_d;
	private int field_77991_e;

	public ItemStack(Block block)
	{
		this( block, 1 );
	}

	public ItemStack(Block block, int size)
	{
		this( block.field_71990_ca, size, 0 );
	}

	public ItemStack(Block block, int size, int meta)
	{
		this( block.field_71990_ca, size, meta );
	}

	public ItemStack(Item item)
	{
		this( item.field_77779_bT, 1, 0 );
	}

	public ItemStack(Item item, int size)
	{
		this( item.field_77779_bT, size, 0 );
	}

	public ItemStack(Item item, int size, int meta)
	{
		this( item.field_77779_bT, size, meta );
	}

	public ItemStack(int id, int size, int meta)
	{
		field_77993_c = id;
		field_77994_a = size;
		field_77991_e = meta;
	}

	private ItemStack()
	{
	}

	public static ItemStack func_77949_a(NBTTagCompound tag)
	{
		ItemStack is = new ItemStack();
		is.func_77963_c( tag );
		return is.func_77973_b() != null ? is : null;
	}

	public ItemStack func_77979_a(int amount)
	{
		ItemStack is = new ItemStack( field_77993_c, amount, field_77991_e );
		if ( field_77990_d != null )
			is.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
		field_77994_a -= amount;
		return is;
	}

	public Item func_77973_b()
	{
		// Out-of-range ids give null in this stub, while Minecraft indexes the item list directly
		// and throws.
		return field_77993_c < 0 || field_77993_c >= Item.field_77698_e.length ? null : Item.field_77698_e[field_77993_c];
	}

	public NBTTagCompound func_77955_b(NBTTagCompound tag)
	{
		tag.func_74777_a( "id", (short) field_77993_c );
		tag.func_74774_a( "Count", (byte) field_77994_a );
		tag.func_74777_a( "Damage", (short) field_77991_e );

		if ( field_77990_d != null )
			tag.func_74766_a( "tag", field_77990_d );

		return tag;
	}

	public void func_77963_c(NBTTagCompound tag)
	{
		field_77993_c = tag.func_74765_d( "id" );
		field_77994_a = tag.func_74771_c( "Count" );
		field_77991_e = tag.func_74765_d( "Damage" );

		if ( tag.func_74764_b( "tag" ) )
			field_77990_d = tag.func_74775_l( "tag" );
	}

	public int func_77976_d()
	{
		return func_77973_b().func_77639_j();
	}

	public boolean func_77985_e()
	{
		return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h());
	}

	public boolean func_77984_f()
	{
		return func_77973_b().func_77612_l() > 0;
	}

	public boolean func_77981_g()
	{
		return func_77973_b().func_77614_k();
	}

	public boolean func_77951_h()
	{
		return func_77984_f() && field_77991_e > 0;
	}

	public int func_77960_j()
	{
		return field_77991_e;
	}

	public void func_77964_b(int damage)
	{
		field_77991_e = damage;
	}

	public int func_77958_k()
	{
		return func_77973_b().func_77612_l();
	}

	// damageItem: wears the stack; a worn-out item is used up.
	public void func_77972_a(int amount, EntityLiving user)
	{
		// The user argument is ignored in this stub; Minecraft uses it to spare creative-mode
		// players, to let Unbreaking skip wear and to show the break effect.
		if ( func_77984_f() )
		{
			field_77991_e += amount;
			if ( field_77991_e > func_77958_k() )
			{
				--field_77994_a;
				if ( field_77994_a < 0 )
					field_77994_a = 0;
				field_77991_e = 0;
			}
		}
	}

	public ItemStack func_77946_l()
	{
		ItemStack is = new ItemStack( field_77993_c, field_77994_a, field_77991_e );
		if ( field_77990_d != null )
			is.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
		return is;
	}

	public static boolean func_77970_a(ItemStack a, ItemStack b)
	{
		if ( a == null && b == null )
			return true;
		if ( a == null || b == null )
			return false;
		if ( a.field_77990_d == null && b.field_77990_d != null )
			return false;
		return a.field_77990_d == null || a.field_77990_d.equals( b.field_77990_d );
	}

	public static boolean func_77989_b(ItemStack a, ItemStack b)
	{
		if ( a == null && b == null )
			return true;
		if ( a == null || b == null )
			return false;
		return a.func_77959_d( b );
	}

	// isItemStackEqual: size, id, damage and tag.
	private boolean func_77959_d(ItemStack other)
	{
		return field_77994_a == other.field_77994_a && field_77993_c == other.field_77993_c && field_77991_e == other.field_77991_e && func_77970_a( this, other );
	}

	public boolean func_77969_a(ItemStack other)
	{
		return field_77993_c == other.field_77993_c && field_77991_e == other.field_77991_e;
	}

	public String func_77977_a()
	{
		return func_77973_b().func_77667_c( this );
	}

	public boolean func_77942_o()
	{
		return field_77990_d != null;
	}

	public NBTTagCompound func_77978_p()
	{
		return field_77990_d;
	}

	public void func_77982_d(NBTTagCompound tag)
	{
		field_77990_d = tag;
	}

	public String func_82833_r()
	{
		// Custom names are ignored in this stub; Minecraft returns the Name from the tag's display
		// compound when one is set.
		return func_77973_b().func_77628_j( this );
	}

	public List func_82840_a(EntityPlayer player, boolean advanced)
	{
		ArrayList list = new ArrayList();
		String name = func_82833_r();

		if ( advanced )
			name = name + " (#" + field_77993_c + (func_77981_g() ? "/" + field_77991_e : "") + ")";

		list.add( name );
		func_77973_b().func_77624_a( this, player, list, advanced );
		return list;
	}

	public EnumRarity func_77953_t()
	{
		return func_77973_b().func_77613_e( this );
	}

	@Override
	public String toString()
	{
		Item item = func_77973_b();
		return field_77994_a + "x" + (item == null ? "#" + field_77993_c : item.func_77658_a()) + "@" + field_77991_e;
	}

}
