package appeng.tools;

import appeng.common.AppEngItem;
import appeng.common.AppEngTextureRegistry;
import appeng.util.Platform;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

/**
 * Vibration Catalyst: heats the clicked block as a furnace would, in place. A block result
 * replaces it; an item result drops where the block was.
 */
public class toolVibrationCatalyst extends AppEngItem
{

	static final int MAX_DAMAGE = 250;

	public toolVibrationCatalyst(int id)
	{
		super( id );
		func_77625_d( 1 );
		func_77656_e( MAX_DAMAGE );
		QuartzTool.setup( this, "ToolVibrationCatalyst" );
	}

	/**
	 * Offset of the block in front of a face (0 down, 1 up, 2 north, 3 south, 4 west, 5 east).
	 */
	static int[] sideOffset(int side)
	{
		switch ( side )
		{
			case 0:
				return new int[] { 0, -1, 0 };
			case 1:
				return new int[] { 0, 1, 0 };
			case 2:
				return new int[] { 0, 0, -1 };
			case 3:
				return new int[] { 0, 0, 1 };
			case 4:
				return new int[] { -1, 0, 0 };
			case 5:
				return new int[] { 1, 0, 0 };
			default:
				return new int[] { 0, 0, 0 };
		}
	}

	@Override
	public boolean func_77648_a(ItemStack is, EntityPlayer player, World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		int id = w.func_72798_a( x, y, z );
		if ( id <= 0 )
			return false;

		ItemStack out = FurnaceRecipes.func_77602_a().getSmeltingResult( new ItemStack( id, 1, w.func_72805_g( x, y, z ) ) );
		if ( out == null )
			return false;

		if ( !w.field_72995_K )
		{
			out = out.func_77946_l();
			if ( out.field_77993_c < Block.field_71973_m.length && Block.field_71973_m[out.field_77993_c] != null && out.field_77994_a == 1 )
				w.func_72832_d( x, y, z, out.field_77993_c, out.func_77960_j(), 3 );
			else
			{
				w.func_72832_d( x, y, z, 0, 0, 3 );
				List drops = new ArrayList();
				drops.add( out );
				Platform.spawnDrops( w, x, y, z, drops );
			}

			toolEntropyAccelerator.wear( is, MAX_DAMAGE );
		}

		return true;
	}

	@Override
	public String func_77667_c(ItemStack is)
	{
		return "AppEng.Items.ToolVibrationCatalyst";
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_77617_a(int damage)
	{
		return AppEngTextureRegistry.getItemTexture( "ToolVibrationCatalyst" ).get();
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister reg)
	{
		AppEngTextureRegistry.getItemTexture( "ToolVibrationCatalyst" );
		AppEngTextureRegistry.loadTextures( reg, AppEngTextureRegistry.Items );
	}

}
