/*
 * Keeps a local priority copy, seeded from getPriority, changed by buttons or typing and
 * overwritten in networkedUpdate. Unlike the level emitter there is no lower clamp, so the value
 * can go negative, and the field also accepts a minus sign. The tile is read as IPriorityTile,
 * cast to TileEntity for the container and to AppEngTile for sending, so it has to be all three.
 */
package appeng.me.gui;

import appeng.api.me.tiles.IPriorityTile;
import appeng.common.AppEngConfiguration;
import appeng.common.base.AppEngTile;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerPriority;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * Edits a storage device's priority: step buttons or typed digits; each change is sent to the
 * tile as action 1 (ACTION_SET_PRIORITY) with the new value as one int.
 */
public class GuiPriority extends AppEngGui
{

	IPriorityTile te;
	int priority;

	private GuiButton up1;
	private GuiButton up10;
	private GuiButton up100;

	private GuiButton down1;
	private GuiButton down10;
	private GuiButton down100;

	private GuiTextField priorityField;

	public GuiPriority(InventoryPlayer inventoryPlayer, IPriorityTile te)
	{
		super( new ContainerPriority( inventoryPlayer, (TileEntity) te ) );
		this.te = te;
		priority = te.getPriority();
		field_74195_c = 107;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();

		priorityField = new GuiTextField( field_73886_k, 62, 57, 59, field_73886_k.field_78288_b );
		priorityField.func_73804_f( 11 );
		priorityField.func_73786_a( false );
		priorityField.func_73790_e( true );
		priorityField.func_73794_g( 0xffffff );
		priorityField.func_73805_d( false );
		priorityField.func_73796_b( true );
		priorityField.func_73782_a( Integer.toString( priority ) );

		// Positions are placeholders; the background draw places each button.
		field_73887_h.add( up1 = new GuiButton( 1, 0, 0, 42, 20, "+1" ) );
		// All six buttons share id 1, so the click handler tells them apart by reference.
		field_73887_h.add( up10 = new GuiButton( 1, 0, 0, 42, 20, "+10" ) );
		field_73887_h.add( up100 = new GuiButton( 1, 0, 0, 42, 20, "+100" ) );

		field_73887_h.add( down1 = new GuiButton( 1, 0, 0, 42, 20, "-1" ) );
		field_73887_h.add( down10 = new GuiButton( 1, 0, 0, 42, 20, "-10" ) );
		field_73887_h.add( down100 = new GuiButton( 1, 0, 0, 42, 20, "-100" ) );
	}

	@Override
	protected void func_73875_a(GuiButton btn)
	{
		// old is kept so a packet goes out only when the value moved. With no clamp, every button
		// changes it: 5 minus 100 gives -95, and that is sent.
		int old = priority;

		if ( btn == up1 )
			priority += 1;
		if ( btn == up10 )
			priority += 10;
		if ( btn == up100 )
			priority += 100;
		if ( btn == down1 )
			priority -= 1;
		if ( btn == down10 )
			priority -= 10;
		if ( btn == down100 )
			priority -= 100;

		if ( priority != old )
		{
			priorityField.func_73782_a( Integer.toString( priority ) );
			sendPriority();
		}
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode)
	{
		// Digits, backspace and '-' are offered to the field; other keys go to the superclass.
		if ( typedChar == '\b' || typedChar == '-' || Character.isDigit( typedChar ) )
		{
			if ( priorityField.func_73802_a( typedChar, keyCode ) )
			{
				try
				{
					// Parsed after every accepted key, so typing -12 sends nothing for '-', then
					// -1, then -12. A minus that is not in front makes parsing fail and keeps the
					// old value.
					priority = Integer.valueOf( priorityField.func_73781_b() );
					sendPriority();
				}
				catch (NumberFormatException err)
				{
					// An empty field or a lone minus keeps the last value.
				}
				// Returning keeps an accepted key from also reaching the superclass.
				return;
			}
		}

		super.func_73869_a( typedChar, keyCode );
	}

	void sendPriority()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream( bytes );
			// The payload is one 4-byte big-endian int, and the cast below needs the tile to be an
			// AppEngTile.
			data.writeInt( priority );
			((AppEngTile) te).sendAction( AppEngTile.ACTION_SET_PRIORITY, bytes );
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * The tile packet brings the stored priority back after the server applied it.
	 */
	@Override
	public void networkedUpdate()
	{
		priority = te.getPriority();
		// The field is null until the init method has run.
		if ( priorityField != null )
			priorityField.func_73782_a( Integer.toString( priority ) );
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY)
	{
		// Only the title is drawn here; this screen has no inventory label.
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.Priority" ), 8, 6, 4210752 );
		priorityField.func_73795_f();
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		bindTexture( AppEngConfiguration.GfxPath( "guis/priority.png" ) );
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		// The same 50-pixel column spacing as the level emitter, with the + row at y + 26 and the
		// - row 50 lower at y + 76.
		up1.field_73746_c = x + 19;
		up1.field_73743_d = y + 26;
		up10.field_73746_c = x + 69;
		up10.field_73743_d = y + 26;
		up100.field_73746_c = x + 119;
		up100.field_73743_d = y + 26;
		down1.field_73746_c = x + 19;
		down1.field_73743_d = y + 76;
		down10.field_73746_c = x + 69;
		down10.field_73743_d = y + 76;
		down100.field_73746_c = x + 119;
		down100.field_73743_d = y + 76;

		func_73729_b( x, y, 0, 0, field_74194_b, field_74195_c );
	}

}
