/*
 * Terminal screen built on GuiTerminal, using a 231-pixel-tall window and its own background
 * texture. Its foreground pass draws the title and the inventory label and then renders the
 * inherited search field.
 */
package appeng.me.gui;

import appeng.me.container.ContainerCraftingTerminal;

import net.minecraft.util.StatCollector;

public class GuiCraftingTerminal extends GuiTerminal {

	public GuiCraftingTerminal(ContainerCraftingTerminal container) {
		super(container);
		field_74195_c = 231;
		background = "guis/me_craftingterm.png";
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY) {
		field_73886_k.func_78276_b(StatCollector.func_74838_a("AppEng.Gui.CTerminal"), 8, 6,
				4210752);
		// With a height of 231, the inventory label lands at y 138.
		field_73886_k.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8,
				field_74195_c - 96 + 3, 4210752);
		searchField.func_73795_f();
	}

}
