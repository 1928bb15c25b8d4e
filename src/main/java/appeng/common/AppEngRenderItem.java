package appeng.common;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.RenderEngine;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;

/**
 * Item renderer for network slots: counts too large for a slot are drawn short (exact value in
 * the tooltip), and entries that can only be requested are drawn as "+".
 */
public class AppEngRenderItem extends RenderItem
{

	public AppEngRenderItem()
	{
		super();
	}

	static String shortCount(long size)
	{
		// The large font has less room, so shortening starts above 999 instead of 9999.
		int BigNumber = AppEngConfiguration.terminalUseLargeFont ? 999 : 9999;

		if ( size <= BigNumber )
			return Long.toString( size );

		// Truncates, not rounds: 12345 shows as 12K, 2500000 as 2M and 3000000000 as 3G.
		if ( size < 1000000L )
			return (size / 1000) + "K";

		if ( size < 1000000000L )
			return (size / 1000000) + "M";

		return (size / 1000000000L) + "G";
	}

	@Override
	public void func_94148_a(FontRenderer fr, RenderEngine re, ItemStack is, int x, int y, String text)
	{
		// Text the caller supplied is kept as given.
		if ( is != null && text == null )
		{
			// A negative size marks an entry that can only be requested. Sizes 0 and 1 leave text
			// null for the base renderer.
			if ( is.field_77994_a < 0 )
				text = "+";
			else if ( is.field_77994_a > 1 )
				text = shortCount( is.field_77994_a );
		}

		super.func_94148_a( fr, re, is, x, y, text );
	}

}
