/*
 * Base class for the mod's tile entities, covering load and unload, redstone input tracking,
 * rotation mapping and network packets. On load the tile is handed to the client or server tick
 * object's TriggerInit. init marks it loaded, joins the IC2 energy net when that proxy exists,
 * posts GridTileLoadEvent for grid tiles and reads the redstone input; terminate undoes the
 * energy-net step on chunk unload, func_70313_j or breakBlock. While loaded, the final tick method
 * refreshes players' open containers bound to this tile and throttles the block updates requested
 * through markForUpdate. On the server, getDescriptionPacket builds a position-tagged tile packet,
 * and on the client sendAction sends a position-tagged action packet to the server.
 */
package appeng.common.base;

import appeng.api.WorldCoord;
import appeng.api.events.GridTileLoadEvent;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.IInventoryNotifyable;
import appeng.common.grid.MEGridEvents;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.common.network.IAppEngNetworkTile;
import appeng.gui.AppEngContainer;
import appeng.interfaces.IBulkNetworkTile;
import appeng.interfaces.InvOperation;
import appeng.me.tile.IInternalInventory;
import appeng.util.Platform;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

import powercrystals.minefactoryreloaded.api.rednet.IConnectableRedNet;
import powercrystals.minefactoryreloaded.api.rednet.RedNetConnectionType;

/**
 * All the tiles in AE derive from this core, its designed to provide basic
 * functionality that is commonly used withour imposing on how the block works.
 */
public abstract class AppEngTile extends TileEntity implements IConnectableRedNet, IInventoryNotifyable
{

    /**
     * True between a successful init and terminate; it blocks a second init, gates the tick body
     * and keeps the teardown paths from running twice.
     */
    protected boolean isLoaded = false;
    /**
     * Last redstone input seen, written only by updateRSState.
     */
    private boolean hasRedstone = false;
    /**
     * Owner name, empty until setOwner or an NBT read, stored under the "owner" key.
     */
    private String Owner = "";

    public World getWorld() {
        return field_70331_k;
    }

    /**
     * Maps the rotation byte to a direction: 0 SOUTH, 1 WEST, 2 NORTH, 3 EAST, 4 UP, 5 DOWN, and
     * any other value to UNKNOWN; getAERotationFromDirection is its inverse.
     */
    public ForgeDirection getDirectionFromAERotation(byte Forward)
    {
        switch ( Forward )
        {
            case 0:
                return ForgeDirection.SOUTH;
            case 1:
                return ForgeDirection.WEST;
            case 2:
                return ForgeDirection.NORTH;
            case 3:
                return ForgeDirection.EAST;
            case 4:
                return ForgeDirection.UP;
            case 5:
                return ForgeDirection.DOWN;
            default:
                return ForgeDirection.UNKNOWN;
        }
    }

    /**
     * Inverse of getDirectionFromAERotation; UNKNOWN gives -1, which maps back to UNKNOWN.
     */
    public byte getAERotationFromDirection(ForgeDirection Forward)
    {
        switch ( Forward )
        {
            case SOUTH:
                return 0;
            case WEST:
                return 1;
            case NORTH:
                return 2;
            case EAST:
                return 3;
            case UP:
                return 4;
            case DOWN:
                return 5;
            default:
                return -1;
        }
    }

    /**
     * Gives 4 or 5 when vertical facing is allowed and field_70125_A is past ±65, otherwise one of
     * 0..3 taken from field_70177_z.
     */
    public byte getAERotationFromLivingEntity(EntityLiving entityLiving, boolean allowUpAndDown)
    {
        // Both bounds are strict, so exactly 65.0 or -65.0 falls through to the horizontal result.
        if ( entityLiving.field_70125_A > 65.0F && allowUpAndDown )
            return 4;

        if ( entityLiving.field_70125_A < -65.0F && allowUpAndDown )
            return 5;

        // Scaling by 4/360 makes a quarter turn one step, the 2.5 offset centres and shifts it,
        // and masking with 3 wraps negative or large values into 0..3. Examples: 0 gives
        // floor(2.5)=2 (NORTH), 90 gives floor(3.5)=3 (EAST), -90 gives floor(1.5)=1 (WEST).
        return (byte) (MathHelper.func_76128_c( (entityLiving.field_70177_z * 4.0F) / 360.0F + 2.5D ) & 3);
    }

