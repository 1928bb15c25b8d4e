package appeng.tools;

import appeng.common.AppEngItem;
import appeng.common.AppEngTextureRegistry;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

/**
 * Crafting tool: stays in the crafting grid and loses one point of durability per craft.
 */
public class toolQuartzCuttingKnife extends AppEngItem
{

	/**
	 * Also the item's max damage. A new knife gives 51 crafts, at damage 0 through 50; the craft
	 * at 50 leaves nothing behind.
	 */
	static final int MAX_DAMAGE = 50;

	public toolQuartzCuttingKnife(int id)
	{
		super( id );
		// Does not stack.
		func_77625_d( 1 );
		func_77656_e( MAX_DAMAGE );
		QuartzTool.setup( this, "ToolQuartzCuttingKnife" );
	}

	@Override
	public boolean hasContainerItem()
	{
		return true;
	}

	/**
	 * What stays in the grid: the knife one point more worn, or nothing once worn out.
	 */
	@Override
	public ItemStack getContainerItemStack(ItemStack is)
	{
		ItemStack left = is.func_77946_l();
		// Only one knife goes back, whatever the grid stack held.
		left.field_77994_a = 1;
		left.func_77964_b( is.func_77960_j() + 1 );
		// Compared after the wear is added: a knife at damage 50 gives null, and its grid slot
		// ends empty.
		if ( left.func_77960_j() > MAX_DAMAGE )
			return null;
		return left;
	}

	@Override
	public boolean func_77630_h(ItemStack is)
	{
		// false keeps the knife in the grid instead of moving it to the player's inventory.
		return false;
	}

	@Override
	public String func_77667_c(ItemStack is)
	{
		return "AppEng.Items.ToolQuartzCuttingKnife";
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_77617_a(int damage)
	{
		return AppEngTextureRegistry.getItemTexture( "ToolQuartzCuttingKnife" ).get();
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister reg)
	{
		AppEngTextureRegistry.getItemTexture( "ToolQuartzCuttingKnife" );
		AppEngTextureRegistry.loadTextures( reg, AppEngTextureRegistry.Items );
	}

}
