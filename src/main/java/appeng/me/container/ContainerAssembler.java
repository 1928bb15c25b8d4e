package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotValidEncodedPattern;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.tileentity.TileEntity;

/**
 * An assembler's 54 pattern slots (6 rows of 9), then the player inventory. x / y / z are the
 * block first clicked; they stay the same while the server pages through the chamber's
 * assemblers, so reach is measured from there.
 */
public class ContainerAssembler extends AppEngContainer
{

	public int xCoord;
	public int yCoord;
	public int zCoord;

	public ContainerAssembler(InventoryPlayer ip, int x, int y, int z, TileEntity te, IInventory assInv)
	{
		super( ip.field_70458_d, te );
		xCoord = x;
		yCoord = y;
		zCoord = z;

		// Pattern slots are added before the player's, so container slots 0..53 map to assInv
		// slots 0..53.
		for (int i = 0; i < 6; i++)
		{
			for (int j = 0; j < 9; j++)
			{
				// j + i * 9 runs row by row from 0 to 53, so assInv must hold at least 54 slots.
				func_75146_a( new SlotValidEncodedPattern( assInv, j + i * 9, 8 + j * 18, 18 + i * 18 ) );
			}
		}

		bindPlayerInventory( ip );
	}

	@Override
	public boolean func_75145_c(EntityPlayer p)
	{
		// 64 is a squared distance, so the reach is 8 blocks from the centre of the block first
		// clicked.
		return p.func_70092_e( (double) xCoord + 0.5D, (double) yCoord + 0.5D, (double) zCoord + 0.5D ) <= 64.0D;
	}

	/**
	 * Panel 222 high: inventory rows at y 140, 158 and 176, the hotbar at 198.
	 */
	protected void bindPlayerInventory(InventoryPlayer inventoryPlayer)
	{
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 9; j++)
			{
				// Indices 9..35 are the player's main rows; the hotbar, indices 0..8, is added
				// after them.
				this.func_75146_a( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 140 + i * 18 ) );
			}
		}

		for (int i = 0; i < 9; i++)
		{
			this.func_75146_a( new SlotPlayerHotBar( inventoryPlayer, i, 8 + i * 18, 198 ) );
		}
	}

}
