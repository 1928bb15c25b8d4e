/*
 * Chest screen with two image buttons that cycle the global sort order and sort direction. Each
 * button click saves the configuration and refreshes both icons. If the container has an item
 * view, its search is then reset so the listing reflects the new setting.
 */
package appeng.me.gui;

import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.gui.GuiImgButton;
import appeng.me.container.ContainerChest;
import appeng.me.tile.TileChest;
import appeng.util.Platform;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiChest extends AppEngGui {

	GuiImgButton sort;
	GuiImgButton dir;

	public GuiChest(InventoryPlayer inventoryPlayer, TileChest te) {
		super(new ContainerChest(inventoryPlayer, te));
		// The height is 246, so the inventory label below is drawn at y 155.
		field_74195_c = 246; // GUI.Proper Size
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();

		// Both buttons start at the same placeholder position. Their real places are set on each
		// background draw.
		sort = new GuiImgButton(-18, 8, 0);
		sort.setIconIndex("SortBy", AppEngConfiguration.SortBy.toString());

		dir = new GuiImgButton(-18, 8, 0);
		dir.setIconIndex("SortDirection", AppEngConfiguration.SortDirection
				.toString());

		field_73887_h.add(sort);
		field_73887_h.add(dir);
	}

	@Override
	protected void func_73875_a(GuiButton button) {
		// gci is cast to ContainerChest and null-checked before resetSearch is used.
		ContainerChest ct = (ContainerChest) gci;

		if (button == sort) {
			AppEngConfiguration.SortBy = (AppEngConfiguration.SortOrder) Platform
					.nextEnum(AppEngConfiguration.SortBy);
		}

		if (button == dir) {
			AppEngConfiguration.SortDirection = (AppEngConfiguration.SortDir) Platform
					.nextEnum(AppEngConfiguration.SortDirection);
		}

		// Reached for every button click, including ones that match neither sort nor dir, so the
		// configuration is saved and the icons are redrawn either way.
		AppEng.config.save();
		sort.setIconIndex("SortBy", AppEngConfiguration.SortBy.toString());
		dir.setIconIndex("SortDirection", AppEngConfiguration.SortDirection
				.toString());

		if (ct != null && ct.imeiinv != null)
			ct.imeiinv.resetSearch();
	}

	protected void func_74189_g(int mouseX, int mouseY) {
		field_73886_k.func_78276_b(
				StatCollector.func_74838_a("AppEng.Gui.Chest"), 8, 10,
				4210752);
		field_73886_k.func_78276_b(
				StatCollector.func_74838_a("container.inventory"), 8,
				field_74195_c - 96 + 5, 4210752);
	}

	protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {

		bindTexture(AppEngConfiguration.GfxPath("guis/me_chest.png"));
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		// Both buttons hang 18 pixels left of the window, with dir one 18-pixel row below sort.
		sort.field_73746_c = x - 18;
		sort.field_73743_d = y + 8;

		dir.field_73746_c = x - 18;
		dir.field_73743_d = y + 8 + 18;

		func_73729_b(x, y, 0, 0, field_74194_b, field_74195_c);
	}

}
