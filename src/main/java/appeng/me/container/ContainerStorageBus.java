package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileStorageBus;
import appeng.slot.SlotFake;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;

/**
 * The bus's partition list as rows of 9 ghost slots, then the player inventory.
 */
public class ContainerStorageBus extends AppEngContainer
{

	protected TileStorageBus tileEntity;

	public ContainerStorageBus(InventoryPlayer ip, TileStorageBus te, IInventory cfg)
	{
		super( ip.field_70458_d, te );
		tileEntity = te;

		// The size comes from cfg, not from the tile; in rows of 9 from y 18, entry 35 ends row 3
		// at y 72.
		for (int x = 0; x < cfg.func_70302_i_(); x++)
			func_75146_a( new SlotFake( cfg, x, 8 + (x % 9) * 18, 18 + (x / 9) * 18 ) );

		bindPlayerInventory( ip );
	}

	/**
	 * Panel 236 high: inventory rows at y 154, 172 and 190, the hotbar at 212.
	 */
	protected void bindPlayerInventory(InventoryPlayer inventoryPlayer)
	{
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 9; j++)
			{
				this.func_75146_a( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 154 + i * 18 ) );
			}
		}

		for (int i = 0; i < 9; i++)
		{
			this.func_75146_a( new SlotPlayerHotBar( inventoryPlayer, i, 8 + i * 18, 212 ) );
		}
	}

}
