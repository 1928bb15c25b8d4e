// Stand-in for Minecraft 1.5's net.minecraft.item.ItemBlock (with Forge's placeBlockAt): places its block on use.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemBlock extends Item
{

	private int field_77885_a;

	public ItemBlock(int id)
	{
		super( id );
		field_77885_a = id + 256;
	}

	public int func_77883_f()
	{
		return field_77885_a;
	}

	@Override
	public String func_77658_a()
	{
		return Block.field_71973_m[field_77885_a].func_71917_a();
	}

	@Override
	public String func_77667_c(ItemStack stack)
	{
		return Block.field_71973_m[field_77885_a].func_71917_a();
	}

	// onItemUse: the block goes next to the clicked face (or into the clicked block if that is replaceable).
	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		Block there = Block.field_71973_m[world.func_72798_a( x, y, z )];

		if ( there == null || !there.isBlockReplaceable( world, x, y, z ) )
		{
			if ( side == 0 )
				--y;
			if ( side == 1 )
				++y;
			if ( side == 2 )
				--z;
			if ( side == 3 )
				++z;
			if ( side == 4 )
				--x;
			if ( side == 5 )
				++x;
		}

		if ( stack.field_77994_a == 0 )
			return false;

		there = Block.field_71973_m[world.func_72798_a( x, y, z )];
		// Only the target's replaceability is checked in this stub; Minecraft also checks the
		// player's edit rights, the height limit and whether the block may be placed on that side,
		// and plays the placing sound.
		if ( there != null && !there.isBlockReplaceable( world, x, y, z ) )
			return false;

		Block block = Block.field_71973_m[field_77885_a];
		int meta = block.func_85104_a( world, x, y, z, side, hitX, hitY, hitZ, func_77647_b( stack.func_77960_j() ) );

		if ( placeBlockAt( stack, player, world, x, y, z, side, hitX, hitY, hitZ, meta ) )
			--stack.field_77994_a;

		return true;
	}

	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata)
	{
		if ( !world.func_72832_d( x, y, z, field_77885_a, metadata, 3 ) )
			return false;

		if ( world.func_72798_a( x, y, z ) == field_77885_a )
		{
			Block.field_71973_m[field_77885_a].func_71860_a( world, x, y, z, player, stack );
			Block.field_71973_m[field_77885_a].func_85105_g( world, x, y, z, metadata );
		}

		return true;
	}

}
