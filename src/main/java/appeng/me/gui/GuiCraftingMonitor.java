/*
 * Paged crafting monitor screen. It draws the title and the section labels for current jobs and
 * missing materials, positions the inherited prev and next buttons, and shows a sub-job tooltip
 * below the window.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngPagedGui;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.tile.TileCraftingMonitor;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiCraftingMonitor extends AppEngPagedGui {

	public GuiCraftingMonitor(InventoryPlayer inventoryPlayer,
			TileCraftingMonitor te) {
		super(new ContainerCraftingMonitor(inventoryPlayer, te));
		field_74195_c = 210;
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
	}

	@Override
	protected void func_73875_a(GuiButton btn) {
		super.func_73875_a(btn);
	}

	protected void func_74189_g(int mouseX, int mouseY) {
		field_73886_k.func_78276_b(StatCollector.func_74838_a("AppEng.Gui.CraftingMonitor"), 8,
				6, 4210752);
		field_73886_k.func_78276_b(
				StatCollector.func_74838_a("AppEng.Gui.CurrentlyCrafting"), 8, 16 + 5,
				4210752);
		field_73886_k.func_78276_b(StatCollector.func_74838_a("AppEng.Gui.MissingMaterials"), 8,
				35 + 54, 4210752);
	}

	protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {

		bindTexture(AppEngConfiguration.GfxPath("guis/me_craftingmon.png"));
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		// prev sits at x+9 and next at x+127, both 155 pixels down. They are recomputed every draw
		// to follow the centred window.
		prev.field_73746_c = x + 9;
		prev.field_73743_d = y + 155;

		next.field_73746_c = x + 169 - 42;
		next.field_73743_d = y + 155;

		func_73729_b(x, y, 0, 0, field_74194_b, field_74195_c);

		// The tooltip is drawn 30 pixels below the bottom edge, starting 12 pixels left of the
		// window.
		drawTooltip(x - 12, y + field_74195_c + 30, field_74194_b, StatCollector.func_74838_a("AppEng.Gui.SubJob"));
	}

}
