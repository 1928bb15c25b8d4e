/*
 * Terminal variant that keeps BlockTerminal's behaviour but sets its own GUI id, creates a
 * TileCraftingTerminal and shows a different texture on side 2.
 */
package appeng.me.block;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileCraftingTerminal;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockCraftingTerminal extends BlockTerminal
{

	public BlockCraftingTerminal(AppEngMultiBlock multiBlock) {
		super(multiBlock);
		// Replaces the GUI id inherited from BlockTerminal.
		GuiToOpen = AppEngGuiHandler.GUI_CRAFTING_TERMINAL;
		unlocalizedName = "CraftingTerminal";
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		// This replaces the tile that BlockTerminal would create.
		return new TileCraftingTerminal();
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		// Only side 2 differs. All other sides come from BlockTerminal.
		if ( side == 2 )
			return AppEngTextureRegistry.Blocks.MECraftingTerminals[0].get();
		return super.getBlockTextureFromSide(side);
	}

}
