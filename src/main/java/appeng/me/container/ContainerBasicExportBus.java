package appeng.me.container;

import appeng.api.me.tiles.ITileIOCable;
import appeng.gui.AppEngContainer;
import appeng.slot.SlotFake;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.tileentity.TileEntity;

/**
 * Basic export bus: the items to export as one row of ghost slots, then the player inventory.
 */
public class ContainerBasicExportBus extends AppEngContainer
{

	protected ITileIOCable tileEntity;

	public ContainerBasicExportBus(InventoryPlayer ip, ITileIOCable te)
	{
		super( ip.field_70458_d, (TileEntity) te );
		tileEntity = te;

		// This shares the import / export lookup, so te must be a TileInputCable or a
		// TileOutputCable.
		IInventory cfg = ContainerIOCable.getConfig( te );
		// One slot per filter entry, all in a single row at y 35; with 9 entries the last one sits
		// at x 152.
		for (int x = 0; x < cfg.func_70302_i_(); x++)
			func_75146_a( new SlotFake( cfg, x, 8 + x * 18, 35 ) );

		bindPlayerInventory( ip );
	}

	/**
	 * Vanilla 166 high panel: inventory rows at y 84, 102 and 120, the hotbar at 142.
	 */
	protected void bindPlayerInventory(InventoryPlayer inventoryPlayer)
	{
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 9; j++)
			{
				this.func_75146_a( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 84 + i * 18 ) );
			}
		}

		for (int i = 0; i < 9; i++)
		{
			this.func_75146_a( new SlotPlayerHotBar( inventoryPlayer, i, 8 + i * 18, 142 ) );
		}
	}

}
