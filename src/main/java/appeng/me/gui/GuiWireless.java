/*
 * Screen for a wireless access point. The constructor builds a ContainerWireless from the player's
 * inventory and the tile, and keeps the tile so the text pass can read its range. The background
 * pass binds guis/wireless.png and draws it at the middle of the screen.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerWireless;
import appeng.me.tile.TileWireless;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * Access point screen: the booster slot and the range it gives.
 */
public class GuiWireless extends AppEngGui
{

	TileWireless tw;

	public GuiWireless(InventoryPlayer inventoryPlayer, TileWireless te)
	{
		super( new ContainerWireless( inventoryPlayer, te ) );
		tw = te;
		// Fixed at 166, so the third text line lands at 166 - 96 + 3 = 73.
		field_74195_c = 166;
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Wireless" ), 8, 6, 4210752 );
		// The range is read from the tile on every call, and nothing is cached here.
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Range" ) + ": " + tw.getRange(), 8, 58, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 96 + 3, 4210752 );
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		bindTexture( AppEngConfiguration.GfxPath( "guis/wireless.png" ) );
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		// Half the difference of the two sizes, so the panel sits centred: sizes 400 and 176 give
		// 112.
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		func_73729_b( x, y, 0, 0, field_74194_b, field_74195_c );
	}

}
