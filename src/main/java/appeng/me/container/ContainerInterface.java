package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileInterface;
import appeng.slot.AppEngSlot;
import appeng.slot.SlotEncodedPattern;
import appeng.slot.SlotFake;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

/**
 * The export settings (ghost slots), the stock they ask for, the pattern slots, then the player
 * inventory.
 */
public class ContainerInterface extends AppEngContainer
{

	protected TileInterface tileEntity;

	public ContainerInterface(InventoryPlayer ip, TileInterface te)
	{
		super( ip.field_70458_d, te );
		tileEntity = te;

		// an export setting keeps the held count: it is the stock the interface keeps
		for (int x = 0; x < te.Exports.func_70302_i_(); x++)
			func_75146_a( new SlotFake( te.Exports, x, 8 + x * 18, 18 ) {

				@Override
				public void setFake(ItemStack held)
				{
					// A copy, so the held stack is neither moved nor shared with the export
					// setting.
					func_75215_d( held == null ? null : held.func_77946_l() );
				}

			} );

		// The tile's own slots, one row at y 38 under the export settings they answer.
		for (int x = 0; x < te.func_70302_i_(); x++)
			func_75146_a( new AppEngSlot( te, x, 8 + x * 18, 38 ) );

		// Patterns live in te.Crafting, a separate inventory, so its indices start again at 0.
		for (int x = 0; x < te.Crafting.func_70302_i_(); x++)
			func_75146_a( new SlotEncodedPattern( te.Crafting, x, 8 + x * 18, 70, true ) );

		bindPlayerInventory( ip );
	}

	/**
	 * Panel 184 high: inventory rows at y 102, 120 and 138, the hotbar at 160.
	 */
	protected void bindPlayerInventory(InventoryPlayer inventoryPlayer)
	{
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 9; j++)
			{
				this.func_75146_a( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 102 + i * 18 ) );
			}
		}

		for (int i = 0; i < 9; i++)
		{
			this.func_75146_a( new SlotPlayerHotBar( inventoryPlayer, i, 8 + i * 18, 160 ) );
		}
	}

}
