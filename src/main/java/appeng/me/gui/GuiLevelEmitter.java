/*
 * Keeps a local copy of the tile's limit in limit. The constructor seeds it, the buttons and
 * typing change it, and networkedUpdate overwrites it from the tile. Each local change rewrites
 * the text field and calls sendLimit, which keeps field, copy and tile in step. The six buttons
 * get no positions in the init method; the background pass places them, so it relies on init
 * having run.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.common.base.AppEngTile;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerLevelEmitter;
import appeng.me.tile.TileLevelEmitter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * Sets the stock level at which the emitter turns on: step buttons or typed digits; each change is
 * sent to the tile as action 2 (ACTION_SET_LIMIT) with the new limit as one long.
 */
public class GuiLevelEmitter extends AppEngGui
{

	TileLevelEmitter te;
	long limit;

	private GuiButton up1;
	private GuiButton up10;
	private GuiButton up64;

	private GuiButton down1;
	private GuiButton down10;
	private GuiButton down64;

	private GuiTextField limitField;

	public GuiLevelEmitter(InventoryPlayer inventoryPlayer, TileLevelEmitter te)
	{
		super( new ContainerLevelEmitter( inventoryPlayer, te ) );
		this.te = te;
		limit = te.limit;
		field_74195_c = 166;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();

		limitField = new GuiTextField( field_73886_k, 62, 47, 59, field_73886_k.field_78288_b );
		limitField.func_73804_f( 15 );
		limitField.func_73786_a( false );
		limitField.func_73790_e( true );
		limitField.func_73794_g( 0xffffff );
		limitField.func_73805_d( false );
		limitField.func_73796_b( true );
		// The field starts from the limit copied in the constructor.
		limitField.func_73782_a( Long.toString( limit ) );

		// Positions are placeholders; the background draw places each button.
		field_73887_h.add( up1 = new GuiButton( 1, 0, 0, 42, 20, "+1" ) );
		// All six buttons share id 1, so the click handler tells them apart by reference, not by
		// id.
		field_73887_h.add( up10 = new GuiButton( 1, 0, 0, 42, 20, "+10" ) );
		field_73887_h.add( up64 = new GuiButton( 1, 0, 0, 42, 20, "+64" ) );

		field_73887_h.add( down1 = new GuiButton( 1, 0, 0, 42, 20, "-1" ) );
		field_73887_h.add( down10 = new GuiButton( 1, 0, 0, 42, 20, "-10" ) );
		field_73887_h.add( down64 = new GuiButton( 1, 0, 0, 42, 20, "-64" ) );
	}

	@Override
	protected void func_73875_a(GuiButton btn)
	{
		// old is kept so a packet goes out only when the value really moved; at 0, pressing -1
		// clamps back to 0 and nothing is sent.
		long old = limit;

		if ( btn == up1 )
			limit += 1;
		if ( btn == up10 )
			limit += 10;
		if ( btn == up64 )
			limit += 64;
		if ( btn == down1 )
			limit -= 1;
		if ( btn == down10 )
			limit -= 10;
		if ( btn == down64 )
			limit -= 64;

		// Stops at zero: from 5, pressing -10 gives -5, which is stored as 0 and then sent.
		if ( limit < 0 )
			limit = 0;

		if ( limit != old )
		{
			limitField.func_73782_a( Long.toString( limit ) );
			sendLimit();
		}
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode)
	{
		// Only digits and backspace are offered to the text field; other keys, and keys the field
		// refuses, go to the superclass.
		if ( typedChar == '\b' || Character.isDigit( typedChar ) )
		{
			if ( limitField.func_73802_a( typedChar, keyCode ) )
			{
				try
				{
					// The whole field is parsed after each accepted key, so typing 1 then 2 sends
					// 1 and then 12.
					limit = Long.valueOf( limitField.func_73781_b() );
					sendLimit();
				}
				catch (NumberFormatException err)
				{
					// An empty field keeps the last value.
				}
				// Returning here keeps an accepted key from also reaching the superclass's key
				// handling.
				return;
			}
		}

		super.func_73869_a( typedChar, keyCode );
	}

	void sendLimit()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream( bytes );
			// The payload is the limit alone, as one 8-byte big-endian long.
			data.writeLong( limit );
			te.sendAction( AppEngTile.ACTION_SET_LIMIT, bytes );
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * The tile packet brings the stored limit back after the server applied it.
	 */
	@Override
	public void networkedUpdate()
	{
		limit = te.limit;
		// The field is null until the init method has run.
		if ( limitField != null )
			limitField.func_73782_a( Long.toString( limit ) );
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY)
	{
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "AppEng.Gui.LevelEmitter" ), 8, 6, 4210752 );
		field_73886_k.func_78276_b( StatCollector.func_74838_a( "container.inventory" ), 8, field_74195_c - 96 + 3, 4210752 );
		// The text field is drawn in this pass, after the two labels.
		limitField.func_73795_f();
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		bindTexture( AppEngConfiguration.GfxPath( "guis/lvlemitter.png" ) );
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		// The columns at x + 19, 69 and 119 lie 50 apart, leaving 8 pixels between the 42-wide
		// buttons; the + row is at y + 17 and the - row at y + 59.
		up1.field_73746_c = x + 19;
		up1.field_73743_d = y + 17;
		up10.field_73746_c = x + 69;
		up10.field_73743_d = y + 17;
		up64.field_73746_c = x + 119;
		up64.field_73743_d = y + 17;
		down1.field_73746_c = x + 19;
		down1.field_73743_d = y + 59;
		down10.field_73746_c = x + 69;
		down10.field_73743_d = y + 59;
		down64.field_73746_c = x + 119;
		down64.field_73743_d = y + 59;

		func_73729_b( x, y, 0, 0, field_74194_b, field_74195_c );
	}

}
