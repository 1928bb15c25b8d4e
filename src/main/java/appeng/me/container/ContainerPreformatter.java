package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TilePreformatter;
import appeng.slot.SlotFake;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotStorageCells;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Slot 0 is the cell (the server resends it by that index after formatting), then the allowed
 * types as 7 rows of ghost slots, then the player inventory.
 */
public class ContainerPreformatter extends AppEngContainer
{

	public TilePreformatter tileEntity;

	public ContainerPreformatter(InventoryPlayer ip, TilePreformatter te)
	{
		super( ip.field_70458_d, te );
		tileEntity = te;

		// Added first so it is container slot 0; the cell sits in te.cellinv, apart from the
		// types.
		func_75146_a( new SlotStorageCells( te.cellinv, this, ip.field_70458_d, 0, 152, 8 ) );

		// Rows of 9 from y 36: entry 62 lands in row 6 at x 152, y 144.
		for (int x = 0; x < te.types.func_70302_i_(); x++)
			func_75146_a( new SlotFake( te.types, x, 8 + (x % 9) * 18, 36 + (x / 9) * 18 ) );

		bindPlayerInventory( ip );
	}

	/**
	 * Panel 256 high: inventory rows at y 174, 192 and 210, the hotbar at 232.
	 */
	protected void bindPlayerInventory(InventoryPlayer inventoryPlayer)
	{
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 9; j++)
			{
				this.func_75146_a( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 174 + i * 18 ) );
			}
		}

		for (int i = 0; i < 9; i++)
		{
			this.func_75146_a( new SlotPlayerHotBar( inventoryPlayer, i, 8 + i * 18, 232 ) );
		}
	}

}
