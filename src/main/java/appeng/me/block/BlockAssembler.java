/*
 * Opaque sub-block that creates a TileAssembler. It draws the generic bottom and top textures and
 * its own texture on the other sides, and opens the assembler GUI when a non-sneaking player
 * clicks it.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileAssembler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockAssembler extends AppEngSubBlock
{

	public BlockAssembler(AppEngMultiBlock multiBlock)
	{
		super( multiBlock );
		unlocalizedName = "PatternProvider";
	}

	@Override
	public boolean isOpaqueCube()
	{
		return true;
	}

	/**
	 * Each block gets a new TileAssembler, which matches hasTileEntity returning true.
	 */
	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileAssembler();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		// Side 0 gets the bottom texture and side 1 the top. Every other side gets the assembler
		// texture.
		if ( side == 0 )
			return AppEngTextureRegistry.Blocks.GenericBottom.get();
		if ( side == 1 )
			return AppEngTextureRegistry.Blocks.GenericTop.get();

		return AppEngTextureRegistry.Blocks.BlockAssembler.get();
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side)
	{
		TileEntity te = w.func_72796_p( x, y, z );
		// A sneaking player gets false, so the click passes on. Otherwise its screen is opened with no
		// client/server check.
		if ( te != null && !p.func_70093_af() )
		{
			p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_ASSEMBLER, w, x, y, z );
			return true;
		}
		else
			return false;
	};

}
