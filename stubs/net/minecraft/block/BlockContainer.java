// Stand-in for Minecraft 1.5's net.minecraft.block.BlockContainer: a block that always has a tile entity.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockContainer extends Block implements ITileEntityProvider
{

	protected BlockContainer(int id, Material material)
	{
		super( id, material );
		field_72025_cg = true;
	}
}