    /**
     * Normally when the player places a game block the block is rotated to face that player, with this
     * we can simulate that behavior.
     * 
     * @param entityLiving - entity that should be orientated
     * @param allowUpAndDown - set to false if you always want normal North,South,East,West
     * @return rotated game facing direction
     */
    public ForgeDirection getOrientationFromLivingEntity(EntityLiving entityLiving, boolean allowUpAndDown)
    {
        return getDirectionFromAERotation( getAERotationFromLivingEntity( entityLiving, allowUpAndDown ) );
    }

    /**
     * Final, so subclasses choose ticking only through requiresTickingUpdates.
     */
    @Override
    public final boolean canUpdate()
    {
        return requiresTickingUpdates();
    }

    /**
     * After the superclass call, a tile not yet loaded is passed to TriggerInit on the client or
     * server tick object, chosen by Platform.isClient; onChunkLoad does the same.
     */
    @Override
    public void func_70312_q()
    {
        super.func_70312_q();

        if ( !isLoaded )
            if ( Platform.isClient() )
                AppEng.AEGenericTick_client.TriggerInit( this );
            else
                AppEng.AEGenericTick_server.TriggerInit( this );
    }

    // when false the game does not tick this tile, and markForUpdate sends block updates immediately.
    public boolean requiresTickingUpdates()
    {
        return true;
    }

    // last known redstone input state.
    protected boolean getRedstoneState()
    {
        return hasRedstone;
    }

    /**
     * Empty hook that updateRSState calls only when the input goes from off to on.
     */
    public void pulseRedStone()
    {
    };

    /**
     * Notifies neighbours of this position, passing the block id read back from the world at that
     * same position.
     */
    public void notifyNeightbors()
    {
        field_70331_k.func_72898_h( field_70329_l, field_70330_m, field_70327_n, field_70331_k.func_72798_a( field_70329_l, field_70330_m, field_70327_n ) );
    }

    /**
     * Adds the owner string to the superclass data; the read below restores it from the same key.
     */
    @Override
    public void func_70310_b(NBTTagCompound data)
    {
        super.func_70310_b( data );
        data.func_74778_a( "owner", Owner );
    }

    @Override
    public void func_70307_a(NBTTagCompound data)
    {
        super.func_70307_a( data );
        Owner = data.func_74779_i( "owner" );
    }

    private boolean isIndirectlyPowered(World world, int x, int y, int z)
    {
        return world.func_72864_z( x, y, z );
    }

    /**
     * Only an AppEngTile at the given position reacts, through updateClientTile; any other tile or
     * none is ignored.
     */
    public void clientNotifyBlockOfNeighborChange(int x, int y, int z)
    {
        TileEntity te = field_70331_k.func_72796_p( x, y, z );

        if ( te != null && te instanceof AppEngTile )
        {
            ((AppEngTile) te).updateClientTile();
        }
    }

    public void updateClientTile()
    {

    }

    /**
     * return true in order to send pulses
     */
    public boolean outputsRedstoneUpdates()
    {
        return false;
    }

    /**
     * return true to track the redstone input and expose a RedNet connection.
     */
    public boolean requiresRedstoneUpdates()
    {
        return false;
    }

