package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileLevelEmitter;
import appeng.slot.SlotFake;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * The watched item (a ghost slot), then the player inventory; the limit is set from the screen.
 */
public class ContainerLevelEmitter extends AppEngContainer
{

	protected TileLevelEmitter tileEntity;

	public ContainerLevelEmitter(InventoryPlayer ip, TileLevelEmitter te)
	{
		super( ip.field_70458_d, te );
		tileEntity = te;

		// Only entry 0 of te.config gets a slot, and it is added first, so it is container slot 0.
		func_75146_a( new SlotFake( te.config, 0, 17, 42 ) );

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
