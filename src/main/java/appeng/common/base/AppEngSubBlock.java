/*
 * Base for one variant of an AppEngMultiBlock; constructing a variant registers it with that
 * block, which returns the metadata the variant will use. The defaults describe a plain block with
 * no tile entity, the NullIcon texture and no activation. Neighbor changes and redstone checks
 * reach the tile only when a subclass makes hasTileEntity return true.
 */
package appeng.common.base;

import appeng.common.AppEngTextureRegistry;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public abstract class AppEngSubBlock {

	protected String unlocalizedName = "Untitled Block";

	public int getBlockID() {
		return imb.field_71990_ca;
	}

	protected int metaData;

	public int getMetaData() {
		return metaData;
	}

	protected AppEngMultiBlock imb;

	public AppEngSubBlock(AppEngMultiBlock sourceBlock) {
		imb = sourceBlock;
		// The metadata is whatever addSubBlock returns, assigned during construction.
		metaData = sourceBlock.addSubBlock(this);
	}

	public ItemStack getItemStack(int count) {
		return new ItemStack(imb, count, metaData);
	}

	public ItemStack getItemStack() {
		return new ItemStack(imb, 1, metaData);
	}

	public TileEntity createNewTileEntity(World world) {
		return null;
	}

	public boolean hasTileEntity() {
		return false;
	}

	public Icon getBlockTextureFromSide(int side) {
		return AppEngTextureRegistry.Blocks.NullIcon.get();
	}

	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side) {
		return false;
	}

	public void breakBlock(World world, int x, int y, int z) {
	}

	public abstract boolean isOpaqueCube();

	public void onNeighborBlockChange(World world, int x, int y, int z, int id) {
		if (hasTileEntity()) {
			TileEntity te = world.func_72796_p(x, y, z);
			if (te != null && te instanceof AppEngTile)
				((AppEngTile) te).onNeighborBlockChange();
		}
	}

	public void getDrops(World world, int x, int y, int z, int fortune, ArrayList drops) {
		// Drops one of itself with its own metadata, so the variant is kept.
		drops.add(new ItemStack(imb.field_71990_ca, 1, metaData));
	}

	public boolean canConnectRedstone(IBlockAccess world, int x, int y, int z, int side) {
		if (hasTileEntity()) {
			TileEntity te = world.func_72796_p(x, y, z);
			if (te != null && te instanceof AppEngTile)
				return ((AppEngTile) te).canConnectRedstone(side);
		}

		// Without a matching AppEngTile, redstone never connects.
		return false;
	}

	public int getLightOpacity() {
		// 255 blocks light fully unless a subclass lowers it.
		return 255;
	}

	public boolean canSilkHarvest(World world, EntityPlayer player, int x, int y, int z, int metadata)
	{
		// Only opaque variants can be silk harvested.
		return this.isOpaqueCube();
	}
}
