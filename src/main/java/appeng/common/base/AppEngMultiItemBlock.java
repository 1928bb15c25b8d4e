/*
 * Item form of a multi block whose names, display names and placement all depend on the stack's
 * metadata, through the AppEngMultiBlock found at the stack's id in the block array. That block
 * must be an AppEngMultiBlock, or the casts throw. After a successful placement the new tile gets
 * its owner and orientation.
 */
package appeng.common.base;

import appeng.api.me.tiles.IColoredMETile;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.StatCollector;
import net.minecraft.util.StringTranslate;
import net.minecraft.world.World;

public class AppEngMultiItemBlock extends ItemBlock {

	public AppEngMultiItemBlock(int id) {
		super(id);
		func_77627_a(true); // hasSubtypes
		func_77656_e(0); // setMaxDamage
		func_77627_a(true);
	}

	@Override
	public String func_77628_j(ItemStack stack) {
		String Extra = "";
		Block blk = Block.field_71973_m[stack.field_77993_c];

		// Colored sub blocks get a suffix: the color index picks a name from
		// IColoredMETile.Colors, and that name is looked up under AppEng.Colors., translated and
		// trimmed.
		if (((AppEngMultiBlock) blk).getSubBlock(stack.func_77960_j()) instanceof IColoredMETile) {
			Extra = " - " + ("" + StringTranslate.func_74808_a().func_74805_b(StatCollector.func_74838_a(("AppEng.Colors." + IColoredMETile.Colors[((IColoredMETile) ((AppEngMultiBlock) blk).getSubBlock(stack.func_77960_j())).getColor()])))).trim();
		}

		return super.func_77628_j(stack) + Extra;
	}

	@Override
	public String func_77667_c(ItemStack stack) {
		Block blk = Block.field_71973_m[stack.field_77993_c];
		return "AppEng.Blocks." + ((AppEngMultiBlock) blk).getName(stack.func_77960_j());
	}

	public int func_77647_b(int damage) {
		return damage;
	}

	@Override
	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, int X, int Y, int Z, int side, float hitX, float hitY, float hitZ, int metadata) {
		boolean ok = super.placeBlockAt(stack, player, world, X, Y, Z, side, hitX, hitY, hitZ, metadata);

		// Setup runs only when placement succeeded and the block id at the spot equals
		// func_77883_f(), and only for AppEngTile tiles.
		if (ok && world.func_72798_a(X, Y, Z) == func_77883_f()) {
			TileEntity te = world.func_72796_p(X, Y, Z);
			if (te != null && te instanceof AppEngTile) {
				((AppEngTile) te).setOwner(player.func_70023_ak());
				((AppEngTile) te).setOrientationBySide(player, side, hitX, hitY, hitZ);
			}
		}

		return ok;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public EnumRarity func_77613_e(ItemStack itemstack)
	{
		return EnumRarity.rare;
	}

}
