// Stand-in for Minecraft 1.5's net.minecraft.client.gui.inventory.GuiContainer: slot drawing, tooltips and slot clicks; clicks act on the player's open container as the server.
package net.minecraft.client.gui.inventory;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.lwjgl.input.Keyboard;

public abstract class GuiContainer extends GuiScreen
{

	protected static RenderItem field_74196_a = new RenderItem();
	public int field_74194_b = 176;
	public int field_74195_c = 166;
	public Container field_74193_d;
	public int field_74198_m;
	public int field_74197_n;
	private Slot field_82320_o;

	public GuiContainer(Container container)
	{
		field_74193_d = container;
	}

	@Override
	public void func_73866_w_()
	{
		// The player's open container is not set to this screen's container here, unlike vanilla,
		// which sets it. Clicks therefore reach whatever container the player already has open.
		super.func_73866_w_();
		field_74198_m = (field_73880_f - field_74194_b) / 2;
		field_74197_n = (field_73881_g - field_74195_c) / 2;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		func_74185_a( partialTicks, mouseX, mouseY );
		super.func_73863_a( mouseX, mouseY, partialTicks );

		field_82320_o = null;
		for (int i = 0; i < field_74193_d.field_75151_b.size(); ++i)
		{
			Slot slot = (Slot) field_74193_d.field_75151_b.get( i );
			func_74192_a( slot );

			if ( isMouseOverSlot( slot, mouseX, mouseY ) )
				field_82320_o = slot;
		}

		func_74189_g( mouseX, mouseY );

		ItemStack held = heldStack();
		if ( held != null )
			field_74196_a.func_77021_b( field_73886_k, field_73882_e.field_71446_o, held, mouseX - field_74198_m - 8, mouseY - field_74197_n - 8 );

		if ( held == null && field_82320_o != null && field_82320_o.func_75216_d() )
			func_74184_a( field_82320_o.func_75211_c(), mouseX, mouseY );
	}

	protected void func_74184_a(ItemStack stack, int mouseX, int mouseY)
	{
		List lines = stack.func_82840_a( field_73882_e.field_71439_g, field_73882_e.field_71474_y.field_82882_x );

		for (int i = 0; i < lines.size(); ++i)
		{
			String line = (String) lines.get( i );
			line = i == 0 ? "\u00a7" + Integer.toHexString( stack.func_77953_t().field_77937_e ) + line : "\u00a77" + line;
			field_73886_k.func_78261_a( line, mouseX + 12, mouseY - 12 + (i == 0 ? 0 : 2 + i * 10), -1 );
		}
	}

	protected void func_74189_g(int mouseX, int mouseY)
	{
	}

	protected abstract void func_74185_a(float partialTicks, int mouseX, int mouseY);

	protected void func_74192_a(Slot slot)
	{
		ItemStack is = slot.func_75211_c();
		field_74196_a.func_82406_b( field_73886_k, field_73882_e.field_71446_o, is, slot.field_75223_e, slot.field_75221_f );
		field_74196_a.func_77021_b( field_73886_k, field_73882_e.field_71446_o, is, slot.field_75223_e, slot.field_75221_f );
	}

	private boolean isMouseOverSlot(Slot slot, int mouseX, int mouseY)
	{
		int x = mouseX - field_74198_m;
		int y = mouseY - field_74197_n;
		return x >= slot.field_75223_e - 1 && x < slot.field_75223_e + 16 + 1 && y >= slot.field_75221_f - 1 && y < slot.field_75221_f + 16 + 1;
	}

	@Override
	public void func_73864_a(int mouseX, int mouseY, int button)
	{
		super.func_73864_a( mouseX, mouseY, button );

		if ( button == 0 || button == 1 )
		{
			Slot slot = null;
			for (int i = 0; i < field_74193_d.field_75151_b.size(); ++i)
			{
				Slot s = (Slot) field_74193_d.field_75151_b.get( i );
				if ( isMouseOverSlot( s, mouseX, mouseY ) )
					slot = s;
			}

			boolean outside = mouseX < field_74198_m || mouseY < field_74197_n || mouseX >= field_74198_m + field_74194_b || mouseY >= field_74197_n + field_74195_c;
			int slotId = -1;

			if ( slot != null )
				slotId = slot.field_75222_d;

			if ( outside )
				slotId = -999;

			if ( slotId != -1 )
			{
				boolean shift = slotId != -999 && (Keyboard.isKeyDown( 42 ) || Keyboard.isKeyDown( 54 ));
				func_74191_a( slot, slotId, button, shift ? 1 : 0 );
			}
		}
	}

	// handleMouseClick: the click goes to the player's open container (the server's) with the server side set, as the server would do it.
	protected void func_74191_a(Slot slot, int slotId, int mouseButton, int clickType)
	{
		if ( slot != null )
			slotId = slot.field_75222_d;

		EntityPlayer player = field_73882_e.field_71439_g;
		Container c = player.field_71070_bA != null ? player.field_71070_bA : field_74193_d;

		Side old = asServer();
		try
		{
			c.func_75144_a( slotId, mouseButton, clickType, player );
		}
		finally
		{
			FMLCommonHandler.instance().setEffectiveSide( old );
		}
	}

	@Override
	protected void func_73869_a(char c, int keyCode)
	{
		// Key 18 is fixed in this stub, unlike vanilla, which takes the inventory key from the
		// game settings.
		if ( keyCode == 1 || keyCode == 18 )
		{
			// closeScreen: closes the open container (as the server) and this screen
			Side old = asServer();
			try
			{
				field_73882_e.field_71439_g.func_71053_j();
			}
			finally
			{
				FMLCommonHandler.instance().setEffectiveSide( old );
			}
		}

		func_82319_a( keyCode );
	}

	// checkHotbarKeys: number keys 1-9 over a slot swap it with that hotbar slot.
	protected boolean func_82319_a(int keyCode)
	{
		if ( heldStack() == null && field_82320_o != null )
		{
			for (int j = 0; j < 9; ++j)
			{
				if ( keyCode == 2 + j )
				{
					func_74191_a( field_82320_o, field_82320_o.field_75222_d, j, 2 );
					return true;
				}
			}
		}

		return false;
	}

	// onGuiClosed: the client's copy of the container closes in the client's (remote) world, so it returns nothing twice.
	@Override
	public void func_73874_b()
	{
		World w = field_73882_e.field_71441_e;
		if ( field_73882_e.field_71439_g == null )
			return;
		if ( w != null )
			w.field_72995_K = true;
		try
		{
			field_74193_d.func_75134_a( field_73882_e.field_71439_g );
		}
		finally
		{
			if ( w != null )
				w.field_72995_K = false;
		}
	}

	private ItemStack heldStack()
	{
		EntityPlayer player = field_73882_e.field_71439_g;
		return player == null ? null : player.field_71071_by.func_70445_o();
	}

	// Stand-in: clicks slot number slotNumber of this screen's container (mouseButton 0 left / 1 right; clickType 0 plain, 1 shift, 2 hotbar swap with mouseButton as the hotbar slot), as the client.
	public void clickSlot(int slotNumber, int mouseButton, int clickType)
	{
		Side old = asClient();
		try
		{
			func_74191_a( (Slot) field_74193_d.field_75151_b.get( slotNumber ), slotNumber, mouseButton, clickType );
		}
		finally
		{
			FMLCommonHandler.instance().setEffectiveSide( old );
		}
	}

}
