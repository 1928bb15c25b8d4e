package appeng.me.container;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEngInternalInventory;
import appeng.gui.AppEngContainer;
import appeng.slot.SlotInaccessable;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

/**
 * Slot 0 shows the item to craft (the controller's last request); the screen picks the amount.
 * There is no player inventory on this panel.
 */
public class ContainerCrafting extends AppEngContainer
{

	/**
	 * Owned by this container with no tile behind it, so nothing placed here reaches the network.
	 */
	AppEngInternalInventory request = new AppEngInternalInventory( null, 1 );

	public ContainerCrafting(InventoryPlayer ip, IGridTileEntity te, ItemStack req)
	{
		super( ip.field_70458_d, (TileEntity) te );

		// A null request leaves slot 0 empty; a copy is stored so the slot never shares the
		// caller's stack.
		if ( req != null )
			request.func_70299_a( 0, req.func_77946_l() );

		func_75146_a( new SlotInaccessable( request, 0, 98, 52 ) );
	}

}
