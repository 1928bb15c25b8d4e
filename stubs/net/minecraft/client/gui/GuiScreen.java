// Stand-in for Minecraft 1.5's net.minecraft.client.gui.GuiScreen: buttons, keys and drawing, plus stand-in helpers a run uses to drive a screen as the client.
package net.minecraft.client.gui;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui
{

	public Minecraft field_73882_e;
	public int field_73880_f;
	public int field_73881_g;
	public List field_73887_h = new ArrayList();
	public FontRenderer field_73886_k;

	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		for (int i = 0; i < field_73887_h.size(); ++i)
			((GuiButton) field_73887_h.get( i )).func_73737_a( field_73882_e, mouseX, mouseY );
	}

	protected void func_73869_a(char c, int keyCode)
	{
		if ( keyCode == 1 )
			field_73882_e.func_71373_a( null );
	}

	public void func_73864_a(int mouseX, int mouseY, int button)
	{
		if ( button == 0 )
		{
			for (int i = 0; i < field_73887_h.size(); ++i)
			{
				GuiButton b = (GuiButton) field_73887_h.get( i );
				// No click sound plays here; vanilla plays one before running the button's action.
				if ( b.func_73736_c( field_73882_e, mouseX, mouseY ) )
					func_73875_a( b );
			}
		}
	}

	protected void func_73875_a(GuiButton button)
	{
	}

	public void func_73872_a(Minecraft mc, int width, int height)
	{
		field_73882_e = mc;
		field_73886_k = mc.field_71466_p;
		field_73880_f = width;
		field_73881_g = height;
		field_73887_h.clear();
		func_73866_w_();
	}

	public void func_73866_w_()
	{
	}

	public void func_73876_c()
	{
	}

	public void func_73874_b()
	{
	}

	// Stand-in: clears the FontRenderer's `drawn` list, then draws the screen as the client would.
	public void draw(int mouseX, int mouseY)
	{
		field_73886_k.drawn.clear();
		Side old = asClient();
		try
		{
			func_73863_a( mouseX, mouseY, 0.0F );
		}
		finally
		{
			FMLCommonHandler.instance().setEffectiveSide( old );
		}
	}

	// Stand-in: a mouse click at a screen position (button 0 left, 1 right), as the client.
	public void click(int mouseX, int mouseY, int button)
	{
		Side old = asClient();
		try
		{
			func_73864_a( mouseX, mouseY, button );
		}
		finally
		{
			FMLCommonHandler.instance().setEffectiveSide( old );
		}
	}

	// Stand-in: a typed key (character and LWJGL key code), as the client.
	public void type(char c, int keyCode)
	{
		Side old = asClient();
		try
		{
			func_73869_a( c, keyCode );
		}
		finally
		{
			FMLCommonHandler.instance().setEffectiveSide( old );
		}
	}

	// Stand-in: presses a button of the screen wherever it is, as the client.
	public void press(GuiButton button)
	{
		Side old = asClient();
		try
		{
			func_73875_a( button );
		}
		finally
		{
			FMLCommonHandler.instance().setEffectiveSide( old );
		}
	}

	protected static Side asClient()
	{
		Side old = FMLCommonHandler.instance().getEffectiveSide();
		FMLCommonHandler.instance().setEffectiveSide( Side.CLIENT );
		return old;
	}

	protected static Side asServer()
	{
		Side old = FMLCommonHandler.instance().getEffectiveSide();
		FMLCommonHandler.instance().setEffectiveSide( Side.SERVER );
		return old;
	}

}
