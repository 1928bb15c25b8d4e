/*
 * Opaque sub-block with one texture on every side. It creates a TileAssemblerMB, the same tile
 * type as the containment wall, and adds no click handling of its own.
 */
package appeng.me.block;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.me.tile.TileAssemblerMB;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockCraftingAccelerator extends AppEngSubBlock
{

	public BlockCraftingAccelerator(AppEngMultiBlock multiBlock)
	{
		super( multiBlock );
		unlocalizedName = "CraftingCPU";
	}

	@Override
	public boolean isOpaqueCube()
	{
		return true;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		// Each block gets a TileAssemblerMB rather than a tile type of its own.
		return new TileAssemblerMB();
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.BlockCraftingCpu.get();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

}
