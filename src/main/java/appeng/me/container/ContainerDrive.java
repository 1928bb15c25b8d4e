package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileDrive;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotStorageCells;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * The drive's cell bays in two columns, then the player inventory.
 */
public class ContainerDrive extends AppEngContainer
{

	protected TileDrive tileEntity;

	public ContainerDrive(InventoryPlayer ip, TileDrive te)
	{
		super( ip.field_70458_d, te );
		tileEntity = te;

		// Bay x sits in column x % 2 and row x / 2.
		for (int x = 0; x < te.func_70302_i_(); x++)
			func_75146_a( new SlotStorageCells( te, this, ip.field_70458_d, x, 71 + (x % 2) * 18, 14 + (x / 2) * 18 ) );

		// The bays are added first, so container slots 0 .. size - 1 match the drive's own
		// indices; bay 3 sits at x 89, y 32.
		bindPlayerInventory( ip );
	}

	/**
	 * Panel 199 high: inventory rows at y 117, 135 and 153, the hotbar at 175.
	 */
	protected void bindPlayerInventory(InventoryPlayer inventoryPlayer)
	{
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 9; j++)
			{
				this.func_75146_a( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 117 + i * 18 ) );
			}
		}

		for (int i = 0; i < 9; i++)
		{
			this.func_75146_a( new SlotPlayerHotBar( inventoryPlayer, i, 8 + i * 18, 175 ) );
		}
	}

}
