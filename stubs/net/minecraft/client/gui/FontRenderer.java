// Stand-in for Minecraft 1.5's net.minecraft.client.gui.FontRenderer: records every string drawn (in `drawn`) so a run can read a screen as text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer
{

	public int field_78288_b = 9;

	// Stand-in: every string drawn, in order (formatting codes kept).
	public List<String> drawn = new ArrayList<String>();

	// Width with 6 pixels a character; formatting codes (\u00a7 and the next character) take none.
	public int func_78256_a(String s)
	{
		if ( s == null )
			return 0;

		int w = 0;
		for (int i = 0; i < s.length(); ++i)
		{
			if ( s.charAt( i ) == '\u00a7' )
				++i;
			else
				w += 6;
		}
		return w;
	}

	public int func_78261_a(String s, int x, int y, int color)
	{
		return func_78276_b( s, x, y, color );
	}

	public int func_78276_b(String s, int x, int y, int color)
	{
		drawn.add( s );
		return x + func_78256_a( s );
	}

}
