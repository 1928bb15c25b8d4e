package appeng.me.container;

import appeng.gui.AppEngContainer;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.tileentity.TileEntity;

/**
 * The priority editor has no slots; the screen reads the tile and sends the new value as a tile
 * action.
 */
public class ContainerPriority extends AppEngContainer
{

	public ContainerPriority(InventoryPlayer ip, TileEntity te)
	{
		// Only the tile is passed on; the player inventory gets no slots on this panel.
		super( ip.field_70458_d, te );
	}

}
