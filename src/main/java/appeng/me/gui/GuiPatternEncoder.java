/*
 * Two-button screen over a ContainerPatternEncoder. The click handler maps the pressed button to a
 * packet id and sends a packet holding only that id to the server. Nothing is read back from the
 * tile, so the screen has no networkedUpdate.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerPatternEncoder;
import appeng.me.tile.TilePatternEncoder;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * Pattern encoder screen: "encode" sends packet 1 (the tile encodes as on a redstone pulse),
 * "clear" sends packet 15 (the recipe grid is emptied).
 */
public class GuiPatternEncoder extends AppEngGui
{

	private GuiButton encode;
	private GuiButton clear;

	public GuiPatternEncoder(InventoryPlayer inventoryPlayer, TilePatternEncoder te)
	{
		super( new ContainerPatternEncoder( inventoryPlayer, te ) );
		field_74195_c = 166;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();

		// Positions are placeholders; the background draw places both buttons.
		field_73887_h.add( encode = new GuiButton( 1, 0, 0, 42, 20, StatCollector.func_74838_a( "AppEng.GuiButtons.Encode" ) ) );
		// Both buttons share id 1, so the click handler tells them apart by reference.
		field_73887_h.add( clear = new GuiButton( 1, 0, 0, 42, 20, StatCollector.func_74838_a( "AppEng.GuiButtons.Clear" ) ) );
	}

	@Override
	protected void func_73875_a(GuiButton btn)
	{
		// -1 marks an unknown button; that case returns before any packet is built.
		int id = -1;
		if ( btn == encode )
			id = AppEngPacketHandlerBase.PACKET_ENCODE_ASSEMBLER;
		if ( btn == clear )
			id = AppEngPacketHandlerBase.PACKET_ENCODE_CLEAR;

		if ( id < 0 )
			return;

		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream( bytes );
			// The payload is just the 4-byte packet id, with no tile position or other data.
			data.writeInt( id );

			Packet250CustomPayload packet = new Packet250CustomPayload( "AX2AppEng.net", bytes.toByteArray() );
			packet.field_73287_r = false;
			PacketDispatcher.sendPacketToServer( packet );
		}
		catch (IOException e)
		{
		}
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.PatternEncoder" ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 96 + 3, 4210752 );
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		bindTexture( AppEngConfiguration.GfxPath( "guis/pattern.png" ) );
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		// encode sits at (84, 55) and clear at (84, 8) from the panel's corner. Both are placed
		// again from x and y on each frame.
		encode.field_73746_c = x + 84;
		encode.field_73743_d = y + 55;
		clear.field_73746_c = x + 84;
		clear.field_73743_d = y + 8;

		func_73729_b( x, y, 0, 0, field_74194_b, field_74195_c );
	}

}
