package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileWireless;
import appeng.slot.AppEngSlot;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

/**
 * The access point's booster slot, then the player inventory.
 */
public class ContainerWireless extends AppEngContainer
{

	protected TileWireless tileEntity;

	public ContainerWireless(InventoryPlayer ip, TileWireless te)
	{
		super( ip.field_70458_d, te );
		// Set before the slot below is built, because the slot's item test reads this field.
		tileEntity = te;

		// Only what the access point takes (range boosters) fits.
		func_75146_a( new AppEngSlot( te, 0, 80, 36 ) {

			@Override
			public boolean func_75214_a(ItemStack i)
			{
				// Defers to the tile's own test for slot 0, so the slot takes exactly what the
				// tile takes.
				return tileEntity.func_94041_b( 0, i );
			}

		} );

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
