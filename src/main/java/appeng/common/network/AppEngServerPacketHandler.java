/*
 * Decodes client-to-server custom payloads by reading a leading int type, then running the block
 * guarded by the matching type constant. Most blocks look up the sender's open container and act
 * only if it is of the expected kind. They keep reading the same DataInputStream for the rest of
 * the payload, while three pass the whole packet to the container's own handler. Replies go back
 * through PacketDispatcher, either as a small page-position packet or as the container's own data
 * packets. Most blocks swallow their exceptions, so a malformed payload is dropped without a
 * reply.
 */
package appeng.common.network;

import appeng.api.TileRef;
import appeng.api.Util;
import appeng.api.WorldCoord;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.base.AppEngTile;
import appeng.gui.AppEngContainer;
import appeng.gui.AppEngGuiHandler;
import appeng.gui.ContainerNull;
import appeng.interfaces.IMENetworkContainer;
import appeng.me.CellInventoryHandler;
import appeng.me.MEInventoryUtil;
import appeng.me.container.ContainerAssembler;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.container.ContainerPatternEncoder;
import appeng.me.container.ContainerPreformatter;
import appeng.me.container.ContainerTerminal;
import appeng.me.crafting.AssemblerCluster;
import appeng.me.tile.TileAssembler;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingTerminal;
import appeng.me.tile.TilePreformatter;
import appeng.slot.AppEngSlot;
import appeng.slot.ISlotPlayerSide;
import appeng.slot.SlotCraftingMatrix;
import appeng.slot.SlotFake;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.util.ItemList;
import appeng.util.Platform;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;

/**
 * handles client to server network messages.
 * 
 */
public final class AppEngServerPacketHandler extends AppEngPacketHandlerBase implements IPacketHandler {

    // only the player whose open screen is this tile's may press its buttons or change its settings
    private static boolean isViewing(EntityPlayerMP pmp, TileEntity te)
    {
        // Compares by identity, so the check fails if the player has a vanilla container open or
        // is viewing a different tile.
        return pmp.field_71070_bA instanceof AppEngContainer && ((AppEngContainer) pmp.field_71070_bA).getTile() == te;
    }

