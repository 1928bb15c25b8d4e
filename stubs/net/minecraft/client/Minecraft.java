// Stand-in for Minecraft 1.5's net.minecraft.client.Minecraft: the one client instance with its screen, player, world and renderers.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderEngine;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Minecraft
{

	private static final Minecraft field_71432_P = new Minecraft();

	public GuiScreen field_71462_r;
	public EntityPlayer field_71439_g;
	public World field_71441_e;
	public FontRenderer field_71466_p = new FontRenderer();
	public RenderEngine field_71446_o = new RenderEngine();
	public GameSettings field_71474_y = new GameSettings();
	public int field_71443_c = 854;
	public int field_71440_d = 480;

	public static Minecraft func_71410_x()
	{
		return field_71432_P;
	}

	// displayGuiScreen: the old screen is closed; the new one is sized (GUI scale 2) and initialised.
	public void func_71373_a(GuiScreen screen)
	{
		GuiScreen old = field_71462_r;
		field_71462_r = screen;

		if ( old != null )
			old.func_73874_b();

		// Null only closes here; vanilla opens the main menu without a world.
		if ( screen != null )
			screen.func_73872_a( this, field_71443_c / 2, field_71440_d / 2 );
	}

}
