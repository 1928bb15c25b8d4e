/*
 * Controller status screen. The first line of the controller's message is appended to the title,
 * and the remaining lines are drawn at 0.9 scale. Below that, the part stacks from getParts are
 * laid out in a grid with a count beside each icon. The inventory label is drawn last.
 */
package appeng.me.gui;

import appeng.api.Blocks;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerController;
import appeng.me.tile.TileController;
import appeng.util.Platform;

import java.util.List;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiController extends AppEngGui {

	TileController tc;

	public GuiController(InventoryPlayer inventoryPlayer, TileController te) {
		super(new ContainerController(inventoryPlayer, te));
		tc = te;
		field_74194_b = 222;
		field_74195_c = 196; // GUI.Proper Size
	}

	protected void func_74189_g(int mouseX, int mouseY) {
		// Lines[0] joins the title, and lines from index 1 onward are listed 10 units apart,
		// starting at 17 in the scaled space.
		String[] Lines = tc.getMsg().split("\n");

		field_73886_k.func_78276_b(StatCollector.func_74838_a("AppEng.Gui.Controller") + Lines[0],
				8, 6, 4210752);

		GL11.glPushMatrix();
		GL11.glScaled(0.9, 0.9, 0.9);

		int line = 17;
		for (int x = 1; x < Lines.length; x++) {
			field_73886_k.func_78276_b(Lines[x], 11, line, 4210752);
			line += 10;
		}
		GL11.glPopMatrix();

		List parts = tc.getParts();

		if (parts != null) {

			// Each cell is 30 pixels wide and 18 tall. The grid starts at (8, 25).
			int sectionLength = 30;
			int x = 0;
			int y = 0;

			int xo = 8;
			int yo = 25;

			// draw parts in section
			for (int z = 0; z < parts.size(); z++) {
				// Controller stacks are skipped without taking a cell, so the grid stays packed.
				if (!Platform.isSameItem((ItemStack) parts.get(z),
						Blocks.blkController)) {
					GL11.glPushMatrix();
					GL11.glScaled(0.5, 0.5, 0.5);

					String str = Integer.toString(((ItemStack) parts.get(z)).field_77994_a);
					// Counts of 10000 or more are shown in thousands with integer division, so
					// 12345 reads "12k".
					if (((ItemStack) parts.get(z)).field_77994_a >= 10000)
						str = Integer
								.toString(((ItemStack) parts.get(z)).field_77994_a / 1000)
								+ "k";

					int w = field_73886_k.func_78256_a(str);

					// Drawn at half scale, so the coordinates are doubled. Subtracting half the
					// text width right-aligns the count to end at column + 11, one pixel before
					// the icon.
					field_73886_k.func_78276_b(str, (int) ((x * sectionLength + xo
							+ sectionLength - 19 - (float) w * 0.5) * 2),
							(y * 18 + yo + 6) * 2, 4210752);

					GL11.glPopMatrix();

					// draw the part's item icon
					drawItem(x * sectionLength + xo + sectionLength - 18, y
							* 18 + yo, (ItemStack) parts.get(z));

					// Five columns per row: after column 4, the next part starts column 0 of the
					// next row.
					if (++x > 4) {
						y++;
						x = 0;
					}
				}
			}
		}

		field_73886_k.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8,
				field_74195_c - 96 + 3, 4210752);
	}

	protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {

		bindTexture(AppEngConfiguration.GfxPath("guis/me_controller.png"));
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		func_73729_b(x, y, 0, 0, field_74194_b, field_74195_c);
	}

}
