package appeng.tools;

import appeng.common.AppEngItem;
import appeng.common.AppEngTextureRegistry;

import buildcraft.api.tools.IToolWrench;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

/**
 * Quartz wrench: rotates and configures machines (the blocks test for IToolWrench); it does not
 * wear out.
 */
public class toolQuartzWrench extends AppEngItem implements IToolWrench
{

	public toolQuartzWrench(int id)
	{
		super( id );
		// Does not stack. No max damage is set, matching wrenchUsed doing nothing.
		func_77625_d( 1 );
		QuartzTool.setup( this, "ToolQuartzWrench" );
	}

	@Override
	public boolean canWrench(EntityPlayer player, int x, int y, int z)
	{
		// Any position may be wrenched. What happens is left to the block.
		return true;
	}

	@Override
	public void wrenchUsed(EntityPlayer player, int x, int y, int z)
	{
		// no wear, nothing to do.
	}

	/**
	 * Sneak clicks still reach the block (sneak + wrench opens a device's priority screen).
	 */
	public boolean shouldPassSneakingClickToBlock(World world, int x, int y, int z)
	{
		return true;
	}

	@Override
	public String func_77667_c(ItemStack is)
	{
		return "AppEng.Items.ToolQuartzWrench";
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_77617_a(int damage)
	{
		return AppEngTextureRegistry.getItemTexture( "ToolQuartzWrench" ).get();
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister reg)
	{
		// The result is unused. The lookup runs before loadTextures so that this item's texture is
		// among those loaded.
		AppEngTextureRegistry.getItemTexture( "ToolQuartzWrench" );
		AppEngTextureRegistry.loadTextures( reg, AppEngTextureRegistry.Items );
	}

}
