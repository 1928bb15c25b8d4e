// Stand-in for Minecraft 1.5's net.minecraft.block.Block (with Forge's hooks): the registry, the vanilla blocks the mod names (and dirt, planks and logs, which players store and craft), and the hooks the world calls.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class Block
{

	public static final Block[] field_71973_m = new Block[4096];

	public static final Block field_71981_t = new Block( 1, Material.field_76246_e )
	{
		@Override
		public int func_71885_a(int meta, Random rand, int fortune)
		{
			return field_71978_w.field_71990_ca;
		}
	};
	public static final Block field_71979_v = new Block( 3, Material.field_76248_c );
	public static final Block field_71978_w = new Block( 4, Material.field_76246_e );
	public static final Block field_71988_x = new Block( 5, Material.field_76245_d );
	public static final Block field_71951_J = new Block( 17, Material.field_76245_d );
	public static final Block field_71939_E = new Block( 12, Material.field_76251_o );
	public static final Block field_71940_F = new Block( 13, Material.field_76251_o );
	public static final Block field_71941_G = new Block( 14, Material.field_76246_e );
	public static final Block field_71949_H = new Block( 15, Material.field_76246_e );
	/**
	 * Glass is a plain Block here and reports an opaque, normal cube, unlike vanilla glass, which
	 * reports neither.
	 */
	public static final Block field_71946_M = new Block( 20, Material.field_76264_q );
	public static final Block field_71957_Q = new Block( 24, Material.field_76246_e );
	public static final Block field_71956_V = new Block( 29, Material.field_76246_e );
	public static final Block field_71963_Z = new Block( 33, Material.field_76246_e );
	public static final Block field_72101_ab = new Block( 35, Material.field_76253_m );
	/**
	 * The chest is a plain block with no tile entity in this stub, unlike the vanilla chest, which
	 * has one.
	 */
	public static final Block field_72077_au = new Block( 54, Material.field_76245_d );
	public static final Block field_72060_ay = new Block( 58, Material.field_76245_d );
	// a lever powers its neighbours while metadata bit 8 is set.
	public static final Block field_72043_aJ = new Block( 69, Material.field_76265_p )
	{
		@Override
		public boolean func_71853_i()
		{
			return true;
		}

		// The lever gives no strong power in this stub, unlike vanilla, which strongly powers the
		// block it is attached to while it is on.
		@Override
		public int func_71865_a(IBlockAccess w, int x, int y, int z, int side)
		{
			return (w.func_72805_g( x, y, z ) & 8) != 0 ? 15 : 0;
		}
	};
	// a lit redstone torch powers its neighbours, and the block above it strongly.
	public static final Block field_72035_aQ = new Block( 76, Material.field_76265_p )
	{
		@Override
		public boolean func_71853_i()
		{
			return true;
		}

		// Weak power is 15 toward every side here, unlike the vanilla torch, which gives none
		// toward the block it stands on.
		@Override
		public int func_71865_a(IBlockAccess w, int x, int y, int z, int side)
		{
			return 15;
		}

		@Override
		public int func_71855_c(IBlockAccess w, int x, int y, int z, int side)
		{
			return side == 0 ? 15 : 0;
		}
	};
	public static final Block field_72036_aT = new Block( 79, Material.field_76259_v );
	public static final Block field_72014_bd = new Block( 89, Material.field_76264_q );
	public static final Block field_72002_bp = new Block( 101, Material.field_76243_f );

	static
	{
		// the game gives every vanilla block its ItemBlock, so stacks of them have an Item.
		for (int id = 1; id < 256; id++)
			if ( field_71973_m[ id ] != null && Item.field_77698_e[ id ] == null )
				new ItemBlock( id - 256 );
	}

	public final int field_71990_ca;
	public final Material field_72018_cp;
	public float field_71989_cb;
	public double field_72026_ch;
	public double field_72023_ci;
	public double field_72024_cj;
	public double field_72021_ck;
	public double field_72022_cl;
	public double field_72019_cm;
	protected Icon field_94336_cN;
	private String unlocalizedName;
	private CreativeTabs displayOnCreativeTab;

	public Block(int id, Material material)
	{
		if ( field_71973_m[ id ] != null )
			throw new IllegalArgumentException( "Slot " + id + " is already occupied by " + field_71973_m[ id ] + " when adding " + this );
		field_71973_m[ id ] = this;
		field_71990_ca = id;
		field_72018_cp = material;
		func_71905_a( 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F );
	}

	public Block func_71848_c(float hardness)
	{
		field_71989_cb = hardness;
		return this;
	}

	public Block func_71864_b(String name)
	{
		unlocalizedName = name;
		return this;
	}

	public String func_71917_a()
	{
		return "tile." + unlocalizedName;
	}

	public Block func_71849_a(CreativeTabs tab)
	{
		displayOnCreativeTab = tab;
		return this;
	}

	public CreativeTabs func_71882_w()
	{
		return displayOnCreativeTab;
	}

	public void func_71905_a(float minX, float minY, float minZ, float maxX, float maxY, float maxZ)
	{
		field_72026_ch = minX;
		field_72023_ci = minY;
		field_72024_cj = minZ;
		field_72021_ck = maxX;
		field_72022_cl = maxY;
		field_72019_cm = maxZ;
	}

	// mixed sky/block brightness; the stand-in world is lit by full daylight.
	public int func_71874_e(IBlockAccess w, int x, int y, int z)
	{
		return 15 << 20 | 15 << 4;
	}

	public boolean func_71926_d()
	{
		return true;
	}

	public boolean func_71886_c()
	{
		return true;
	}

	public int func_71857_b()
	{
		return 0;
	}

	public Icon func_71858_a(int side, int meta)
	{
		return field_94336_cN;
	}

	public Icon func_71895_b(IBlockAccess w, int x, int y, int z, int side)
	{
		return func_71858_a( side, w.func_72805_g( x, y, z ) );
	}

	public void func_94332_a(IconRegister reg)
	{
		field_94336_cN = reg.func_94245_a( unlocalizedName );
	}

	public void func_71879_a(int id, CreativeTabs tab, List list)
	{
		list.add( new ItemStack( id, 1, 0 ) );
	}

	/**
	 * This is always false, and createTileEntity always gives null, in this stub, unlike Forge,
	 * which goes by the block's container flag and asks a tile-entity-provider block for its tile.
	 */
	public boolean hasTileEntity(int metadata)
	{
		return false;
	}

	public TileEntity createTileEntity(World world, int metadata)
	{
		return null;
	}

	public void func_71861_g(World w, int x, int y, int z)
	{
	}

	public void func_71852_a(World w, int x, int y, int z, int id, int meta)
	{
	}

	public void func_71863_a(World w, int x, int y, int z, int neighborId)
	{
	}

	public boolean func_71903_a(World w, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	public int func_85104_a(World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
	{
		return meta;
	}

	public void func_71860_a(World w, int x, int y, int z, EntityLiving placer, ItemStack stack)
	{
	}

	public void func_85105_g(World w, int x, int y, int z, int meta)
	{
	}

	public boolean func_71853_i()
	{
		return false;
	}

	public int func_71865_a(IBlockAccess w, int x, int y, int z, int side)
	{
		return 0;
	}

	public int func_71855_c(IBlockAccess w, int x, int y, int z, int side)
	{
		return 0;
	}

	public boolean canConnectRedstone(IBlockAccess w, int x, int y, int z, int side)
	{
		return func_71853_i() && side != -1;
	}

	public boolean isBlockNormalCube(World w, int x, int y, int z)
	{
		return field_72018_cp.func_76218_k() && func_71886_c();
	}

	public boolean isBlockSolidOnSide(World w, int x, int y, int z, ForgeDirection side)
	{
		return isBlockNormalCube( w, x, y, z );
	}

	public boolean isBlockReplaceable(World w, int x, int y, int z)
	{
		return field_72018_cp.func_76222_j();
	}

	/**
	 * This is always 0 in this stub, even for glowstone (89), unlike Forge, which returns the
	 * light value set for the block.
	 */
	public int getLightValue(IBlockAccess w, int x, int y, int z)
	{
		return 0;
	}

	public int getLightOpacity(World w, int x, int y, int z)
	{
		return func_71926_d() ? 255 : 0;
	}

	public int func_71925_a(Random rand)
	{
		return 1;
	}

	public int func_71885_a(int meta, Random rand, int fortune)
	{
		return field_71990_ca;
	}

	public int func_71899_b(int meta)
	{
		return 0;
	}

	public ArrayList<ItemStack> getBlockDropped(World w, int x, int y, int z, int meta, int fortune)
	{
		ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
		int count = func_71925_a( w.field_73012_v );
		for (int i = 0; i < count; i++)
		{
			int id = func_71885_a( meta, w.field_73012_v, fortune );
			if ( id > 0 )
				drops.add( new ItemStack( id, 1, func_71899_b( meta ) ) );
		}
		return drops;
	}

	public boolean canSilkHarvest(World w, EntityPlayer player, int x, int y, int z, int meta)
	{
		return func_71886_c() && !hasTileEntity( meta );
	}
}
