/*
 * Crafting terminal container. Whenever an inventory change is reported, it copies the tile's nine
 * craftMatrix stacks into a temporary 3×3 crafting grid and puts the matching recipe's output in
 * craftResult. The constructor runs this once, so the result is filled in when the screen opens.
 */
package appeng.me.container;

import appeng.gui.ContainerNull;
import appeng.me.tile.TileCraftingTerminal;
import appeng.util.Platform;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.tileentity.TileEntity;

public class ContainerCraftingTerminal extends ContainerTerminal
{
      @Override
      public void func_75130_a( IInventory inv )
      {
    		// The grid is tied to a ContainerNull, so filling it does not call back into this
    		// method.
    		ContainerNull nc = new ContainerNull();
    		InventoryCrafting ic = new InventoryCrafting(nc, 3, 3);
    		
    		for (int x = 0; x < 9; x++)
    			ic.func_70299_a(x, ((TileCraftingTerminal) myTE).craftMatrix.func_70301_a(x));
    		
    		// The result is recomputed on every reported change, whichever inventory reported it.
    		craftResult.func_70299_a(0, Platform.findMatchingRecipeOutput(ic, myTE.field_70331_k));
      }
      
      public ContainerCraftingTerminal(InventoryPlayer ip, TileEntity te)
      {
		super(ip, te);
		this.func_75130_a( ((TileCraftingTerminal)te).craftMatrix );
      }
}
