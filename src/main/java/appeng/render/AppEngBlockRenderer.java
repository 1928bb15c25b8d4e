package appeng.render;

import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngTile;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;

/**
 * World rendering of the multi blocks: each position is drawn by its tile, or as a plain cube.
 */
public class AppEngBlockRenderer implements ISimpleBlockRenderingHandler
{

	private final int renderId;

	public AppEngBlockRenderer()
	{
		// Each construction takes a new id from the registry. Blocks reach this renderer only by
		// returning that id as their render type.
		renderId = RenderingRegistry.getNextAvailableRenderId();
	}

	/**
	 * Until called again with null, every face of the block is drawn with the given icon.
	 */
	public void setOverrideBlockTexture(Block block, Icon icon)
	{
		// Blocks of other kinds are ignored. A null icon clears the override.
		if ( block instanceof AppEngMultiBlock )
			((AppEngMultiBlock) block).overrideTexture = icon;
	}

	/**
	 * Items are drawn flat (see shouldRender3DInInventory), so nothing is drawn here.
	 */
	@Override
	public void renderInventoryBlock(Block block, int metadata, int modelID, RenderBlocks renderer)
	{
	}

	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// A position with no tile, or with a tile of another kind, is drawn as the plain cube.
		TileEntity te = world.func_72796_p( x, y, z );
		if ( te instanceof AppEngTile )
			return ((AppEngTile) te).renderWorldBlock( world, x, y, z, block, modelId, renderer );
		return AppEngTile.defaultRenderWorldBlock( world, x, y, z, block, modelId, renderer );
	}

	@Override
	public boolean shouldRender3DInInventory()
	{
		// Because this is false, renderInventoryBlock is never needed to draw anything.
		return false;
	}

	@Override
	public int getRenderId()
	{
		return renderId;
	}

}
