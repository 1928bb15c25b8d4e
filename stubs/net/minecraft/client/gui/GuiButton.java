// Stand-in for Minecraft 1.5's net.minecraft.client.gui.GuiButton: position, label and hit test; drawing writes the label through the FontRenderer.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui
{

	protected int field_73747_a;
	protected int field_73745_b;
	public int field_73746_c;
	public int field_73743_d;
	public String field_73744_e;
	public int field_73741_f;
	public boolean field_73742_g = true;
	public boolean field_73748_h = true;

	public GuiButton(int id, int x, int y, String label)
	{
		this( id, x, y, 200, 20, label );
	}

	public GuiButton(int id, int x, int y, int width, int height, String label)
	{
		field_73741_f = id;
		field_73746_c = x;
		field_73743_d = y;
		field_73747_a = width;
		field_73745_b = height;
		field_73744_e = label;
	}

	/**
	 * Only the label is drawn, and never in the hover colour, unlike vanilla, which also draws the
	 * button texture and yellows the label under the mouse.
	 */
	public void func_73737_a(Minecraft mc, int mouseX, int mouseY)
	{
		if ( field_73748_h )
			func_73732_a( mc.field_71466_p, field_73744_e, field_73746_c + field_73747_a / 2, field_73743_d + (field_73745_b - 8) / 2, field_73742_g ? 14737632 : -6250336 );
	}

	public boolean func_73736_c(Minecraft mc, int mouseX, int mouseY)
	{
		return field_73742_g && field_73748_h && mouseX >= field_73746_c && mouseY >= field_73743_d && mouseX < field_73746_c + field_73747_a && mouseY < field_73743_d + field_73745_b;
	}

}
