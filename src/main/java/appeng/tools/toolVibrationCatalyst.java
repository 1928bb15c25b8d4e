package appeng.tools;

import appeng.common.AppEngItem;
import appeng.common.AppEngTextureRegistry;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

/**
 * Vibration Catalyst: a hand tool, registered when the config enables it and crafted in
 * postInit. It has no effect when used.
 */
public class toolVibrationCatalyst extends AppEngItem
{

	public toolVibrationCatalyst(int id)
	{
		super( id );
		// Does not stack.
		func_77625_d( 1 );
		QuartzTool.setup( this, "ToolVibrationCatalyst" );
	}

	@Override
	public String func_77667_c(ItemStack is)
	{
		// One name for every damage value.
		return "AppEng.Items.ToolVibrationCatalyst";
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_77617_a(int damage)
	{
		// The same icon whatever the damage.
		return AppEngTextureRegistry.getItemTexture( "ToolVibrationCatalyst" ).get();
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister reg)
	{
		// The result is unused. The lookup runs before loadTextures so that this item's texture is
		// among those loaded.
		AppEngTextureRegistry.getItemTexture( "ToolVibrationCatalyst" );
		AppEngTextureRegistry.loadTextures( reg, AppEngTextureRegistry.Items );
	}

}
