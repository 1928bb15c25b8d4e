/*
 * Keeps the tile it was opened on, so the mode button can read and change the tile's Mode setting.
 * The init method builds the button with its icon taken from the tile. A click sends the other
 * mode through sendConfiguration, and networkedUpdate repaints the icon from the tile when the
 * tile's packet returns.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.gui.AppEngGui;
import appeng.gui.GuiImgButton;
import appeng.me.container.ContainerIOPort;
import appeng.me.tile.TileIOPort;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * IO port screen: input and finished cells, and a button switching between emptying cells into
 * the network and filling them from it.
 */
public class GuiIOPort extends AppEngGui
{

	TileIOPort te;
	GuiImgButton mode;

	public GuiIOPort(InventoryPlayer inventoryPlayer, TileIOPort te)
	{
		super( new ContainerIOPort( inventoryPlayer, te ) );
		this.te = te;
		field_74195_c = 166;
	}

	/**
	 * Sends one setting of a configurable tile to the server (packet 8); the tile packet that
	 * comes back refreshes the screen.
	 */
	static void sendConfiguration(TileEntity te, String name, String value)
	{
		try
		{
			// Both strings become UTF-8 bytes first, so the header carries byte lengths rather
			// than character counts.
			byte bn[] = name.getBytes( "UTF8" );
			byte bv[] = value.getBytes( "UTF8" );

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream( bytes );
			data.writeInt( AppEngPacketHandlerBase.PACKET_CONFIGURE_TILE );
			// Three int fields of the tile follow the packet id, then the two lengths, then the
			// raw bytes; Mode=Fill makes six ints plus 4 + 4 bytes, 32 bytes in all.
			data.writeInt( te.field_70329_l );
			data.writeInt( te.field_70330_m );
			data.writeInt( te.field_70327_n );
			data.writeInt( bn.length );
			data.writeInt( bv.length );
			data.write( bn );
			data.write( bv );

			Packet250CustomPayload packet = new Packet250CustomPayload( "AX2AppEng.net", bytes.toByteArray() );
			packet.field_73287_r = false;
			PacketDispatcher.sendPacketToServer( packet );
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();

		mode = new GuiImgButton( -18, 8, 0 );
		mode.setIconIndex( "Mode", te.getConfiguration( "Mode" ) );
		field_73887_h.add( mode );
	}

	@Override
	protected void func_73875_a(GuiButton button)
	{
		// The new value comes from te.fillCells, not from the icon: Empty while the tile fills,
		// Fill otherwise. Nothing changes locally until the tile is updated.
		if ( button == mode )
			sendConfiguration( te, "Mode", te.fillCells ? "Empty" : "Fill" );
	}

	@Override
	public void networkedUpdate()
	{
		// The null check covers an update that comes before the init method has built the button.
		if ( mode != null )
			mode.setIconIndex( "Mode", te.getConfiguration( "Mode" ) );
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.IOPort" ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 96 + 3, 4210752 );
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		bindTexture( AppEngConfiguration.GfxPath( "guis/ioport.png" ) );
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		// The button sits 18 pixels left of the panel and 8 down, and is placed again from x and y
		// on each frame.
		mode.field_73746_c = x - 18;
		mode.field_73743_d = y + 8;

		func_73729_b( x, y, 0, 0, field_74194_b, field_74195_c );
	}

}
