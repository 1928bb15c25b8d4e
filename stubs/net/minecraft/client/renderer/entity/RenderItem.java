// Stand-in for Minecraft 1.5's net.minecraft.client.renderer.entity.RenderItem: draws no item images; the stack-size overlay goes through the FontRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.RenderEngine;
import net.minecraft.item.ItemStack;

/**
 * Draws no item images, and the overlay lacks Minecraft's damage bar for worn items.
 */
public class RenderItem
{

	public float field_77023_b = 0.0F;

	public void func_82406_b(FontRenderer fr, RenderEngine re, ItemStack is, int x, int y)
	{
	}

	public void func_77021_b(FontRenderer fr, RenderEngine re, ItemStack is, int x, int y)
	{
		func_94148_a( fr, re, is, x, y, null );
	}

	public void func_94148_a(FontRenderer fr, RenderEngine re, ItemStack is, int x, int y, String text)
	{
		if ( is != null && (is.field_77994_a > 1 || text != null) )
		{
			String s = text == null ? String.valueOf( is.field_77994_a ) : text;
			fr.func_78261_a( s, x + 19 - 2 - fr.func_78256_a( s ), y + 6 + 3, 16777215 );
		}
	}

}
