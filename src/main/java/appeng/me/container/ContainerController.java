/*
 * Controller screen with a one-slot input and a one-slot output for encoding wireless terminals,
 * placed above the player inventory. When a stack lands in the input while the output is empty, it
 * is taken out, passed to tc.encodeWireless and placed in the output. Every change-detection pass
 * also marks the controller for update. Closing the screen on the server drops anything left in
 * either slot.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileController;
import appeng.slot.SlotOutput;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotWirelessTerminal;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;

public class ContainerController extends AppEngContainer
{
	public TileController tc;

	/**
	 * Because this container is the crafting inventory's event handler, changes to the input slot
	 * call func_75130_a here.
	 */
	InventoryCrafting     wirelessInput  = new InventoryCrafting( this, 1, 1 );
	InventoryCraftResult  wirelessOutput = new InventoryCraftResult();
	
	public ContainerController(InventoryPlayer ip,
			TileController te) {
		super(ip.field_70458_d, te);
		int off = 0;
		tc = te;
		
	    func_75146_a(new SlotWirelessTerminal(wirelessInput,off++,192,10));
	    func_75146_a(new SlotOutput(wirelessOutput,off++,192,68));

		bindPlayerInventory(ip);
	}


	protected void bindPlayerInventory(InventoryPlayer inventoryPlayer) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				this.func_75146_a(new SlotPlayerInv(inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 95 + i * 18 + 20));
			}
		}

		for (int i = 0; i < 9; i++) {
			this.func_75146_a(new SlotPlayerHotBar(inventoryPlayer, i, 8 + i * 18, 173));
		}
	}


	@Override
	public void updateClient() {
		
		tc.markForUpdate();
	}

	// each tick's change detection refreshes the status on the screen
	@Override
	public void func_75142_b() {
		super.func_75142_b();
		updateClient();
	}
	
	
	@Override
	public void func_75130_a(IInventory inv) {
		super.func_75130_a(inv);
		
		// Encoding runs only while the output is empty, so the finished terminal must be taken
		// before another one is encoded.
		if ( inv == wirelessInput && wirelessOutput.func_70301_a(0) == null && wirelessInput.func_70301_a(0) != null )
		{
			ItemStack in = wirelessInput.func_70301_a(0);
			// The input is cleared before encoding so the same stack never sits in both slots.
			wirelessInput.func_70299_a(0, null);
			
			tc.encodeWireless(in);
			wirelessOutput.func_70299_a(0, in);
			// Calls the parent's change detection directly, so the slots sync without the extra
			// markForUpdate in this class's override.
			super.func_75142_b();
		}
	}
    
	@Override
    public void func_75134_a( EntityPlayer player )
	{
        super.func_75134_a(player);
        // Items are dropped only when the world is not remote. func_70304_b empties the slot as it
        // returns the stack, so each stack is dropped once.
        if (!tc.field_70331_k.field_72995_K)
        {
            ItemStack leftover = wirelessInput.func_70304_b(0);
            if (leftover != null)
            {
                player.func_71021_b(leftover);
            }
            leftover = wirelessOutput.func_70304_b(0);
            if (leftover != null)
            {
                player.func_71021_b(leftover);
            }
        }
    }


}
