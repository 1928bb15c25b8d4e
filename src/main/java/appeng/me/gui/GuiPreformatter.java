/*
 * Preformatter screen with a name box and two buttons. The format button sends the box's text
 * straight to the server. The mode button goes through GuiIOPort.sendConfiguration with the
 * MatchingMode setting. Only the mode comes back: networkedUpdate repaints its icon from te.mMode.
 * Keys go to the name box first.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.gui.AppEngGui;
import appeng.gui.GuiImgButton;
import appeng.me.container.ContainerPreformatter;
import appeng.me.tile.TilePreformatter;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * Cell preformatter screen: a name box and a "format" button (packet 4 with the name) that
 * restricts the cell to the listed types, and a button switching fuzzy / precise matching.
 */
public class GuiPreformatter extends AppEngGui
{

	TilePreformatter te;

	GuiTextField nameField;
	GuiButton format;
	GuiImgButton mode;

	public GuiPreformatter(InventoryPlayer inventoryPlayer, TilePreformatter te)
	{
		super( new ContainerPreformatter( inventoryPlayer, te ) );
		this.te = te;
		// Height 256 puts the inventory label at y = 256 - 96 + 3 = 163.
		field_74195_c = 256;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();

		nameField = new GuiTextField( field_73886_k, 8, 22, 100, field_73886_k.field_78288_b );
		nameField.func_73804_f( 32 );
		nameField.func_73786_a( false );
		nameField.func_73790_e( true );
		nameField.func_73794_g( 0xffffff );
		nameField.func_73805_d( false );
		nameField.func_73796_b( true );
		// The box starts empty on every run of the init method, so a typed name does not survive a
		// later call.
		nameField.func_73782_a( "" );

		// Positions are placeholders; the background draw places the buttons.
		field_73887_h.add( format = new GuiButton( 1, 0, 0, 42, 20, StatCollector.func_74838_a( "AppEng.GuiButtons.Format" ) ) );

		// The icon starts from the tile's current mode name.
		mode = new GuiImgButton( -18, 8, 0 );
		mode.setIconIndex( "MatchingMode", te.mMode.name() );
		field_73887_h.add( mode );
	}

	@Override
	protected void func_73875_a(GuiButton btn)
	{
		if ( btn == mode )
		{
			// Fuzzy turns into Precise, and any other mode, Precise included, turns into Fuzzy;
			// the tile itself changes only when the server answers.
			TilePreformatter.MatchingMode next = te.mMode == TilePreformatter.MatchingMode.Fuzzy ? TilePreformatter.MatchingMode.Precise : TilePreformatter.MatchingMode.Fuzzy;
			GuiIOPort.sendConfiguration( te, "MatchingMode", next.name() );
		}

		if ( btn == format )
		{
			try
			{
				// The UTF-8 bytes, led by their count, follow the packet id; the name "ore" makes
				// 4 + 4 + 3 = 11 bytes, and an empty box sends a zero length.
				byte n[] = nameField.func_73781_b().getBytes( "UTF-8" );

				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream data = new DataOutputStream( bytes );
				data.writeInt( AppEngPacketHandlerBase.PACKET_ENCODE_PREFORMATTER );
				data.writeInt( n.length );
				data.write( n );

				Packet250CustomPayload packet = new Packet250CustomPayload( "AX2AppEng.net", bytes.toByteArray() );
				packet.field_73287_r = false;
				PacketDispatcher.sendPacketToServer( packet );
			}
			catch (IOException e)
			{
			}
		}
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode)
	{
		// Every key is offered to the name box first; only keys it refuses reach the superclass.
		if ( nameField.func_73802_a( typedChar, keyCode ) )
			return;

		super.func_73869_a( typedChar, keyCode );
	}

	@Override
	public void networkedUpdate()
	{
		// The null check covers an update that comes before the init method has built the button.
		if ( mode != null )
			mode.setIconIndex( "MatchingMode", te.mMode.name() );
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Preformatter" ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 96 + 3, 4210752 );
		// The name box is drawn in this pass, after the labels.
		nameField.func_73795_f();
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		bindTexture( AppEngConfiguration.GfxPath( "guis/preformatter.png" ) );
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		// format sits at (110, 10) inside the panel; mode sits 18 pixels left of the panel, as on
		// the IO port screen.
		format.field_73746_c = x + 110;
		format.field_73743_d = y + 10;

		mode.field_73746_c = x - 18;
		mode.field_73743_d = y + 8;

		func_73729_b( x, y, 0, 0, field_74194_b, field_74195_c );
	}

}
