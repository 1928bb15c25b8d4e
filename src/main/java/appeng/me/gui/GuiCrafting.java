/*
 * Screen for choosing how many of the item in slot 0 to request. The buttons and digit typing both
 * keep count between 1 and 999999 and mirror it into countField. The Begin button sends the server
 * a custom payload that holds the stack and count as compressed NBT.
 */
package appeng.me.gui;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEngConfiguration;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerCrafting;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiCrafting extends AppEngGui {

	public GuiCrafting(InventoryPlayer inventoryPlayer, IGridTileEntity te) {
		super(new ContainerCrafting(inventoryPlayer, te, null));
		field_74195_c = 107; // GUI.Proper Size
	}

	/**
	 * count starts at 1. Every path that changes it clamps it to the range 1 to 999999.
	 */
	int count = 1;

	private GuiButton up1;
	private GuiButton up10;
	private GuiButton up64;

	private GuiButton down1;
	private GuiButton down10;
	private GuiButton down64;

	private GuiButton request;

	private GuiTextField countField;

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();

		countField = new GuiTextField(field_73886_k, 12, 56, 59,
				field_73886_k.field_78288_b);

		countField.func_73804_f(15);
		countField.func_73786_a(false);
		countField.func_73790_e(false);
		countField.func_73794_g(0xffffff);
		countField.func_73790_e(true);
		countField.func_73805_d(false);

		countField.func_73796_b(true);
		countField.func_73782_a(Integer.toString(count));

		// All seven buttons share id 1 and one placeholder position. Clicks are matched by
		// reference, and the positions are set in the background draw.
		field_73887_h.add(up1 = new GuiButton(1, 238, 94, 42, 20, "+1"));
		field_73887_h.add(up10 = new GuiButton(1, 238, 94, 42, 20, "+10"));
		field_73887_h.add(up64 = new GuiButton(1, 238, 94, 42, 20, "+64"));

		field_73887_h.add(down1 = new GuiButton(1, 238, 94, 42, 20, "-1"));
		field_73887_h.add(down10 = new GuiButton(1, 238, 94, 42, 20, "-10"));
		field_73887_h.add(down64 = new GuiButton(1, 238, 94, 42, 20, "-64"));

		field_73887_h.add(request = new GuiButton(1, 238, 94, 42, 20,
				StatCollector.func_74838_a("AppEng.Gui.Begin")));
	}

	@Override
	protected void func_73875_a(GuiButton btn) {
		if (btn == up1)
			count++;

		if (btn == up10)
			count += count == 1 ? 9 : 10;

		if (btn == up64)
			count += count == 1 ? 63 : 64;

		if (btn == down1)
			count--;

		if (btn == down10)
			count -= 10;

		if (btn == down64)
			count -= 64;

		// The clamp runs after every click, so -64 from a count of 5 gives 1.
		if (count < 1)
			count = 1;

		if (count > 999999)
			count = 999999;

		countField.func_73782_a(Integer.toString(count));

		// Payload layout: the request id, an entry count of 1, the byte length, then compressed
		// NBT holding the item tag "#0" and the count "C0".
		if (btn == request) { // send request
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(bytes);

			try {
				data.writeInt(AppEngPacketHandlerBase.PACKET_REQUEST);
				data.writeInt(1); // 1 item in hash map!

				NBTTagCompound c = new NBTTagCompound();
				NBTTagCompound i = new NBTTagCompound();

				int isSize = 0;
				ItemStack is = ((Slot) gci.field_75151_b.get(0)).func_75211_c();
				// With slot 0 empty, an empty item tag and a count of 0 are sent.
				if (is != null) {
					is.field_77994_a = count;
					isSize = is.field_77994_a;
					is.func_77955_b(i);
				}

				c.func_74766_a("#0", i);
				c.func_74768_a("C0", isSize);

				byte[] byteData = CompressedStreamTools.func_74798_a(c);
				data.writeInt(byteData.length);
				data.write(byteData);
			} catch (IOException e) {
			}

			Packet250CustomPayload packet = new Packet250CustomPayload(
					"AX2AppEng.net", bytes.toByteArray());
			packet.field_73287_r = false;
			PacketDispatcher.sendPacketToServer(packet);
		}
	}

	protected void func_74189_g(int mouseX, int mouseY) {
		field_73886_k.func_78276_b(StatCollector.func_74838_a("AppEng.Gui.Crafting"), 8, 6,
				4210752);
		countField.func_73795_f();
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) {

		if (func_82319_a(keyCode))
			return;

		// Only backspace and digits go to the text field. Any other key falls through to the
		// default handling.
		if (typedChar == '\b' || Character.isDigit(typedChar)) {
			if (countField.func_73802_a(typedChar, keyCode)) {

				try {
					// Text that does not parse leaves count unchanged. The field is rewritten only
					// when clamping down from above 999999.
					count = Integer.valueOf(countField.func_73781_b());
				} catch (Exception err) {
				}

				if (count < 1)
					count = 1;

				if (count > 999999) {
					count = 999999;
					countField.func_73782_a("" + count);
				}

				return;
			}
		}

		super.func_73869_a(typedChar, keyCode);
	}

	protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {

		bindTexture(AppEngConfiguration.GfxPath("guis/crafting.png"));
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;

		// The buttons form three columns at x offsets 19, 69 and 119. The plus row is at y+26 and
		// the minus row at y+76.
		up1.field_73746_c = x + 65 - 46;
		up1.field_73743_d = y + 8 + 18;
		up10.field_73746_c = x + 115 - 46;
		up10.field_73743_d = y + 8 + 18;
		up64.field_73746_c = x + 165 - 46;
		up64.field_73743_d = y + 8 + 18;
		down1.field_73746_c = x + 65 - 46;
		down1.field_73743_d = y + 58 + 18;
		down10.field_73746_c = x + 115 - 46;
		down10.field_73743_d = y + 58 + 18;
		down64.field_73746_c = x + 165 - 46;
		down64.field_73743_d = y + 58 + 18;
		request.field_73746_c = x + 120;
		request.field_73743_d = y + 51;

		func_73729_b(x, y, 0, 0, field_74194_b, field_74195_c);
	}

}
