package appeng.common.base;

import appeng.common.AppEngTextureRegistry;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

/**
 * One sub item of an AppEngMultiItem, the item counterpart of AppEngSubBlock. metaData is set by
 * the multi item after construction.
 */
public abstract class AppEngSubItem
{

	protected AppEngMultiItem parent;
	/**
	 * Stays 0 until the multi item assigns it, so an earlier getItemStack gives metadata 0.
	 */
	public int metaData;
	public String unlocalizedName = "Untitled Item";

	public AppEngSubItem(AppEngMultiItem parent)
	{
		this.parent = parent;
	}

	/**
	 * The item texture named like the sub item.
	 */
	public Icon getIcon()
	{
		// The texture key is unlocalizedName, so renaming the sub item changes its texture.
		return AppEngTextureRegistry.getItemTexture( unlocalizedName ).get();
	}

	public ItemStack onItemRightClick(ItemStack is, World world, EntityPlayer player)
	{
		// By default the stack comes back unchanged and onItemUse reports false.
		return is;
	}

	public boolean onItemUse(ItemStack is, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	public void addInformation(ItemStack is, EntityPlayer player, List lines, boolean advanced)
	{
	}

	public ItemStack getItemStack()
	{
		return new ItemStack( parent, 1, metaData );
	}

}
