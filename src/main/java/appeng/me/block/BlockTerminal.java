/*
 * Opens the terminal screen when a player right-clicks without sneaking. The client just consumes
 * the click. The server checks that the tile has a grid, opens GuiToOpen and registers the player
 * as a viewer of that grid. With no grid, it tells the player the controller cannot be reached.
 */
package appeng.me.block;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileTerminal;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockTerminal extends AppEngSubBlock
{
	/**
	 * A non-final instance field is read at click time, so a subclass can open a different GUI id
	 * from the same click logic.
	 */
	int GuiToOpen = AppEngGuiHandler.GUI_TERMINAL;
	public BlockTerminal(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "Terminal";
	}
	
    @Override
    public boolean isOpaqueCube()
    {
            return true;
    }

    @Override
    public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side)
    {
		TileEntity tileEntity = w.func_72796_p( x, y,z );
		if ( tileEntity != null && !p.func_70093_af() )
		{
			// The client opens nothing itself; the server's openGui call brings up the screen on
			// the client.
			if ( Platform.isClient() )
				return true;

			IGridTileEntity gte = (IGridTileEntity) tileEntity;
			if ( gte.getGrid() != null ) 
			{
				p.openGui( AppEng.myInstance, GuiToOpen, w, x, y, z );
				// The player is registered as a viewer only after the GUI has been opened.
				IGridInterface gi = gte.getGrid();
				if(gi != null)
				gi.addViewingPlayer(p);
			}
			else
				p.func_70006_a("Не удается связаться с контроллером.");
			return true;
		}
		// Sneaking clicks, or clicks where there is no tile, return false and are left to other
		// handling.
		return false;
	}
	

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileTerminal();
	}

    @Override
    public boolean hasTileEntity()
    {
    		return true;
    }

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		if ( side == 0 )
			return AppEngTextureRegistry.Blocks.GenericBottom.get();
		if ( side == 1 )
			return AppEngTextureRegistry.Blocks.GenericTop.get();
		if ( side == 2 )
			return AppEngTextureRegistry.Blocks.METerminals[0].get();
		return AppEngTextureRegistry.Blocks.GenericSide.get();
	}
}
