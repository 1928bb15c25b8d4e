package appeng.tools;

import appeng.common.AppEngItem;
import appeng.common.AppEngTextureRegistry;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

/**
 * Entropy Accelerator: takes the heat out of liquids in the world. Water freezes to ice, still
 * lava sets to obsidian, flowing lava to cobblestone.
 */
public class toolEntropyAccelerator extends AppEngItem
{

	static final int MAX_DAMAGE = 250;

	static final int WATER_MOVING = 8;
	static final int WATER_STILL = 9;
	static final int LAVA_MOVING = 10;
	static final int LAVA_STILL = 11;
	static final int OBSIDIAN = 49;

	public toolEntropyAccelerator(int id)
	{
		super( id );
		func_77625_d( 1 );
		func_77656_e( MAX_DAMAGE );
		QuartzTool.setup( this, "ToolEntropyAccelerator" );
	}

	private int cooled(int id)
	{
		if ( id == WATER_MOVING || id == WATER_STILL )
			return Block.field_72036_aT.field_71990_ca;
		if ( id == LAVA_STILL )
			return OBSIDIAN;
		if ( id == LAVA_MOVING )
			return Block.field_71978_w.field_71990_ca;
		return -1;
	}

	/**
	 * Works on the liquid in front of the clicked face, or on the clicked block itself.
	 */
	@Override
	public boolean func_77648_a(ItemStack is, EntityPlayer player, World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		int[] off = toolVibrationCatalyst.sideOffset( side );
		int tx = x + off[0];
		int ty = y + off[1];
		int tz = z + off[2];

		if ( cooled( w.func_72798_a( tx, ty, tz ) ) < 0 )
		{
			tx = x;
			ty = y;
			tz = z;
		}

		int to = cooled( w.func_72798_a( tx, ty, tz ) );
		if ( to < 0 )
			return false;

		if ( !w.field_72995_K )
		{
			w.func_72832_d( tx, ty, tz, to, 0, 3 );
			wear( is, MAX_DAMAGE );
		}

		return true;
	}

	/**
	 * One use wears the tool by one point; a worn out tool is used up.
	 */
	static void wear(ItemStack is, int maxDamage)
	{
		is.func_77964_b( is.func_77960_j() + 1 );
		if ( is.func_77960_j() > maxDamage )
			is.field_77994_a--;
	}

	@Override
	public String func_77667_c(ItemStack is)
	{
		return "AppEng.Items.ToolEntropyAccelerator";
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_77617_a(int damage)
	{
		return AppEngTextureRegistry.getItemTexture( "ToolEntropyAccelerator" ).get();
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister reg)
	{
		AppEngTextureRegistry.getItemTexture( "ToolEntropyAccelerator" );
		AppEngTextureRegistry.loadTextures( reg, AppEngTextureRegistry.Items );
	}

}
