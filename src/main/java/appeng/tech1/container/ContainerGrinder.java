/*
 * Builds the grind stone's screen by adding slots in a fixed order, so container numbers run 0-2
 * inputs, 3 the item being ground, 4-6 outputs, 7-33 main inventory and 34-42 hot bar; these
 * differ from the grinder's own indices.
 */
package appeng.tech1.container;

import appeng.gui.AppEngContainer;
import appeng.slot.AppEngSlot;
import appeng.slot.SlotInaccessable;
import appeng.slot.SlotOutput;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.tech1.tile.TileGrinder;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

/**
 * Grind stone: inputs 0-2 (only grindable items), the item being ground (6, shown only),
 * outputs 3-5 (take only), then the player's inventory.
 */
public class ContainerGrinder extends AppEngContainer
{

	protected TileGrinder tileEntity;

	/**
	 * Accepts what the grind stone accepts in that slot.
	 */
	static class SlotGrinderInput extends AppEngSlot
	{

		private final TileGrinder grinder;
		private final int slot;

		SlotGrinderInput(TileGrinder te, int idx, int x, int y)
		{
			super( te, idx, x, y );
			grinder = te;
			slot = idx;
		}

		@Override
		public boolean func_75214_a(ItemStack is)
		{
			// Asks the grinder with this slot's own index, so the tile alone decides what each
			// input takes.
			return grinder.func_94041_b( slot, is );
		}

	}

	protected void bindPlayerInventory(InventoryPlayer inventoryPlayer)
	{
		// Rows 0-2 map to player indices 9-35; for example, row 2, column 8 is index 35, drawn at
		// (152, 120).
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				func_75146_a( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 84 + i * 18 ) );

		for (int i = 0; i < 9; i++)
			func_75146_a( new SlotPlayerHotBar( inventoryPlayer, i, 8 + i * 18, 142 ) );
	}

	public ContainerGrinder(InventoryPlayer ip, TileGrinder te)
	{
		super( ip.field_70458_d, te );
		tileEntity = te;

		for (int x = 0; x < 3; x++)
			func_75146_a( new SlotGrinderInput( te, x, 12, 17 + x * 18 ) );

		// Reads from te.storage at index 6, not from the grinder's own slots.
		func_75146_a( new SlotInaccessable( te.storage, 6, 80, 35 ) );

		for (int x = 0; x < 3; x++)
			func_75146_a( new SlotOutput( te, 3 + x, 148, 17 + x * 18 ) );

		bindPlayerInventory( ip );
	}

}
