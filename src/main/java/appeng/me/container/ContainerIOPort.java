package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileIOPort;
import appeng.slot.SlotOutput;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotStorageCells;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * The port's input cells (left, 2 x 3) and finished cells (right, take only), then the player
 * inventory.
 */
public class ContainerIOPort extends AppEngContainer
{

	protected TileIOPort tileEntity;

	public ContainerIOPort(InventoryPlayer ip, TileIOPort te)
	{
		super( ip.field_70458_d, te );
		tileEntity = te;

		// Two columns: input 3 sits at x 37, y 35.
		for (int x = 0; x < TileIOPort.INPUTS; x++)
			func_75146_a( new SlotStorageCells( te, this, ip.field_70458_d, x, 19 + (x % 2) * 18, 17 + (x / 2) * 18 ) );

		// Outputs are tile indices INPUTS .. 2 * INPUTS - 1, placed in the same two-column pattern
		// from x 122.
		for (int x = 0; x < TileIOPort.INPUTS; x++)
			func_75146_a( new SlotOutput( te, TileIOPort.INPUTS + x, 122 + (x % 2) * 18, 17 + (x / 2) * 18 ) );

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
