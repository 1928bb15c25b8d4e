// Stand-in for Minecraft 1.5's net.minecraft.world.IBlockAccess: read access to blocks and tiles.
package net.minecraft.world;

import net.minecraft.tileentity.TileEntity;

public interface IBlockAccess
{

	int func_72798_a(int x, int y, int z);

	TileEntity func_72796_p(int x, int y, int z);

	int func_72805_g(int x, int y, int z);
}