    /**
     * On the client, each of the six face-adjacent positions is refreshed if it holds an
     * AppEngTile. The redstone read then runs on either side, but only for tiles that opt in
     * through requiresRedstoneUpdates.
     */
    public void onNeighborBlockChange()
    {
        if ( Platform.isClient() )
        {
            clientNotifyBlockOfNeighborChange( field_70329_l - 1, field_70330_m, field_70327_n );
            clientNotifyBlockOfNeighborChange( field_70329_l + 1, field_70330_m, field_70327_n );
            clientNotifyBlockOfNeighborChange( field_70329_l, field_70330_m - 1, field_70327_n );
            clientNotifyBlockOfNeighborChange( field_70329_l, field_70330_m + 1, field_70327_n );
            clientNotifyBlockOfNeighborChange( field_70329_l, field_70330_m, field_70327_n - 1 );
            clientNotifyBlockOfNeighborChange( field_70329_l, field_70330_m, field_70327_n + 1 );
        }

        // do the notify...
        if ( requiresRedstoneUpdates() )
        {
            updateRSState ( isIndirectlyPowered( field_70331_k, field_70329_l, field_70330_m, field_70327_n ) );
        }

    }

    /**
     * Stores the new input and acts only on a change, flipping lastState so it equals the new
     * value. Off to on calls pulseRedStone and then onUpdateRedstone, on to off calls only
     * onUpdateRedstone, and the same value twice does nothing. The comparison goes through
     * getRedstoneState, so an override of it changes what counts as a change.
     */
    private void updateRSState(boolean powerIn)
    {
        boolean lastState = hasRedstone;
        hasRedstone = powerIn;
        if ( lastState != getRedstoneState() )
        {
            lastState = !lastState;

            if ( lastState )
                pulseRedStone();

            onUpdateRedstone();
        }
    }

    public void onUpdateRedstone()
    {

    }

    /**
     * Builds a new WorldCoord from the tile's own position on every call.
     */
    public WorldCoord getLocation()
    {
        return new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
    }

    WorldCoord loc;
    /**
     * Set when init registers with the IC2 energy net and cleared by terminate; reported by
     * isAddedToEnergyNet.
     */
    boolean onIC2ENet;

    public boolean isAddedToEnergyNet()
    {
        return onIC2ENet;
    }

    /**
     * Only a loaded tile is terminated, so unloading a tile that never finished init does nothing
     * extra.
     */
    @Override
    public void onChunkUnload()
    {
        super.onChunkUnload();

        if ( isLoaded )
        {
            terminate();
        }
    }

    public void onChunkLoad()
    {
        if ( !isLoaded )
        {
            if ( Platform.isClient() )
                AppEng.AEGenericTick_client.TriggerInit( this );
            else
                AppEng.AEGenericTick_server.TriggerInit( this );
        }
    }

    /**
     * Returns early if the tile is already loaded or the world holds a different tile at this
     * position; in either case no flag is set and nothing is registered.
     */
    public void init()
    {
        if ( isLoaded )
            return;

        if ( field_70331_k.func_72796_p( field_70329_l, field_70330_m, field_70327_n ) != this )
            return;

        // Resetting the flag makes a tile that was earlier marked invalid valid again on reload.
        isValidFlag = true;
        isLoaded = true;

        // Registers only when the IC2 proxy exists, and onIC2ENet records it so terminate removes
        // exactly what was added.
        if ( AppEng.IC2Proxy != null )
        {
            AppEng.IC2Proxy.addToEnergyNet( this );
            onIC2ENet = true;
        }

        // Grid tiles announce themselves on the Forge event bus with their world and location.
        if ( this instanceof IGridTileEntity )
        {
            MinecraftForge.EVENT_BUS.post( new GridTileLoadEvent( (IGridTileEntity) this, field_70331_k, getLocation() ) );
        }

        // Reads the initial redstone state (and, on the client, refreshes neighbours) as if a
        // neighbour had just changed.
        onNeighborBlockChange();

        field_70331_k.func_72969_x( field_70329_l, field_70330_m, field_70327_n );
    }

    /**
     * Clears isLoaded first so the tick body stops. It leaves the energy net only if it joined it
     * and the proxy is still present.
     */
    protected void terminate()
    {
        isLoaded = false;
        if ( onIC2ENet && AppEng.IC2Proxy != null )
        {
            AppEng.IC2Proxy.removeFromEnergyNet( this );
            onIC2ENet = false;
        }
    }

