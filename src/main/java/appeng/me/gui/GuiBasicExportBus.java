/*
 * Screen for an export bus container. It shows the translated name of the bus tile as the title
 * over a 166-pixel-tall background.
 */
package appeng.me.gui;

import appeng.api.me.tiles.ITileIOCable;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerBasicExportBus;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class  GuiBasicExportBus extends AppEngGui {

	String name;

	public GuiBasicExportBus(InventoryPlayer inventoryPlayer, ITileIOCable te) {
		super(new ContainerBasicExportBus(inventoryPlayer, te));
		field_74195_c = 166;
		// The name is translated once here and reused on every foreground draw.
		name = StatCollector.func_74838_a(te.getName());
	}

	protected void func_74189_g(int mouseX, int mouseY) {
		field_73886_k.func_78276_b(name, 8, 6, 4210752);
		// With a height of 166, the inventory label lands at y 73.
		field_73886_k.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8,
				field_74195_c - 96 + 3, 4210752);
	}

	protected void func_74185_a(float f, int i, int j) {
		bindTexture(AppEngConfiguration.GfxPath("guis/me_upgrade.png"));
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		func_73729_b(x, y, 0, 0, field_74194_b, field_74195_c);
	}

}
