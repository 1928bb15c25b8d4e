// Stand-in for Minecraft 1.5's net.minecraft.client.gui.Gui: rectangles draw nothing; strings go to the FontRenderer.
package net.minecraft.client.gui;

public class Gui
{

	protected float field_73735_i = 0.0F;

	public static void func_73734_a(int x1, int y1, int x2, int y2, int color)
	{
	}

	protected void func_73733_a(int x1, int y1, int x2, int y2, int colorTop, int colorBottom)
	{
	}

	public void func_73732_a(FontRenderer fr, String s, int x, int y, int color)
	{
		fr.func_78261_a( s, x - fr.func_78256_a( s ) / 2, y, color );
	}

	public void func_73729_b(int x, int y, int u, int v, int w, int h)
	{
	}

}