    public void updateTileEntity()
    {

    }

    /**
     * Set by triggerContainerUpdate and consumed once in the tick body, so several triggers within
     * one tick cause a single refresh.
     */
    boolean updateContainers = false;

    public void triggerContainerUpdate()
    {
        updateContainers = true;
    }

    public void afterContainerUpdate()
    {

    }

    /**
     * Final: after the superclass call nothing runs for an unloaded tile or when func_70320_p
     * returns true; otherwise container refresh, update throttling and then the updateTileEntity
     * hook run in that order.
     */
    @Override
    public final void func_70316_g()
    {
        super.func_70316_g();

        if ( !isLoaded )
            return;

        if ( func_70320_p() )
            return;

        if ( updateContainers )
        {
            updateContainers = false;

            // update the open containers of players viewing this tile...
            MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
            if ( server != null )
            {
                // Walks every player the server lists. A player is refreshed only if their
                // field_71093_bK matches this world's field_76574_g and their open container is an
                // AppEngContainer bound to this exact tile.
                List playerList = server.func_71203_ab().field_72404_b;
                if ( playerList != null )
                {
                    for (int i = 0; i < playerList.size(); i++)
                    {
                        EntityPlayerMP player = (EntityPlayerMP) playerList.get( i );
                        if ( player.field_71093_bK == field_70331_k.field_73011_w.field_76574_g )
                            if ( player.field_71070_bA != null && player.field_71070_bA instanceof AppEngContainer )
                            {
                                TileEntity tc = ((AppEngContainer) player.field_71070_bA).getTile();
                                if ( tc != null && tc == this )
                                {
                                    ((AppEngContainer) player.field_71070_bA).triggerUpdate();
                                }
                            }
                    }
                }
            }

            // Runs once per consumed trigger, even when no server or matching player was found.
            afterContainerUpdate();
        }

        // While the counter is positive it only counts down, so a pending update waits. At zero a
        // pending update is sent and the counter reloaded. Example with blockUpdateMinTickRate 5:
        // sent at tick 0, the count drops 5 to 0 over ticks 1 to 5, and a request made at tick 1
        // goes out at tick 6.
        if ( tickUpdateCount > 0 )
            tickUpdateCount--;
        else
        {
            if ( sendUpdate )
            {
                sendUpdate = false;
                field_70331_k.func_72845_h( field_70329_l, field_70330_m, field_70327_n );
                tickUpdateCount += AppEngConfiguration.blockUpdateMinTickRate;
            }
        }

        // The subclass hook runs on every tick in which the tile is loaded and valid, after the
        // bookkeeping above.
        updateTileEntity();
    }

    /**
     * Pending request set by markForUpdate on the server for ticking tiles; tickUpdateCount holds
     * the ticks left before another send is allowed.
     */
    boolean sendUpdate = false;
    byte tickUpdateCount = 0;

    /**
     * The client and server tiles that don't tick call the world at once, since a tile that
     * doesn't tick would never reach the deferred send. Server tiles that do tick use the
     * throttled path in the tick body.
     */
    public void markForUpdate()
    {
        if ( Platform.isClient() ) // client updates immediately
            field_70331_k.func_72845_h( field_70329_l, field_70330_m, field_70327_n );
        else
        {
            // don't update tiles running event updates... let them do it for us...
            // otherwise send it immediately!
            if ( requiresTickingUpdates() )
                sendUpdate = true;
            else
                field_70331_k.func_72845_h( field_70329_l, field_70330_m, field_70327_n );
        }
    }

