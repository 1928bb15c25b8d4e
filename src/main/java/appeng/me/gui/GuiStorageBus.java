/*
 * Storage bus screen: a ContainerStorageBus built from the tile and a separate inventory, with
 * title and inventory labels over the centred storagebus texture. It adds no buttons and sends no
 * packets of its own.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerStorageBus;
import appeng.me.tile.TileStorageBus;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * Storage bus screen: the partition list above the player inventory.
 */
public class GuiStorageBus extends AppEngGui
{

	public GuiStorageBus(InventoryPlayer inventoryPlayer, TileStorageBus te, IInventory cfg)
	{
		// cfg goes on to the container as it is; the screen itself does not read it.
		super( new ContainerStorageBus( inventoryPlayer, te, cfg ) );
		// Height 236 puts the inventory label at y = 236 - 96 + 3 = 143.
		field_74195_c = 236;
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.StorageBus" ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 96 + 3, 4210752 );
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		bindTexture( AppEngConfiguration.GfxPath( "guis/storagebus.png" ) );
		// Resets the GL colour to opaque white, so any colour set earlier does not tint the
		// texture.
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		func_73729_b( x, y, 0, 0, field_74194_b, field_74195_c );
	}

}
