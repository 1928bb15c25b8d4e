/*
 * A pickaxe built on the shared quartz tool material; its name and both icon methods use the one
 * fixed key ToolQuartzPick, whatever the stack or damage value.
 */
package appeng.tools;

import appeng.common.AppEngTextureRegistry;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

/**
 * Certus quartz pickaxe.
 */
public class toolQuartzPick extends ItemPickaxe
{

	public toolQuartzPick(int id)
	{
		// The material must reach the superclass; setup then adds the creative tab and registers
		// the item as AppEng.ToolQuartzPick.
		super( id, QuartzTool.material );
		QuartzTool.setup( this, "ToolQuartzPick" );
	}

	@Override
	public String func_77667_c(ItemStack is)
	{
		return "AppEng.Items.ToolQuartzPick";
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_77617_a(int damage)
	{
		return AppEngTextureRegistry.getItemTexture( "ToolQuartzPick" ).get();
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister reg)
	{
		AppEngTextureRegistry.getItemTexture( "ToolQuartzPick" );
		AppEngTextureRegistry.loadTextures( reg, AppEngTextureRegistry.Items );
	}

}
