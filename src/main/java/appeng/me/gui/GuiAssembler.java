/*
 * Client screen for a ContainerAssembler. It draws a 222-pixel-tall background centred on the
 * screen, with the title and inventory labels on top.
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerAssembler;
import appeng.me.tile.TileAssembler;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiAssembler extends AppEngGui {

	public GuiAssembler(InventoryPlayer inventoryPlayer, int x, int y, int z,
			TileAssembler te, IInventory assInv) {
		super(new ContainerAssembler(inventoryPlayer, x, y, z, te, assInv));
		field_74195_c = 222;
	}

	protected void func_74189_g(int mouseX, int mouseY) {
		field_73886_k.func_78276_b(StatCollector.func_74838_a("AppEng.Gui.PatternProvider"),
				8, 6, 4210752);
		// The inventory label sits 96 pixels above the bottom edge plus 3, which is y 129 for a
		// height of 222.
		field_73886_k.func_78276_b(StatCollector.func_74838_a("container.inventory"),
				8, field_74195_c - 96 + 3, 4210752);
	}

	protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {

		bindTexture("/gui/container.png");
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		// Centres the window: half of the spare screen width and height on each side.
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		func_73729_b(x, y, 0, 0, field_74194_b, field_74195_c);
	}

}
