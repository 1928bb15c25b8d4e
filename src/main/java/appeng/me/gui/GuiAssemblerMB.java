/*
 * Paged screen for a ContainerAssembler with a custom 223 by 222 background. The foreground pass
 * draws the title, the inventory label and a page counter. The background pass binds the texture
 * and moves the inherited next and prev buttons so they follow the centred window.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngPagedGui;
import appeng.me.container.ContainerAssembler;
import appeng.me.tile.TileAssembler;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiAssemblerMB extends AppEngPagedGui {

	public GuiAssemblerMB(InventoryPlayer inventoryPlayer, int x, int y, int z,
			TileAssembler te, IInventory assInv) {
		super(new ContainerAssembler(inventoryPlayer, x, y, z, te, assInv));
		field_74195_c = 222;
		field_74194_b = 223;
	}

	protected void func_74189_g(int mouseX, int mouseY) {

		field_73886_k.func_78276_b(StatCollector.func_74838_a("AppEng.Gui.MAC"), 8, 6, 4210752);
		field_73886_k.func_78276_b(StatCollector.func_74838_a("container.inventory"),
				8, field_74195_c - 96 + 3, 4210752);

		// When maxPages is 0, previousPage is drawn as it already stands, without being rebuilt.
		if ( maxPages == 0 ) {
			field_73886_k.func_78276_b(previousPage,
					168 + 10, 50 + 6, 4210752);
		} else {
			// The integers are added before the string joins, so pageNumber 0 with maxPages 3
			// reads "1 / 3".
			previousPage = 1 + pageNumber + " / " + maxPages;
			field_73886_k.func_78276_b(previousPage,
					168 + 10, 50 + 6, 4210752);
		}
	}

	protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {

		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		bindTexture(AppEngConfiguration.GfxPath("guis/mcontainer.png"));

		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		// The buttons are placed 48 pixels in from the right edge, with prev 23 pixels below next.
		// They are recomputed on every draw so they stay with the window after a resize.
		next.field_73746_c = x + field_74194_b - 48;
		next.field_73743_d = y + 6;

		prev.field_73746_c = x + field_74194_b - 48;
		prev.field_73743_d = y + 6 + 23;

		func_73729_b(x, y, 0, 0, field_74194_b, field_74195_c);
	}

}
