/*
 * Abstract base for screens that page through content, adding next and previous buttons whose
 * clicks send a page-change packet to the server on the "AX2AppEng.net" channel. When the screen
 * initialises, it sends a second packet type asking the server for the current page number. Each
 * packet is built by writing ints into an in-memory stream.
 */
package appeng.gui;

import appeng.common.network.AppEngPacketHandlerBase;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.inventory.Container;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.util.StatCollector;

public abstract class AppEngPagedGui extends AppEngGui {

    public GuiButton next;
    public GuiButton prev;

    public int pageNumber = 0;
    public int maxPages = 0;

    public static String previousPage;

    @Override
    protected void func_73875_a(GuiButton btn) {

        super.func_73875_a(btn);

        try {

            // The two buttons are told apart by object reference, not by id, since both are
            // created with id 1 below.
            if (btn == next) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);

                data.writeInt(AppEngPacketHandlerBase.PACKET_CHANGE_PAGE);
                // The int after the packet type is the page step: 1 for next here, -1 for previous
                // below.
                data.writeInt(1);

                Packet250CustomPayload payload = new Packet250CustomPayload("AX2AppEng.net", bytes.toByteArray());
                payload.field_73287_r = false;
                PacketDispatcher.sendPacketToServer(payload);
            }

            if (btn == prev) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);

                data.writeInt(AppEngPacketHandlerBase.PACKET_CHANGE_PAGE);
                data.writeInt(-1);

                Packet250CustomPayload payload = new Packet250CustomPayload("AX2AppEng.net", bytes.toByteArray());
                payload.field_73287_r = false;
                PacketDispatcher.sendPacketToServer(payload);
            }

        } catch (IOException e) {
        }
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // The buttons are recreated and added on each call to this method, and the references
        // stored in next and prev are what the click handler compares against.
        this.field_73887_h.add(next = new GuiButton(1, 238, 94, 42, 20, StatCollector.func_74838_a("AppEng.GuiButtons.Next")));
        this.field_73887_h.add(prev = new GuiButton(1, 238, 94, 42, 20, StatCollector.func_74838_a("AppEng.GuiButtons.Prev")));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);

        try {
            // The page-number request carries only its packet type int, with no further data.
            data.writeInt(AppEngPacketHandlerBase.PACKET_UPDATE_PAGENUM);
            Packet250CustomPayload pl = new Packet250CustomPayload("AX2AppEng.net", bytes.toByteArray());
            pl.field_73287_r = false;
            PacketDispatcher.sendPacketToServer(pl);
        } catch (IOException e) {
        }
    }

    public AppEngPagedGui(Container container) {
        super(container);
    }

}