    /**
     * Each block below tests packetType independently and reads only the fields its own message
     * carries.
     */
    @Override
    public void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player)
    {

        // Every block reads from this one stream in order, so each must consume fields in exactly
        // the sequence the client wrote them.
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c));
        // This initial value is never acted on: if the type read fails, the method returns before
        // any block runs.
        int packetType = -1;

        try {
            // A payload shorter than four bytes throws here and the whole packet is ignored.
            packetType = stream.readInt();
        } catch (IOException e) {
            return;
        }

        // clear slot
        if ( packetType == PACKET_INV_COMMAND )
        {
            EntityPlayerMP pmp = (EntityPlayerMP) player;
            Container c = pmp.field_71070_bA;

            if ( c != null && c instanceof AppEngContainer )
            {
                AppEngContainer aec = (AppEngContainer) c;

                try {
                    // Target selector: 0 sweeps hotbar slots, 1 main player-inventory slots, 2 the
                    // container's real non-player slots, and 3 crafting-grid slots. Any other
                    // value matches no slot and changes nothing.
                    byte target = stream.readByte ();

                    // Slots are quick-moved one at a time in list order, so where items land
                    // depends on the container's quick-move rules and on earlier moves in the same
                    // loop.
                    for (Object s : aec.field_75151_b)
                    {
                        if ( s instanceof AppEngSlot )
                        {
                            AppEngSlot x = (AppEngSlot) s;
                            if ( target == 0 && s instanceof SlotPlayerHotBar )
                            {
                                aec.forceUpdate = true;
                                aec.func_82846_b(pmp, x.field_75222_d); // quick move!
                            }
                            else if ( target == 1 && s instanceof SlotPlayerInv )
                            {
                                aec.forceUpdate = true;
                                aec.func_82846_b(pmp, x.field_75222_d); // quick move!
                            }
                            else if ( target == 2 && (!(x instanceof SlotFake) && !(s instanceof ISlotPlayerSide)) )
                            {
                                aec.forceUpdate = true;
                                aec.func_82846_b(pmp, x.field_75222_d); // quick move!
                            }
                            else if ( target == 3 && s instanceof SlotCraftingMatrix )
                            {
                                aec.forceUpdate = true;
                                aec.func_82846_b(pmp, x.field_75222_d); // quick move!
                            }
                        }
                    }

                } catch (IOException e) {
                }

            }

        }

        //  job list update offsetter updater or w/e.
        if ( packetType == PACKET_UPDATE_PAGENUM )
        {
            // The catch-all around this block means a failed cast or missing cluster drops the
            // request with no reply.
            try {

                EntityPlayerMP pmp = (EntityPlayerMP) player;
                Container c = pmp.field_71070_bA;

                if ( c != null && c instanceof ContainerAssembler )
                {
                    ContainerAssembler ca = (ContainerAssembler) c;
                    // Assumes an assembler container's tile is a TileAssembler; any other tile
                    // throws into the catch-all below.
                    TileAssembler ta = (TileAssembler) ca.getTile();

                    if ( ta != null )
                    {
                        AssemblerCluster ac = (AssemblerCluster) ta.getCluster();

                        // Stays -1 if the tile is not in its cluster's list. The loop never
                        // breaks, so on duplicates the last index wins. With assemblers [A, B, C]
                        // and the player on B, the reply carries offset 1 and size 3.
                        int offset = -1;
                        int ox=0;
                        for (TileRef x : (List<TileRef>) ac.Assemblers)
                        {
                            if ( x.getTile() == ta )
                                offset = ox;
                            ox++;
                        }

                        // The reply is three ints in order: type, current index and total count.
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        DataOutputStream data = new DataOutputStream(bytes);

                        try
                        {
                            data.writeInt(PACKET_UPDATE_PAGENUM);
                            data.writeInt(offset);
                            data.writeInt(ac.Assemblers.size());

                            Packet250CustomPayload pl = new Packet250CustomPayload("AX2AppEng.net", bytes.toByteArray());
                            pl.field_73287_r = false;
                            PacketDispatcher.sendPacketToPlayer(pl, player);

                        }
                        catch (IOException e)
                        {
                        }
                    }
                }

                // Same reply for the crafting monitor, but the position is found by item match
                // against the job held in slot 0 of JobItem, not by tile identity.
                if ( c != null && c instanceof ContainerCraftingMonitor )
                {
                    ContainerCraftingMonitor ca = (ContainerCraftingMonitor) c;
                    TileController tc = ca.tc;

                    if ( tc != null )
                    {
                        List jobs = tc.getJobList();

                        int offset = -1;
                        int ox=0;
                        // With jobs [P, Q, R] and Q in JobItem, the reply is offset 1 and size 3;
                        // if no job matches, offset stays -1.
                        for (ItemStack x : (List<ItemStack>)jobs)
                        {
                            if ( Platform.isSameItem(x, ca.JobItem.func_70301_a(0) ) )
                                offset = ox;
                            ox++;
                        }

                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        DataOutputStream data = new DataOutputStream(bytes);

                        try
                        {
                            data.writeInt(PACKET_UPDATE_PAGENUM);
                            data.writeInt(offset);
                            data.writeInt(jobs.size());

                            Packet250CustomPayload pl = new Packet250CustomPayload("AX2AppEng.net", bytes.toByteArray());
                            pl.field_73287_r = false;
                            PacketDispatcher.sendPacketToPlayer(pl, player);

                        }
                        catch (IOException e)
                        {
                        }

                        // Runs after the page packet is sent, so the monitor's own contents are
                        // refreshed as well.
                        ca.updateClient();
                    }
                }
            }
            catch (Exception e)
            {
            }
        }

        // job offset
        if ( packetType == PACKET_CHANGE_PAGE )
        {
            // The client sends a signed step that is added to the current index, and the result
            // wraps at both ends.
            try {

                EntityPlayerMP pmp = (EntityPlayerMP) player;
                Container c = pmp.field_71070_bA;

                if ( c != null && c instanceof ContainerAssembler )
                {
                    ContainerAssembler ca = (ContainerAssembler) c;
                    TileAssembler ta = (TileAssembler) ca.getTile();

                    if ( ta != null )
                    {
                        AssemblerCluster ac = (AssemblerCluster) ta.getCluster();

                        int offset = -1;
                        int ox=0;
                        for (TileRef x : (List<TileRef>) ac.Assemblers)
                        {
                            if ( x.getTile() == ta )
                                offset = ox;
                            ox++;
                        }

                        // With 3 assemblers, index 2 plus step +1 gives 3, which wraps to 0. Index
                        // 0 plus step -1 gives -1, which becomes 2. Any negative result becomes
                        // the last index and any result past the end becomes 0, so large steps are
                        // not taken modulo the size.
                        offset += stream.readInt();

                        if ( offset < 0 ) offset = ac.Assemblers.size()-1;
                        if ( offset >= ac.Assemblers.size() ) offset = 0;

                        TileAssembler nta = ac.getAssembler(offset);
                        // Opening the assembler GUI at the chosen tile's coordinates replaces the
                        // current container with one for that assembler.
                        pmp.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_ASSEMBLERMB, pmp.field_70170_p, nta.field_70329_l, nta.field_70330_m, nta.field_70327_n);
                    }
                }

                if ( c != null && c instanceof ContainerCraftingMonitor )
                {
                    ContainerCraftingMonitor ca = (ContainerCraftingMonitor) c;
                    TileController tc = ca.tc;

                    if ( tc != null )
                    {
                        List jobs = tc.getJobList();

                        int offset = -1;
                        int ox=0;
                        for (ItemStack x : (List<ItemStack>)jobs)
                        {
                            if ( Platform.isSameItem(x, ca.JobItem.func_70301_a(0) ) )
                                offset = ox;
                            ox++;
                        }

                        offset += stream.readInt();

                        // With an empty job list both tests fire, leaving 0, and the get below
                        // throws. The catch-all swallows that, so nothing changes.
                        if ( offset < 0 ) offset = jobs.size()-1;
                        if ( offset >= jobs.size() ) offset = 0;

                        ItemStack job = (ItemStack) jobs.get(offset);
                        // Later page lookups match against this slot, so the next request finds
                        // the newly chosen job's index.
                        ca.JobItem.func_70299_a(0, job);
                        ca.updateClient();
                    }
                }
            }
            catch (Exception e)
            {
            }
        }


        // real crafting
        if ( packetType == PACKET_NEI_RECIPE )
        {
            // Fills the crafting terminal's grid from the network to match a recipe the client
            // sent as one NBT compound with the nine stacks under keys "#0" to "#8".
            try {
                EntityPlayerMP pmp = (EntityPlayerMP) player;
                Container con = pmp.field_71070_bA;

                if ( con != null && con instanceof ContainerTerminal )
                {
                    TileEntity te = ((ContainerTerminal) con).myTE;
                    if ( te instanceof TileCraftingTerminal )
                    {
                        IGridInterface grid = ((TileCraftingTerminal) te).getGrid();
                        if ( grid != null )
                        {
                            IMEInventory inv = grid.getCellArray();
                            MEInventoryUtil util = new MEInventoryUtil(inv);
                            IInventory craftMatrix = ((TileCraftingTerminal) te).craftMatrix;

                            NBTTagCompound recipe = CompressedStreamTools.func_74796_a(stream);

                            if ( inv != null && util != null && recipe != null )
                            {
                                // A scratch 3x3 grid on a ContainerNull holds the requested
                                // layout, so recipe lookup runs without touching the real grid.
                                InventoryCrafting ic = new InventoryCrafting(new ContainerNull(), 3, 3);

                                // load up object with what was requested.
                                for (int x = 0; x < 9; x++)
                                {
                                    ic.func_70299_a(x, ItemStack.func_77949_a(recipe.func_74775_l("#" + x)));
                                }

                                IRecipe r = Platform.findMatchingRecipe(ic, pmp.field_70170_p);

                                if ( r != null )
                                {
                                    // The result is needed only as a non-null check here, and is
                                    // then passed on to each extraction call.
                                    ItemStack is = r.func_77572_b(ic); // getCraftingResult( ic );
                                    if ( is != null )
                                    {
                                        // Whatever a slot already holds is first handed to
                                        // Platform.addItems, and that call's return value replaces
                                        // it. Only a slot left empty, with a requested item and a
                                        // positive one-unit power draw, is refilled by extracting
                                        // from the network. For example, a slot of planks the
                                        // network fully takes can be refilled; if some planks come
                                        // back, the slot stays occupied and nothing is extracted.
                                        for (int x = 0; x < craftMatrix.func_70302_i_(); x++)
                                        {
                                            ItemStack PatternItem = ic.func_70301_a(x);
                                            if ( craftMatrix.func_70301_a(x) != null )
                                                craftMatrix.func_70299_a(x, Platform.addItems(inv, craftMatrix.func_70301_a(x)));
                                            // The power draw is evaluated last, so no power is
                                            // spent on slots that stay occupied or need nothing.
                                            if ( PatternItem != null && craftMatrix.func_70301_a(x) == null && grid.usePowerForAddition(1, 1) > 0 )
                                                craftMatrix.func_70299_a(x, util.extractItemsByRecipe(pmp.field_70170_p, r, is, ic, PatternItem, x));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (IOException e)
            {
            }
        }

        // button on a a tile entity.
        if ( packetType == PACKET_ACTION_TILE )
        {
            try {
                EntityPlayerMP pmp = (EntityPlayerMP) player;

                // The tile position comes from the client; the tile is only acted on if the
                // player's open container belongs to that very tile.
                int x = stream.readInt();
                int y = stream.readInt();
                int z = stream.readInt();

                TileEntity te = pmp.field_70170_p.func_72796_p(x, y, z);

                // The action id is read next, and the remaining stream goes to the tile's
                // actionHandler to read its own arguments.
                if ( te != null && te instanceof AppEngTile && isViewing( pmp, te ) )
                {
                    ((AppEngTile) te).actionHandler(pmp, stream.readInt(), stream);
                }
            }
            catch (IOException e)
            {
            }
        }

        // configurable tile settings...
        if ( packetType == PACKET_CONFIGURE_TILE )
        {
            try {
                EntityPlayerMP pmp = (EntityPlayerMP) player;

                int x = stream.readInt();
                int y = stream.readInt();
                int z = stream.readInt();

                TileEntity te = pmp.field_70170_p.func_72796_p(x, y, z);

                if ( te != null && te instanceof IConfigureableTile && isViewing( pmp, te ) )
                {
                    // After the position come the name length, the value length, and then the two
                    // UTF-8 byte runs.
                    int ln = stream.readInt();
                    int lv = stream.readInt();
                    // The long sum keeps two large lengths from overflowing int, and available()
                    // caps them at what the payload still holds. For example, lengths 4 and 6 need
                    // at least 10 bytes left.
                    if ( ln < 0 || lv < 0 || ln + (long) lv > stream.available() )
                        throw new IOException( "bad lengths" );

                    byte bn[] = new byte[ln];
                    byte bv[] = new byte[lv];
                    // Each read is satisfied in full, because the array-backed stream returns
                    // every requested byte that is available and the check above guaranteed they
                    // are.
                    stream.read(bn, 0, ln);
                    stream.read(bv, 0, lv);

                    String name = new String(bn, "UTF8");
                    String value = new String(bv, "UTF8");

                    ((IConfigureableTile) te).setConfiguration(name, value);

                    // force send update!
                    te.field_70331_k.func_72845_h(te.field_70329_l, te.field_70330_m, te.field_70327_n);
                }

            }
            catch (IOException e)
            {
            }
        }

        // crafting request from crafting cpu!
        if ( packetType == PACKET_REQUEST )
        {
            // Each requested item is a length-prefixed compressed NBT blob. It holds the stack
            // under "#"+x and its count under "C"+x, where x is the item's position in the batch.
            EntityPlayerMP pmp = (EntityPlayerMP) player;
            Container con = pmp.field_71070_bA;

            if ( con != null && con instanceof AppEngContainer )
            {
                try {
                    int Items = stream.readInt();
                    for (int x = 0; x < Items; x++)
                    {
                        int byteDataLength = stream.readInt();
                        // Rejects negative lengths and lengths beyond the remaining payload before
                        // any array is allocated.
                        if ( byteDataLength < 0 || byteDataLength > stream.available() )
                            throw new IOException( "bad length" );
                        byte[] byteData = new byte[byteDataLength];
                        stream.read(byteData, 0, byteDataLength);
                        NBTTagCompound c = CompressedStreamTools.func_74792_a(byteData);

                        int isSize = c.func_74762_e("C" + x);
                        ItemStack is = ItemStack.func_77949_a(c.func_74775_l("#" + x));
                        // The count from "C"+x overrides whatever size the stack compound itself
                        // carried.
                        is.field_77994_a = isSize;

                        // con was read before the loop, so every item takes its tile from the
                        // container that was open when the packet arrived.
                        TileEntity te = ((AppEngContainer) con).getTile();
                        if ( te instanceof IGridTileEntity )
                        {
                            IGridTileEntity tc = (IGridTileEntity) te;
                            IGridInterface gi = tc.getGrid();
                            if ( gi != null )
                            {
                                WorldCoord wc = tc.getLocation();

                                gi.craftingRequest(is, true, true); // add on tab!

                                // After each request the player is sent back to a terminal screen
                                // at the tile's location. The screen type depends on whether the
                                // tile is a crafting terminal.
                                if ( tc instanceof TileCraftingTerminal )
                                    pmp.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_CRAFTING_TERMINAL_RETURN, pmp.field_70170_p, wc.x, wc.y, wc.z);
                                else
                                    pmp.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_TERMINAL_RETURN, pmp.field_70170_p, wc.x, wc.y, wc.z);

                                // The player is registered as a viewer of the grid after the
                                // terminal reopens.
                                gi.addViewingPlayer(pmp);
                            }
                        }
                    }
                }
                catch (IOException e)
                {
                }
                catch (AppEngTileMissingException e)
                {
                    // ignored
                }

            }
        }

        // crafting slot update.
        if ( packetType == PACKET_CLICK_CRAFTME )
        {
            EntityPlayerMP pmp = (EntityPlayerMP) player;
            Container c = pmp.field_71070_bA;

            // The whole packet rather than the stream is handed over, so the container reads the
            // payload itself.
            if ( c != null && c instanceof AppEngContainer )
                ((AppEngContainer) c).handleCraftPacket(pmp, packet);
        }

        // slot (crafting only?).
        if ( packetType == PACKET_CLICK_SLOTCRAFT )
        {
            EntityPlayerMP pmp = (EntityPlayerMP) player;
            Container c = pmp.field_71070_bA;

            if ( c != null && c instanceof AppEngContainer )
            {
                ((AppEngContainer) c).handleSlotCraftPacket(packet);

                // Collects every slot's current stack after the container handled the packet and
                // pushes the full list to the player, so the client's slots match the server.
                ArrayList list = new ArrayList();

                for (int i = 0; i < pmp.field_71070_bA.field_75151_b.size(); ++i)
                {
                    list.add(((Slot) pmp.field_71070_bA.field_75151_b.get(i)).func_75211_c());
                }

                pmp.func_71110_a(pmp.field_71070_bA, list);
            }
        }

        // slot update.
        if ( packetType == PACKET_CLICK_SLOTME )
        {
            EntityPlayerMP pmp = (EntityPlayerMP) player;
            Container c = pmp.field_71070_bA;

            if ( c != null && c instanceof AppEngContainer )
            {
                ((AppEngContainer) c).handleSlotMEPacket(packet);

                // Same full-slot resend as the crafting-slot block, run after the container
                // handles the ME slot packet.
                ArrayList list = new ArrayList();

                for (int i = 0; i < pmp.field_71070_bA.field_75151_b.size(); ++i)
                {
                    list.add(((Slot) pmp.field_71070_bA.field_75151_b.get(i)).func_75211_c());
                }

                pmp.func_71110_a(pmp.field_71070_bA, list);
            }
        }

        // container network tile update request.
        if ( packetType == PACKET_NMEIINV )
        {
            Container c = ((EntityPlayerMP) player).field_71070_bA;

            // grid update code.
            if ( c != null && c instanceof IMENetworkContainer )
            {
                try {
                    // Read only to step past it; the mode string that follows must be the exact
                    // name of a ViewItems constant.
                    stream.readInt(); // size.

                    // An unknown name makes valueOf throw, and the catch keeps the previous mode;
                    // the update and resend below still run.
                    String Mode = stream.readUTF();
                    ((IMENetworkContainer) c).GetNetworkIME().requestItems = AppEngConfiguration.ViewItems.valueOf(Mode);
                }
                catch (Exception e)
                {
                }

                ((IMENetworkContainer) c).GetNetworkIME().update();

                // update() runs first, so the packets returned here are built from fresh data;
                // each is sent on its own.
                for (Packet250CustomPayload p : (List<Packet250CustomPayload>) ((IMENetworkContainer) c).GetNetworkIME().getDataPacket())
                {
                    PacketDispatcher.sendPacketToPlayer(p, player);
                }
            }
        }

        // basic cell preformatting/naming update.
        if ( packetType == PACKET_ENCODE_PREFORMATTER )
        {
            try {
                EntityPlayerMP p = (EntityPlayerMP) player;
                if ( p.field_71070_bA instanceof ContainerPreformatter )
                {
                    ContainerPreformatter c = (ContainerPreformatter) p.field_71070_bA;
                    ItemStack cell = c.tileEntity.cellinv.func_70301_a(0);

                    int size;
                    size = stream.readInt();
                    // Rejects a negative or oversized name length before allocating the buffer.
                    if ( size < 0 || size > stream.available() )
                        throw new IOException( "bad length" );
                    byte n[] = new byte[size];
                    stream.read(n, 0, size);
                    String name = new String(n, "UTF-8");

                    // With a basic cell in slot 0, the cell gets the preformatter's listed item
                    // types, the name and the fuzzy flag. Without one, the type list is emptied
                    // instead and the client refreshed.
                    if ( cell != null && Util.isBasicCell(cell) )
                    {
                        IMEInventoryHandler sc = (CellInventoryHandler) Util.getBasicCell(cell);
                        if ( sc != null )
                        {
                            sc.setPreformattedItems( c.tileEntity.types.getIMEI().getAvailableItems(new ItemList()) );
                            sc.setName(name);
                            sc.setFuzzyPreformatted(c.tileEntity.mMode == TilePreformatter.MatchingMode.Fuzzy);
                            // Marks the cell inventory changed, then resends container slot 0 with
                            // the modified cell.
                            c.tileEntity.cellinv.func_70296_d();
                            p.func_71111_a(c, 0, cell);
                        }
                    }
                    else
                    {
                        for (int x = 0; x < c.tileEntity.types.func_70302_i_(); x++)
                            c.tileEntity.types.func_70299_a(x, null);
                        c.updateClient();
                    }
                }
            }
            catch (Exception e)
            {
            }
        }

        // Remove Job
        if ( packetType == PACKET_CANCEL_CRAFTING )
        {
            try {
                EntityPlayerMP p = (EntityPlayerMP) player;
                if ( p.field_71070_bA instanceof ContainerCraftingMonitor )
                {
                    ContainerCraftingMonitor c = (ContainerCraftingMonitor) p.field_71070_bA;

                    // Assumes the monitor's tile is a grid tile; a failed cast lands in the catch
                    // below, which prints the stack trace.
                    IGridTileEntity gte = (IGridTileEntity) c.getTile();

                    if ( null != gte.getGrid() )
                    {
                        TileController tc = (TileController) gte.getGrid().getController();
                        if ( tc != null )
                        {
                            NBTTagCompound X;
                            // One NBT compound carries the job stack under "A" and the sub-job
                            // stack under "B"; both are decoded and passed to the controller.
                            X = CompressedStreamTools.func_74796_a(stream);

                            NBTTagCompound Job = X.func_74775_l("A");
                            NBTTagCompound SubJob = X.func_74775_l("B");

                            tc.cancelJob(ItemStack.func_77949_a(Job), ItemStack.func_77949_a(SubJob));
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Clear pattern
        if ( packetType == PACKET_ENCODE_CLEAR )
        {
            try {
                EntityPlayerMP p = (EntityPlayerMP) player;
                if ( p.field_71070_bA instanceof ContainerPatternEncoder )
                {
                    ContainerPatternEncoder c = (ContainerPatternEncoder) p.field_71070_bA;
                    // No payload is read beyond the type; the encoder's tile clears its
                    // configuration.
                    c.getTile().clearConfig();
                }
            }
            catch (Exception e)
            {
            }
        }

        // pulse tile
        if ( packetType == PACKET_ENCODE_ASSEMBLER )
        {
            try {
                EntityPlayerMP p = (EntityPlayerMP) player;
                if ( p.field_71070_bA instanceof ContainerPatternEncoder )
                {
                    ContainerPatternEncoder c = (ContainerPatternEncoder) p.field_71070_bA;
                    // Only the type is read; the pattern encoder's tile does the work in
                    // pulseRedStone.
                    c.getTile().pulseRedStone();
                }
            }
            catch (Exception e)
            {
            }
        }
    }
}
