/*
 * Implements the grinder's screen over a ContainerGrinder for the player and tile. It sets the
 * panel height to 166, then draws the title and inventory labels over a centered background
 * texture.
 */
package appeng.tech1.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.tech1.container.ContainerGrinder;
import appeng.tech1.tile.TileGrinder;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiGrinder extends AppEngGui
{
	
	public GuiGrinder(InventoryPlayer inventoryPlayer, TileGrinder te)
	{
		super(new ContainerGrinder(inventoryPlayer, te));
		field_74195_c = 166;
	}

	protected void func_74189_g(int mouseX, int mouseY)
	{
		field_73886_k.func_78276_b("Quartz Grind Stone", 8, 6, 0x404040);
		// The inventory label sits at 166 - 96 + 3 = 73 pixels from the panel top, above the
		// player inventory rows.
		field_73886_k.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, (field_74195_c - 96) + 3,
				0x404040);
	}

	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		bindTexture(AppEngConfiguration.GfxPath("guis/grinder.png"));

		// Centers the panel by halving the spare width and height of the screen.
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		func_73729_b(x, y, 0, 0, field_74194_b, field_74195_c);
	}
}
