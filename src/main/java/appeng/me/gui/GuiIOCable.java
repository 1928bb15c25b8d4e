/*
 * Screen for a tile known only through ITileIOCable. The title is the tile's own name, localized
 * once in the constructor and kept in name, then drawn beside the inventory label over the centred
 * me_iocable texture.
 */
package appeng.me.gui;

import appeng.api.me.tiles.ITileIOCable;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerIOCable;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * Fuzzy / Precision bus screen titled by the tile's own name, with its 3x3 filter.
 */
public class GuiIOCable extends AppEngGui
{

	String name;

	public GuiIOCable(InventoryPlayer inventoryPlayer, ITileIOCable te)
	{
		super( new ContainerIOCable( inventoryPlayer, te ) );
		field_74195_c = 166;
		// The name is read and localized only here, so a later change of the tile's name does not
		// show until a new screen is built.
		name = StatCollector.func_74838_a( te.getName() );
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY)
	{
		field_73886_k.func_78276_b( name, 8, 6, 4210752 );
		// With the 166 set above, the inventory label sits at y = 166 - 96 + 3 = 73.
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 96 + 3, 4210752 );
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		bindTexture( AppEngConfiguration.GfxPath( "guis/me_iocable.png" ) );
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		func_73729_b( x, y, 0, 0, field_74194_b, field_74195_c );
	}

}
