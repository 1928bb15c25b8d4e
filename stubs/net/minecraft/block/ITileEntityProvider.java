// Stand-in for Minecraft 1.5's net.minecraft.block.ITileEntityProvider: a block that makes its own tile entity.
package net.minecraft.block;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public interface ITileEntityProvider
{

	TileEntity func_72274_a(World world);
}
