/*
 * Interface screen with no buttons of its own: a ContainerInterface, three localized labels and
 * the centred interface texture.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerInterface;
import appeng.me.tile.TileInterface;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * Interface screen: the export row, the stock below it and the pattern row.
 */
public class GuiInterface extends AppEngGui
{

	public GuiInterface(InventoryPlayer inventoryPlayer, TileInterface te)
	{
		super( new ContainerInterface( inventoryPlayer, te ) );
		// Height 184 puts the inventory label at y = 184 - 96 + 3 = 91.
		field_74195_c = 184;
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Interface" ), 8, 6, 4210752 );
		// The pattern label sits at y = 59, between the title at 6 and the inventory label at 91.
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Patterns" ), 8, 59, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 96 + 3, 4210752 );
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		bindTexture( AppEngConfiguration.GfxPath( "guis/interface.png" ) );
		// Resets the GL colour to opaque white, so any colour set earlier does not tint the
		// texture.
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		func_73729_b( x, y, 0, 0, field_74194_b, field_74195_c );
	}

}