    @SideOnly(Side.CLIENT)
    public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId,
            RenderBlocks renderer)
    {
        return defaultRenderWorldBlock( world, x, y, z, block, modelId, renderer );
    }

    /**
     * Static so other code can reuse it: it resets the block bounds to the full cube and renders
     * it as a standard block.
     */
    @SideOnly(Side.CLIENT)
    public static boolean defaultRenderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId,
            RenderBlocks renderer)
    {
        block.func_71905_a( 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F );
        renderer.func_83018_a( block );
        return renderer.func_78570_q( block, x, y, z );
    }

    /**
     * The superclass runs first, then a loaded tile is terminated.
     */
    @Override
    public void func_70313_j()
    {
        super.func_70313_j();

        if ( isLoaded )
            terminate();
    }

    /**
     * Package-private; unlike the other teardown paths it also closes containers through
     * Platform.closeContainers.
     */
    void breakBlock(World world, int x, int y, int z)
    {
        if ( isLoaded )
        {
            terminate();
            Platform.closeContainers( this );
        }
    }

    /**
     * Default leaves the list untouched and returns false.
     */
    public boolean getDrops(World world, int x, int y, int z, List drops)
    {
        return false;
    }

    public void placedBy(EntityLiving entityLiving)
    {

    }

    /**
     * Subclasses give textures per direction; the int overload is final and converts with
     * ForgeDirection.getOrientation.
     */
    public abstract Icon getBlockTextureFromSide(ForgeDirection orientation);

    public final Icon getBlockTextureFromSide(int side)
    {
        return getBlockTextureFromSide( ForgeDirection.getOrientation( side ) );
    }

    /**
     * Bulk tiles first run bulkUpdate with MEGridEvents.tickInstance and null. A packet is built
     * only on the server and only for IConfigureableTile or IAppEngNetworkTile tiles; otherwise
     * null is returned.
     */
    public Packet250CustomPayload getDescriptionPacket()
    {

        if ( this instanceof IBulkNetworkTile )
            ((IBulkNetworkTile) this).bulkUpdate( MEGridEvents.tickInstance, null );

        // construct packet...
        if ( (this instanceof IConfigureableTile || this instanceof IAppEngNetworkTile) && Platform.isServer() )
        {
            try
            {

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream( bytes );

                try
                {
                    // Layout: packet type, three position ints, then configureTilePacket's data,
                    // then the compressed config NBT, with both tails present when the tile has
                    // both interfaces. Readers must follow this order.
                    data.writeInt( AppEngPacketHandlerBase.PACKET_TILE );
                    data.writeInt( field_70329_l );
                    data.writeInt( field_70330_m );
                    data.writeInt( field_70327_n );

                    if ( this instanceof IAppEngNetworkTile )
                        ((IAppEngNetworkTile) this).configureTilePacket( data );

                    // getobj config for tile, stream out.
                    if ( this instanceof IConfigureableTile )
                    {
                        List<String> conf = ((IConfigureableTile) this).getConfigurations();

                        NBTTagCompound configTag = new NBTTagCompound();

                        // Each configuration key becomes a string tag holding the tile's value for
                        // it; a repeated key overwrites the earlier tag.
                        for (String x : conf)
                        {
                            configTag.func_74778_a( x, ((IConfigureableTile) this).getConfiguration( x ) );
                        }

                        byte[] configBytes = CompressedStreamTools.func_74798_a( configTag );
                        data.write( configBytes );
                    }
                }
                catch (IOException e)
                {
                }

                Packet250CustomPayload packet = new Packet250CustomPayload( "AX2AppEng.net", bytes.toByteArray() );
                packet.field_73287_r = true;
                return packet;
            }
            catch (Exception err)
            {
                // Any other exception is logged with its stack trace, and null is returned instead
                // of a packet.
                FMLLog.severe( "[AppEng] Recovered from possible crash in descritibe packet generation." );
                err.printStackTrace();
                return null;
            }
        }

        return null;
    }

    public boolean isBlockNormalCube()
    {
        return true;
    }

    public void setOrientationBySide(EntityPlayer player, int side, float hitx, float hity, float hitz)
    {
    }

    public int getLightOpacity()
    {
        return 255;
    }

    public int getLightValue()
    {
        return 0;
    }

    public int isProvidingWeakPower(int side)
    {
        return 0;
    }

    public int isProvidingStrongPower(int side)
    {
        return 0;
    }

    /**
     * Action ids meant for sendAction and actionHandler.
     */
    public static final int ACTION_SET_PRIORITY = 1;
    public static final int ACTION_SET_LIMIT = 2;

    /**
     * Works only on the client; on the server it does nothing. It sends PACKET_ACTION_TILE, the
     * position, the id and then msg's raw bytes; a null msg throws inside the outer try, so
     * nothing is sent.
     */
    public void sendAction(int id, ByteArrayOutputStream msg)
    {
        if ( Platform.isClient() )
        {
            try
            {

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream( bytes );

                try
                {
                    data.writeInt( AppEngPacketHandlerBase.PACKET_ACTION_TILE );
                    data.writeInt( field_70329_l );
                    data.writeInt( field_70330_m );
                    data.writeInt( field_70327_n );
                    data.writeInt( id );
                    data.write( msg.toByteArray() );

                    Packet250CustomPayload packet = new Packet250CustomPayload( "AX2AppEng.net", bytes.toByteArray() );
                    packet.field_73287_r = false;
                    PacketDispatcher.sendPacketToServer( packet );
                }
                catch (IOException e)
                {
                }
            }
            catch (Exception err)
            {
            }
        }
    }

    /**
     * Server-side receiving hook for actions, empty by default.
     */
    public void actionHandler(EntityPlayerMP pl, int action, DataInputStream data)
    {

    }

    public boolean canConnectRedstone(int side)
    {
        return false;
    }

    @Override
    public void InvChanged(IInternalInventory inv, int slot, InvOperation operation)
    {
    }

    /**
     * True at construction and after each init; markInvalid clears it.
     */
    private boolean isValidFlag = true;

    public boolean isValid()
    {
        return isValidFlag;
    }

    public void markInvalid()
    {
        isValidFlag = false;
    }

    public void setOwner(String entityName)
    {
        Owner = entityName;
    }

    /**
     * Passes only while this instance is still the tile at its position and func_70092_e to the
     * block centre (each coordinate plus 0.5) is at most 32.0.
     */
    public boolean func_70300_a(EntityPlayer player)
    {
        return field_70331_k.func_72796_p( field_70329_l, field_70330_m, field_70327_n ) != this ? false : player.func_70092_e( (double) field_70329_l + 0.5D, (double) field_70330_m + 0.5D, (double) field_70327_n + 0.5D) <= 32.0D;
    }

    @Override
    public RedNetConnectionType getConnectionType(World world, int X, int Y, int Z, ForgeDirection side)
    {
        // Tiles that don't track redstone report None; tracking tiles report CableSingle when
        // isBlockNormalCube is true and PlateSingle otherwise.
        return requiresRedstoneUpdates() ? isBlockNormalCube() ? RedNetConnectionType.CableSingle : RedNetConnectionType.PlateSingle : RedNetConnectionType.None;
    }

    @Override
    public int[] getOutputValues(World world, int X, int Y, int Z, ForgeDirection side)
    {
        return null;
    }

    @Override
    public int getOutputValue(World world, int X, int Y, int Z, ForgeDirection side, int subnet)
    {
        return 0;
    }

    @Override
    public void onInputsChanged(World world, int X, int Y, int Z, ForgeDirection side, int[] inputValues)
    {
    }

    /**
     * Any nonzero RedNet value counts as powered and goes through updateRSState like a neighbour
     * change, whatever requiresRedstoneUpdates returns.
     */
    @Override
    public void onInputChanged(World world, int X, int Y, int Z, ForgeDirection side, int inputValue)
    {
        updateRSState ( inputValue != 0 );
    }

    /**
     * Delegates to getDescriptionPacket, so it may return null.
     */
    @Override
    public Packet func_70319_e()
    {
        return getDescriptionPacket();
    }

}
