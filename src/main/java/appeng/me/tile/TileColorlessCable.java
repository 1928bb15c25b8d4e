/*
 * Renders and syncs a cable with no color (getColor returns -1) that needs no ticking updates.
 * Without a cover it draws the normal cable; with a cover it draws one long straight segment when
 * the cable runs straight through along an axis, and otherwise a clear core inside the normal
 * cable. The packet methods pass through to the base class and swallow any IOException.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.network.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.world.IBlockAccess;

public class TileColorlessCable extends TileCableBase implements IGridTileEntity, IAppEngNetworkTile
{

	@Override
	public int getLightValue()
	{
		return 0;
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	@Override
	public boolean requiresTickingUpdates()
	{
		return false;
	}
	
	@Override
	public int getColor()
	{
		return -1;
	}


	/**
	 * True only for a straight run: exactly two connections, with neighbours at both +offset and
	 * -offset; for example, (1,0,0) checks x+1 and x-1.
	 */
	public boolean connectThough(int x, int y, int z)
	{
		return connections == 2 && connectsTo(field_70331_k, field_70329_l + x, field_70330_m + y, field_70327_n + z) && connectsTo(field_70331_k, field_70329_l - x, field_70330_m - y, field_70327_n - z);
	}

	/**
	 * Covered only when both the block id and the metadata at this position match the covered
	 * cable variant.
	 */
	public boolean hasCover()
	{
		return field_70331_k.func_72798_a(field_70329_l, field_70330_m, field_70327_n) == AppEng.blkColorlessCableCovered.getBlockID() && field_70331_k.func_72805_g( field_70329_l, field_70330_m, field_70327_n ) == AppEng.blkColorlessCableCovered.getMetaData();
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		RenderBlocks r = renderer;
		r.field_78661_f = true;

		boolean noCover = !hasCover();
		if ( noCover )
		{
			renderCableAtTransient(0.11, world, x, y, z, block, modelId, r, 0.0);
			renderCableAt(0.18, world, x, y, z, block, modelId, r, AppEngTextureRegistry.Blocks.MECable.get(), false, 0.2);
		}
		else
		{
			// 0.18 is a half-width, so the segment spans 0.32 to 0.68 across its axis.
			double Thickness = 0.18;
			if ( connectThough(1, 0, 0) )
			{

				AppEng.AppEngRenderer.setOverrideBlockTexture(block, AppEngTextureRegistry.Blocks.MECableLong.get());
				r.func_83020_a(0.0, 0.5 - Thickness, 0.5 - Thickness, 1.0, 0.5 + Thickness, 0.5 + Thickness);

				// These renderer fields are set only for this draw and set back to 0 so they do
				// not carry over to later blocks that use the same renderer.
				r.field_78681_k = 1;
				r.field_78675_l = 1;
				r.field_78662_g = 1;
				r.field_78683_h = 1;
				r.func_78570_q(block, x, y, z);
				r.field_78681_k = 0;
				r.field_78675_l = 0;
				r.field_78662_g = 0;
				r.field_78683_h = 0;

				AppEng.AppEngRenderer.setOverrideBlockTexture(block, null);
				// The flag is cleared before super.renderWorldBlock, because each early return
				// skips the reset at the end.
				r.field_78661_f = false;
				super.renderWorldBlock(world, x, y, z, block, modelId, r);
				return true;
			}

			if ( connectThough(0, 1, 0) )
			{

				AppEng.AppEngRenderer.setOverrideBlockTexture(block, AppEngTextureRegistry.Blocks.MECableLong.get());
				r.func_83020_a(0.5 - Thickness, 0.0, 0.5 - Thickness, 0.5 + Thickness, 1.0, 0.5 + Thickness);

				// The vertical segment needs no field changes, unlike the X and Z cases.
				r.func_78570_q(block, x, y, z);

				AppEng.AppEngRenderer.setOverrideBlockTexture(block, null);
				r.field_78661_f = false;
				super.renderWorldBlock(world, x, y, z, block, modelId, r);
				return true;
			}

			if ( connectThough(0, 0, 1) )
			{

				AppEng.AppEngRenderer.setOverrideBlockTexture(block, AppEngTextureRegistry.Blocks.MECableLong.get());
				r.func_83020_a(0.5 - Thickness, 0.5 - Thickness, 0.0, 0.5 + Thickness, 0.5 + Thickness, 1.0);

				r.field_78679_j = 1;
				r.field_78685_i = 1;
				r.func_78570_q(block, x, y, z);
				r.field_78679_j = 0;
				r.field_78685_i = 0;

				AppEng.AppEngRenderer.setOverrideBlockTexture(block, null);
				r.field_78661_f = false;
				super.renderWorldBlock(world, x, y, z, block, modelId, r);
				return true;
			}

			// A covered junction draws a clear core of 0.11 inside the normal 0.18 cable.
			renderCableAt(0.11, world, x, y, z, block, modelId, r, AppEngTextureRegistry.Blocks.MECableClear.get(), true, 0.0);
			renderCableAt(0.18, world, x, y, z, block, modelId, r, AppEngTextureRegistry.Blocks.MECable.get(), false, 0.2);
		}

		r.field_78661_f = false;
		super.renderWorldBlock(world, x, y, z, block, modelId, r);
		return true;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

    @Override
    public void configureTilePacket(DataOutputStream data)
    {
        try
        {
            super.configureTilePacket( data );
        }
        catch (IOException e)
        {
        }
    }

    @Override
    public void handleTilePacket(DataInputStream stream)
    {
        try
        {
            super.handleTilePacket( stream );
        }
        catch (IOException e)
        {
        }
    }
}
