/*
 * Base container screen that draws AppEng slots, tooltips and icons, and turns some slot clicks
 * into server packets instead of local moves. The container passed to the constructor is kept in
 * gci, so drawing and clicking can test whether it is a network container or an AppEngContainer.
 * Slot drawing swaps in a second RenderItem for network slots and tints slots that are offline or
 * hold items they will not accept. Every overlay raises the z value to 100 or 300 before drawing
 * and puts it back to 0 afterwards, so later draws start at the base level.
 */
package appeng.gui;

import appeng.api.Util;
import appeng.api.me.util.IAssemblerPattern;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngRenderItem;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.interfaces.IMENetworkContainer;
import appeng.slot.AppEngSlot;
import appeng.slot.SlotCraftingMatrix;
import appeng.slot.SlotCraftingTerminal;
import appeng.slot.SlotDisabled;
import appeng.slot.SlotFake;
import appeng.slot.SlotInaccessable;
import appeng.slot.SlotInaccessableHD;
import appeng.slot.SlotME;
import appeng.slot.SlotOutput;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotValidEncodedPattern;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.util.StatCollector;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public abstract class AppEngGui extends GuiContainer
{

	/**
	 * Same object as the container handed to super; it is kept with its concrete type so it can be
	 * checked with instanceof when drawing and clicking.
	 */
	public Container gci;
	/**
	 * Used in place of the default RenderItem only while drawing SlotME and SlotInaccessableHD
	 * slots.
	 */
	AppEngRenderItem aeri;

	public void drawIcon(int x, int y, int iconIndex)
	{
		// The z value is raised only for this draw and reset to 0 below, so later draws are not
		// affected.
		field_73735_i = 100.0f;

		// Icons sit in a 16-column grid of 16-pixel cells; for example, index 37 gives row 2 and
		// column 5, which is texture offset (80, 32).
		int uv_y = (int) Math.floor( iconIndex / 16 );
		int uv_x = iconIndex - uv_y * 16;
		func_73729_b( x, y, uv_x * 16, uv_y * 16, 16, 16 );

		field_73735_i = 0.0f;
	}

	protected void bindTexture(String x)
	{
		field_73882_e.field_71446_o.func_98187_b( x );
	}

	public void drawItem(int x, int y, ItemStack is)
	{
		field_73735_i = 100.0f;
		// The item renderer's z value is raised along with the screen's so the item draws at the
		// same depth, and both are reset afterwards.
		field_74196_a.field_77023_b = 100.0f;
		field_74196_a.func_82406_b( field_73886_k, field_73882_e.field_71446_o, is, x, y );
		field_74196_a.field_77023_b = 0.0f;
		field_73735_i = 0.0f;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		super.func_73863_a( mouseX, mouseY, partialTicks );
		// Runs after super has drawn everything, so button tooltips appear on top; the hover test
		// uses strict bounds, so the button's edge pixels do not count.
		for (Object c : field_73887_h)
		{

			if ( c instanceof GuiImgButton )
			{
				int x = ((GuiImgButton) c).field_73746_c;
				int y = ((GuiImgButton) c).field_73743_d;
				if ( x < mouseX && x + 16 > mouseX && y < mouseY && y + 16 > mouseY )
					if ( ((GuiImgButton) c).DisplayName != null )
						drawTooltip( x + 8, y + 4, 0, StatCollector.func_74838_a( ((GuiImgButton) c).DisplayName ) + "\n"
								+ StatCollector.func_74838_a( ((GuiImgButton) c).DisplayValue ) );
			}

		}
	}

	/**
	 * A non-zero forceWidth replaces the measured text width. The first line is drawn brighter and
	 * followed by 2 extra pixels of spacing.
	 */
	public void drawTooltip(int mouseX, int mouseY, int forceWidth, String Msg)
	{
		GL11.glDisable( GL12.GL_RESCALE_NORMAL );
		RenderHelper.func_74518_a();
		GL11.glDisable( GL11.GL_LIGHTING );
		GL11.glDisable( GL11.GL_DEPTH_TEST );
		String[] lines = Msg.split( "\n" );
		if ( lines.length > 0 )
		{
			int maxWidth = 0;
			int i = 0;

			for (i = 0; i < lines.length; ++i)
			{
				int lineWidth = field_73886_k.func_78256_a( lines[i] );
				if ( lineWidth > maxWidth )
				{
					maxWidth = lineWidth;
				}
			}

			int left = mouseX + 12;
			int top = mouseY - 12;
			int height = 8;

			if ( lines.length > 1 )
			{
				// Height is 8 for one line, plus 10 for each further line and 2 for the gap under
				// the first; for example, three lines give 8 + 2 + 20 = 30.
				height += 2 + (lines.length - 1) * 10;
			}

			// If the box would run past the bottom of the screen, it is moved up so that it ends 6
			// pixels above the limit.
			if ( field_74197_n + top + height + 6 > field_73881_g )
			{
				top = field_73881_g - height - field_74197_n - 6;
			}

			if ( forceWidth > 0 )
			{
				maxWidth = forceWidth;
			}

			field_73735_i = 300.0F;
			field_74196_a.field_77023_b = 300.0F;

			int color = 0xf0100010;

			// These five fills make the dark background with notched corners: top strip, bottom
			// strip, body, left strip and right strip.
			func_73733_a( left - 3, top - 4, left + maxWidth + 3, top - 3, color, color );
			func_73733_a( left - 3, top + height + 3, left + maxWidth + 3, top + height + 4, color, color );
			func_73733_a( left - 3, top - 3, left + maxWidth + 3, top + height + 3, color, color );
			func_73733_a( left - 4, top - 3, left - 3, top + height + 3, color, color );
			func_73733_a( left + maxWidth + 3, top - 3, left + maxWidth + 4, top + height + 3, color, color );

			int borderColor = 0x505000ff;
			// Halves each colour channel and keeps the alpha; 0x505000ff becomes 0x5028007f,
			// giving a darker end for the border gradient.
			int borderColorDark = (borderColor & 0xfefefe) >> 1 | borderColor & (0xff << 24);

			func_73733_a( left - 3, top - 3 + 1, left - 3 + 1, top + height + 3 - 1, borderColor, borderColorDark );
			func_73733_a( left + maxWidth + 2, top - 3 + 1, left + maxWidth + 3, top + height + 3 - 1, borderColor, borderColorDark );
			func_73733_a( left - 3, top - 3, left + maxWidth + 3, top - 3 + 1, borderColor, borderColor );
			func_73733_a( left - 3, top + height + 2, left + maxWidth + 3, top + height + 3, borderColorDark, borderColorDark );

			for (int lineIndex = 0; lineIndex < lines.length; ++lineIndex)
			{
				String line = lines[lineIndex];

				if ( lineIndex == 0 )
				{
					// The first line gets a different colour prefix from the lines that follow.
					line = "\u00a7" + Integer.toHexString( 15 ) + line;
				}
				else
				{
					line = "\u00a77" + line;
				}

				field_73886_k.func_78261_a( line, left, top, -1 );

				if ( lineIndex == 0 )
				{
					top += 2;
				}

				top += 10;
			}

			field_73735_i = 0.0F;
			field_74196_a.field_77023_b = 0.0F;
		}

	}

	/**
	 * Puts the delimiter only between elements, never after the last one; an empty collection
	 * gives an empty string.
	 */
	public static String join(Collection s, String delimiter) {
		StringBuilder builder = new StringBuilder();
		Iterator iter = s.iterator();
		while (iter.hasNext()) {
			builder.append(iter.next());
			if (!iter.hasNext()) {
			break;
			}
			builder.append(delimiter);
		}
		return builder.toString();
		}
	
	/**
	 * Stacks above the limit, 999 with the large terminal font and 9999 otherwise, show their
	 * exact count; for example, 12345 becomes "Items Stored: 12,345". Negative sizes mean a
	 * requestable amount, so -5 adds "Items Requestable: 5". Other stacks leave the list as it
	 * was.
	 */
	public List handleItemTooltip(ItemStack stack, int mousex, int mousey, List currenttip ) {

		int BigNumber = AppEngConfiguration.terminalUseLargeFont ? 999 : 9999;
	
		if (stack != null && stack.field_77994_a > BigNumber)
		{
	        currenttip.add("\u00a77Items Stored: " + NumberFormat.getNumberInstance(Locale.US).format(stack.field_77994_a));
		}
		else if ( stack != null && stack.field_77994_a < 0)
	    {
			currenttip.add("\u00a77Items Requestable: " + NumberFormat.getNumberInstance(Locale.US).format(- stack.field_77994_a));
	    }
		
		return currenttip;
	}
	
	@Override
	protected void func_74184_a(ItemStack itemStack, int mouseX, int mouseY)
	{
		// Uses the same limits as handleItemTooltip but draws the tooltip itself, so the count
		// line joins the item's normal lines; stacks inside the range fall back to the standard
		// tooltip.
		int BigNumber = AppEngConfiguration.terminalUseLargeFont ? 999 : 9999;
	
		List tooltip = null;
		if ( itemStack != null && itemStack.field_77994_a > BigNumber )
		{
			tooltip = itemStack.func_82840_a( field_73882_e.field_71439_g, field_73882_e.field_71474_y.field_82882_x );
			tooltip.add("Items Stored: " + NumberFormat.getNumberInstance(Locale.US).format(itemStack.field_77994_a));
			drawTooltip(mouseX, mouseY, 0, join(tooltip, "\n"));
		}
		else if ( itemStack != null && itemStack.field_77994_a < 0 )
		{
			tooltip = itemStack.func_82840_a( field_73882_e.field_71439_g, field_73882_e.field_71474_y.field_82882_x );
			tooltip.add("Items Requestable: " + NumberFormat.getNumberInstance(Locale.US).format(- itemStack.field_77994_a));
			drawTooltip(mouseX, mouseY, 0, join(tooltip, "\n"));
		}
		else
		{
			super.func_74184_a( itemStack, mouseX, mouseY );
		}
	}


	@Override
	protected void func_74192_a(Slot s)
	{

		// Network slots are drawn with aeri. The saved renderer is put back after the try/catch,
		// so it is restored even when drawing throws an Exception.
		if ( s instanceof SlotME || s instanceof SlotInaccessableHD )
		{
			// use Render engine for this
			RenderItem savedRenderItem = field_74196_a;
			field_74196_a = aeri;

			// draw inaccessable
			try
			{
				if ( gci instanceof IMENetworkContainer )
				{
					IMENetworkContainer nc = (IMENetworkContainer) gci;
					// Shades the slot grey when the network container reports itself not valid,
					// before the item is drawn over it.
					if ( !nc.isValid() )
					{
						field_73735_i = 100.0f;
						field_74196_a.field_77023_b = 100.0f;
						GL11.glDisable( GL11.GL_LIGHTING );
						func_73734_a( s.field_75223_e, s.field_75221_f, 16 + s.field_75223_e, 16 + s.field_75221_f, 0x66111111 );
						GL11.glEnable( GL11.GL_LIGHTING );
						field_73735_i = 0.0f;
						field_74196_a.field_77023_b = 0.0f;
					}
				}
				((AppEngSlot) s).isDisplay = true;
				super.func_74192_a( s );
			}
			catch (Exception err)
			{
				AppEng.log( "[AppEng] AE prevented crash while drawing slot: " + err.toString() );
			}

			field_74196_a = savedRenderItem;

			return;
		}
		else
		{

			try
			{
				ItemStack stack = s.func_75211_c();
				if ( stack != null && s instanceof AppEngSlot )
				{

					// Validity is worked out once and cached on the slot; later frames reuse Valid
					// or Invalid without testing again.
					if ( ((AppEngSlot) s).isValid == AppEngSlot.hasCalculatedValidness.NotAvailable )
					{
						// Output-like slot types count as valid whatever they hold; other slots
						// must accept the stack.
						boolean isValid = s.func_75214_a( stack ) || s instanceof SlotCraftingTerminal || s instanceof SlotOutput || s instanceof SlotDisabled
								|| s instanceof SlotInaccessable;

						if ( isValid )
						{
							if ( s instanceof SlotValidEncodedPattern )
							{
								try
								{
									// Encoded-pattern slots are stricter: the stack counts only if
									// it is an encoded pattern that can be crafted in the current
									// world, and any exception here leaves it invalid.
									isValid = false;
									IAssemblerPattern ap = Util.getAssemblerPattern( stack );
									if ( ap != null && ap.isEncoded() && ap.isCraftable( field_73882_e.field_71441_e ) )
										isValid = true;
								}
								catch (Exception err)
								{
								}
							}
						}

						((AppEngSlot) s).isValid =  isValid ? AppEngSlot.hasCalculatedValidness.Valid : AppEngSlot.hasCalculatedValidness.Invalid;
					}

					// Invalid contents get a red tint behind the item.
					if ( ((AppEngSlot)s).isValid == AppEngSlot.hasCalculatedValidness.Invalid )
					{
						field_73735_i = 100.0f;
						field_74196_a.field_77023_b = 100.0f;
						GL11.glDisable( GL11.GL_LIGHTING );
						func_73734_a( s.field_75223_e, s.field_75221_f, 16 + s.field_75223_e, 16 + s.field_75221_f, 0x66FF6666 );
						GL11.glEnable( GL11.GL_LIGHTING );
						field_73735_i = 0.0f;
						field_74196_a.field_77023_b = 0.0f;
					}
				}

				if ( s instanceof AppEngSlot )
				{
					((AppEngSlot) s).isDisplay = true;
					super.func_74192_a( s );
				}
				else
				{
					super.func_74192_a( s );
				}
				return;
			}
			catch (Exception err)
			{
				// If an overlay step throws, the slot is still drawn the normal way, so the item
				// stays visible.
				AppEng.log( "[AppEng] AE prevented crash while drawing slot: " + err.toString() );
				super.func_74192_a( s );
				return;
			}
		}
	}

	public AppEngGui(Container container) {
		super(container);
		gci = container;
		aeri = new AppEngRenderItem();
		field_74195_c = 166;
	}

	@Override
	public void func_74191_a(Slot slot, int slotId, int mouseButton, int clickType)
	{
		// Clicks on network and crafting-terminal slots only send a packet built by the container;
		// returning here skips the normal local click handling.
		if ( slot instanceof SlotME && gci instanceof AppEngContainer )
		{
			Packet250CustomPayload pcp = ((AppEngContainer) gci).getSlotMEPacket( (SlotME) slot, mouseButton, clickType );
			if ( pcp != null )
			{
				PacketDispatcher.sendPacketToServer( pcp );
			}
			return;
		}
		else if ( slot instanceof SlotCraftingTerminal && gci instanceof AppEngContainer )
		{
			Packet250CustomPayload pcp = ((AppEngContainer) gci).getSlotCraftPacket( (SlotCraftingTerminal) slot, mouseButton, clickType );
			if ( pcp != null )
			{
				PacketDispatcher.sendPacketToServer( pcp );
			}
			return;
		}
		else if ( Keyboard.isKeyDown( Keyboard.KEY_SPACE ) && AppEngConfiguration.enableSpaceClickMoving && slot instanceof AppEngSlot )
		{
			try
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream data = new DataOutputStream(bytes);
				data.writeInt( AppEngPacketHandlerBase.PACKET_INV_COMMAND ); // ID

				if (slot instanceof SlotPlayerHotBar)
					data.writeByte( 0 ); // Hotbar
				else if (slot instanceof SlotCraftingMatrix)
					data.writeByte( 3 ); // Crafting
				else if (slot instanceof SlotPlayerInv)
					data.writeByte( 1 ); // Player inv
				else if (!(slot instanceof SlotFake)) // Fake slots don't move
					data.writeByte( 2 ); // Other stuff

				Packet250CustomPayload packet = new Packet250CustomPayload("AX2AppEng.net", bytes.toByteArray() );
				packet.field_73287_r = false;

				PacketDispatcher.sendPacketToServer( packet );
			}
			catch (Exception e)
			{
			}
			return;
		}

		super.func_74191_a( slot, slotId, mouseButton, clickType );
	}

	/**
	 * Does nothing here; subclasses can override it.
	 */
	public void networkedUpdate()
	{
	}

}
