package appeng.me.container;

import appeng.api.me.tiles.ITileIOCable;
import appeng.gui.AppEngContainer;
import appeng.me.tile.TileInputCable;
import appeng.me.tile.TileOutputCable;
import appeng.slot.SlotFake;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.tileentity.TileEntity;

/**
 * Fuzzy and Precision import / export buses: the bus's filter as a 3x3 grid of ghost slots, then
 * the player inventory.
 */
public class ContainerIOCable extends AppEngContainer
{

	protected ITileIOCable tileEntity;

	public ContainerIOCable(InventoryPlayer ip, ITileIOCable te)
	{
		super( ip.field_70458_d, (TileEntity) te );
		tileEntity = te;

		IInventory cfg = getConfig( te );
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 3; j++)
			{
				// Indices 0..8 run row by row, so cfg needs at least 9 entries; entry 4, the
				// centre, sits at x 80, y 35.
				func_75146_a( new SlotFake( cfg, j + i * 3, 62 + j * 18, 17 + i * 18 ) );
			}
		}

		bindPlayerInventory( ip );
	}

	/**
	 * The filter inventory of an import or an export bus.
	 */
	static IInventory getConfig(ITileIOCable te)
	{
		if ( te instanceof TileInputCable )
			return ((TileInputCable) te).config;
		// Anything that is not a TileInputCable is cast to TileOutputCable; any other ITileIOCable
		// throws ClassCastException here.
		return ((TileOutputCable) te).config;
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
