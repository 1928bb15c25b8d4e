/*
 * Lays out the encoder's slots in a fixed order: recipe ghost slots 0-8, the result display as 9,
 * the tile's storage slots 0 and 1 as 10 and 11, then the player inventory as 12-47. The display
 * is copied from tileEntity.getOutput() when the container opens, after each click and before each
 * client update.
 */
package appeng.me.container;

import appeng.common.AppEngInternalInventory;
import appeng.gui.AppEngContainer;
import appeng.me.tile.TilePatternEncoder;
import appeng.slot.SlotDisabled;
import appeng.slot.SlotEncodedPattern;
import appeng.slot.SlotFake;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotUnencodedPattern;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

/**
 * The recipe grid (ghost slots), what it crafts (shown only), the blank pattern input and the
 * encoded pattern output, then the player inventory.
 */
public class ContainerPatternEncoder extends AppEngContainer
{

	protected TilePatternEncoder tileEntity;

	/**
	 * A one-slot inventory private to this container, with a null owner, that only holds the
	 * displayed copy of the result.
	 */
	AppEngInternalInventory output = new AppEngInternalInventory( null, 1 );

	public ContainerPatternEncoder(InventoryPlayer ip, TilePatternEncoder te)
	{
		super( ip.field_70458_d, te );
		tileEntity = te;

		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 3; j++)
			{
				// Slot j + i * 3 sits at x 26 + 18j, y 17 + 18i; the centre cell, i = j = 1, is
				// slot 4 at 44, 35.
				func_75146_a( new SlotFake( te.recipe, j + i * 3, 26 + j * 18, 17 + i * 18 ) );
			}
		}

		func_75146_a( new SlotDisabled( output, 0, 98, 35 ) );
		func_75146_a( new SlotUnencodedPattern( te.storage, 0, 143, 17 ) );
		func_75146_a( new SlotEncodedPattern( te.storage, 1, 143, 53, true ) );

		bindPlayerInventory( ip );
		updateOutput();
	}

	@Override
	public TilePatternEncoder getTile()
	{
		return (TilePatternEncoder) super.getTile();
	}

	void updateOutput()
	{
		output.func_70299_a( 0, tileEntity.getOutput() );
	}

	/**
	 * A changed recipe slot changes what the grid crafts.
	 */
	@Override
	public ItemStack func_75144_a(int slotNum, int mouseClick, int holdingShift, EntityPlayer p)
	{
		ItemStack is = super.func_75144_a( slotNum, mouseClick, holdingShift, p );
		// Refreshed after super so the display reflects what the click changed.
		updateOutput();
		return is;
	}

	@Override
	public void updateClient()
	{
		// Refreshed before super so what it sends carries the current result.
		updateOutput();
		super.updateClient();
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
