/*
 * Drive screen built on a ContainerDrive. The constructor sets the size, the foreground pass
 * writes two localized labels, and the background pass binds the drive texture and draws it. It
 * adds no buttons and sends no packets of its own.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerDrive;
import appeng.me.tile.TileDrive;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * Drive screen: the cell bays above the player inventory.
 */
public class GuiDrive extends AppEngGui
{

	public GuiDrive(InventoryPlayer inventoryPlayer, TileDrive te)
	{
		super( new ContainerDrive( inventoryPlayer, te ) );
		// Height 199 puts the inventory label at y = 199 - 96 + 3 = 106.
		field_74195_c = 199;
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Drive" ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 96 + 3, 4210752 );
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		bindTexture( AppEngConfiguration.GfxPath( "guis/drive.png" ) );
		// Resets the GL colour to opaque white, so any colour set earlier does not tint the
		// texture.
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		// Half the spare space on each axis centres the panel; integer division drops an odd
		// pixel.
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		func_73729_b( x, y, 0, 0, field_74194_b, field_74195_c );
	}

}
