/*
 * Turns an integer GUI id plus a block position into the object shown for that block: a
 * server-side container from getServerGuiElement and a client-side screen from
 * getClientGuiElement. Each method runs a flat series of id checks; each check looks up the tile
 * entity at x, y, z, tests its type and returns a new object built around it. Pairs of ids share a
 * branch: GUI_ASSEMBLER with GUI_ASSEMBLERMB, and the terminal ids with their RETURN variants.
 * Both methods end in null when no branch returns, so an id whose tile has the wrong type opens
 * nothing.
 */
package appeng.gui;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEngInternalInventory;
import appeng.me.container.ContainerAssembler;
import appeng.me.container.ContainerBasicExportBus;
import appeng.me.container.ContainerChest;
import appeng.me.container.ContainerController;
import appeng.me.container.ContainerCrafting;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.container.ContainerCraftingTerminal;
import appeng.me.container.ContainerDrive;
import appeng.me.container.ContainerIOCable;
import appeng.me.container.ContainerIOPort;
import appeng.me.container.ContainerInterface;
import appeng.me.container.ContainerLevelEmitter;
import appeng.me.container.ContainerPatternEncoder;
import appeng.me.container.ContainerPreformatter;
import appeng.me.container.ContainerPriority;
import appeng.me.container.ContainerStorageBus;
import appeng.me.container.ContainerTerminal;
import appeng.me.container.ContainerWireless;
import appeng.me.gui.GuiAssembler;
import appeng.me.gui.GuiAssemblerMB;
import appeng.me.gui.GuiBasicExportBus;
import appeng.me.gui.GuiChest;
import appeng.me.gui.GuiController;
import appeng.me.gui.GuiCrafting;
import appeng.me.gui.GuiCraftingMonitor;
import appeng.me.gui.GuiCraftingTerminal;
import appeng.me.gui.GuiDrive;
import appeng.me.gui.GuiIOCable;
import appeng.me.gui.GuiIOPort;
import appeng.me.gui.GuiInterface;
import appeng.me.gui.GuiLevelEmitter;
import appeng.me.gui.GuiPatternEncoder;
import appeng.me.gui.GuiPreformatter;
import appeng.me.gui.GuiPriority;
import appeng.me.gui.GuiStorageBus;
import appeng.me.gui.GuiTerminal;
import appeng.me.gui.GuiWireless;
import appeng.me.tile.TileAssembler;
import appeng.me.tile.TileAssemblerMB;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingMonitor;
import appeng.me.tile.TileDrive;
import appeng.me.tile.TileIOPort;
import appeng.me.tile.TileInterface;
import appeng.me.tile.TileLevelEmitter;
import appeng.me.tile.TilePatternEncoder;
import appeng.me.tile.TilePreformatter;
import appeng.me.tile.TileStorageBus;
import appeng.me.tile.TileTerminal;
import appeng.me.tile.TileWireless;
import appeng.tech1.container.ContainerGrinder;
import appeng.tech1.gui.GuiGrinder;
import appeng.tech1.tile.TileGrinder;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class AppEngGuiHandler implements IGuiHandler {

    /**
     * Ids 1 to 21 are distinct, and both methods compare the incoming ID against these same
     * constants, so a value must keep its meaning in both or the server container and client
     * screen for one request will not match.
     */
    public final static int GUI_CHEST = 1;
    public final static int GUI_PATTERN_ENCODER = 2;
    public final static int GUI_DRIVE = 3;
    public final static int GUI_CONTROLLER = 4;
    public final static int GUI_ASSEMBLER = 5;
    public final static int GUI_INTERFACE = 6;
    public final static int GUI_TERMINAL = 7;
    public final static int GUI_PREFORMATTER = 8;
    public final static int GUI_IO_CABLE = 9;
    public final static int GUI_WIRELESS = 10;
    public final static int GUI_GRINDER = 11;
    public final static int GUI_CRAFTING = 12;
    public final static int GUI_CRAFTING_TERMINAL = 13;
    public final static int GUI_LEVELEMITTER = 14;
    public final static int GUI_TERMINAL_RETURN = 15;
    public final static int GUI_CRAFTING_TERMINAL_RETURN = 16;
    public final static int GUI_ASSEMBLERMB = 17;
    public final static int GUI_STORAGE_BUS = 18;
    public final static int GUI_PRIORITY = 19;
    public final static int GUI_IO_PORT = 20;
    public final static int GUI_CRAFTINGMONITOR = 21;

    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {

        // The checks are separate ifs rather than an else chain, but each returns on success; a
        // matching id whose tile fails the instanceof test falls through the remaining checks,
        // none of which match, and ends at the final return null.
        if (ID == GUI_CHEST) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileChest) {
                return new ContainerChest(player.field_71071_by, (TileChest) t);
            }
        }

        if (ID == GUI_PATTERN_ENCODER) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TilePatternEncoder) {
                return new ContainerPatternEncoder(player.field_71071_by, (TilePatternEncoder) t);
            }
        }

        if (ID == GUI_DRIVE) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileDrive) {
                return new ContainerDrive(player.field_71071_by, (TileDrive) t);
            }
        }

        if (ID == GUI_CONTROLLER) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileController) {
                return new ContainerController(player.field_71071_by, (TileController) t);
            }
        }
        // Both assembler ids share this branch. A complete TileAssemblerMB takes priority: the
        // container is built around the cluster's assembler at index 0, cast to TileAssembler and
        // passed as both tile arguments. An incomplete multiblock falls through to the
        // single-assembler path.
        if (ID == GUI_ASSEMBLER || ID == GUI_ASSEMBLERMB) {
            TileEntity t = world.func_72796_p(x, y, z);

            if (t instanceof TileAssemblerMB) {
                TileAssemblerMB mb = (TileAssemblerMB) t;
                if (mb.isComplete()) {
                    TileAssembler as = (TileAssembler) mb.getCluster().getAssembler(0);
                    return new ContainerAssembler(player.field_71071_by, x, y, z, as, as);
                }
            }

            // keep the coordinates of an already open assembler container
            if (player.field_71070_bA instanceof ContainerAssembler) {
                // When field_71070_bA already holds a ContainerAssembler, its stored coordinates
                // replace x, y, z. t was looked up before this, so only the coordinates handed to
                // the new container change, not which tile it wraps.
                ContainerAssembler ca = (ContainerAssembler) player.field_71070_bA;
                x = ca.xCoord;
                y = ca.yCoord;
                z = ca.zCoord;
            }
            // The same tile goes in twice, once as a plain TileEntity and once typed as
            // TileAssembler.
            if (t instanceof TileAssembler)
                return new ContainerAssembler(player.field_71071_by, x, y, z, t, (TileAssembler) t);
        }
        if (ID == GUI_INTERFACE) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileInterface) {
                return new ContainerInterface(player.field_71071_by, (TileInterface) t);
            }
        }
        if (ID == GUI_PREFORMATTER) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TilePreformatter) {
                return new ContainerPreformatter(player.field_71071_by, (TilePreformatter) t);
            }
        }
        // Either a TileController or a TileTerminal can back the terminal, and the RETURN id
        // builds the same container as the plain one. The controller test comes first.
        if (ID == GUI_TERMINAL || ID == GUI_TERMINAL_RETURN) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileController)
                return new ContainerTerminal(player.field_71071_by, (TileController) t);
            else if (t instanceof TileTerminal)
                return new ContainerTerminal(player.field_71071_by, (TileTerminal) t);
        }
        if (ID == GUI_CRAFTING_TERMINAL || ID == GUI_CRAFTING_TERMINAL_RETURN) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileController)
                return new ContainerCraftingTerminal(player.field_71071_by, (TileController) t);
            else if (t instanceof TileTerminal)
                return new ContainerCraftingTerminal(player.field_71071_by, (TileTerminal) t);
        }
        if (ID == GUI_IO_CABLE) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof ITileIOCable) {
                // Only the Basic version gets the basic export bus container; every other version
                // gets the general IO cable container.
                if (((ITileIOCable) t).getVersion() == ITileIOCable.Version.Basic)
                    return new ContainerBasicExportBus(player.field_71071_by, (ITileIOCable) t);
                return new ContainerIOCable(player.field_71071_by, (ITileIOCable) t);
            }
        }
        if (ID == GUI_WIRELESS) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileWireless)
                return new ContainerWireless(player.field_71071_by, (TileWireless) t);
        }
        if (ID == GUI_GRINDER) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileGrinder)
                return new ContainerGrinder(player.field_71071_by, (TileGrinder) t);
        }
        // The crafting container is reached through the grid rather than the clicked tile's own
        // type: any IGridTileEntity works if its grid is non-null and that grid has a non-null
        // controller. The controller is cast to TileController and its lastCraftingRequest seeds
        // the container. A missing grid or controller falls through to null.
        if (ID == GUI_CRAFTING) {
            TileEntity t = world.func_72796_p(x, y, z);

            if (t instanceof IGridTileEntity) {
                IGridTileEntity tt = (IGridTileEntity) t;
                IGridInterface gi = tt.getGrid();
                if (gi != null) {
                    TileEntity c = gi.getController();
                    if (c != null) {
                        return new ContainerCrafting(player.field_71071_by, tt,
                                ((TileController) c).lastCraftingRequest);
                    }
                }
            }
        }
        if (ID == GUI_LEVELEMITTER) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileLevelEmitter)
                return new ContainerLevelEmitter(player.field_71071_by, (TileLevelEmitter) t);
        }
        if (ID == GUI_STORAGE_BUS) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileStorageBus)
                return new ContainerStorageBus(player.field_71071_by, (TileStorageBus) t, ((TileStorageBus) t).getConfiguration());
        }
        if (ID == GUI_PRIORITY) {
            TileEntity t = world.func_72796_p(x, y, z);
            // Any IPriorityTile qualifies, so one priority container serves several block types;
            // the server hands over the raw TileEntity while the client branch casts to
            // IPriorityTile.
            if (t instanceof IPriorityTile)
                return new ContainerPriority(player.field_71071_by, t);
        }
        if (ID == GUI_IO_PORT) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileIOPort)
                return new ContainerIOPort(player.field_71071_by, (TileIOPort) t);
        }
        if (ID == GUI_CRAFTINGMONITOR) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileCraftingMonitor) {
                return new ContainerCraftingMonitor(player.field_71071_by, (TileCraftingMonitor) t);
            }
        }

        // Reached for an unknown id or when the tile at x, y, z is absent or of the wrong type for
        // the requested id.
        return null;
    }

    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        if (ID == GUI_CHEST) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileChest) {
                return new GuiChest(player.field_71071_by, (TileChest) t);
            }
        }

        if (ID == GUI_PATTERN_ENCODER) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TilePatternEncoder) {
                return new GuiPatternEncoder(player.field_71071_by, (TilePatternEncoder) t);
            }
        }

        if (ID == GUI_DRIVE) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileDrive) {
                return new GuiDrive(player.field_71071_by, (TileDrive) t);
            }
        }

        if (ID == GUI_CONTROLLER) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileController) {
                return new GuiController(player.field_71071_by, (TileController) t);
            }
        }
        if (ID == GUI_ASSEMBLER || ID == GUI_ASSEMBLERMB) {
            TileEntity t = world.func_72796_p(x, y, z);

            // A complete multiblock gets a GuiAssemblerMB with a null tile and a fresh
            // AppEngInternalInventory of 6 * 9 = 54 slots, not the cluster's assembler that the
            // server container uses.
            if (t instanceof TileAssemblerMB) {
                TileAssemblerMB mb = (TileAssemblerMB) t;
                if (mb.isComplete())
                    return new GuiAssemblerMB(player.field_71071_by, x, y, z, null, new AppEngInternalInventory(null, 6 * 9));
            }

            // Same coordinate reuse as the server branch, so the screen's x, y, z agree with an
            // assembler container already in field_71070_bA.
            if (player.field_71070_bA instanceof ContainerAssembler) {
                ContainerAssembler ca = (ContainerAssembler) player.field_71070_bA;
                x = ca.xCoord;
                y = ca.yCoord;
                z = ca.zCoord;
            }
            // GUI_ASSEMBLERMB reaching this point returns a GuiAssemblerMB built from t cast to
            // TileAssembler, before the instanceof check below; only GUI_ASSEMBLER reaches that
            // check.
            if (ID == GUI_ASSEMBLERMB) {
                return new GuiAssemblerMB(player.field_71071_by, x, y, z, (TileAssembler) t, (TileAssembler) t);
            }
            if (t instanceof TileAssembler)
                return new GuiAssembler(player.field_71071_by, x, y, z, (TileAssembler) t, (TileAssembler) t);
        }
        if (ID == GUI_INTERFACE) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileInterface) {
                return new GuiInterface(player.field_71071_by, (TileInterface) t);
            }
        }
        if (ID == GUI_PREFORMATTER) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TilePreformatter) {
                return new GuiPreformatter(player.field_71071_by, (TilePreformatter) t);
            }
        }
        // Unlike every other branch, the terminal screen does no tile lookup and wraps a
        // ContainerTerminal with a null tile. GUI_TERMINAL overwrites the static initialSearch,
        // while GUI_TERMINAL_RETURN leaves whatever value it already holds, which is the only
        // difference between the two ids here.
        if (ID == GUI_TERMINAL || ID == GUI_TERMINAL_RETURN) {
            if (ID == GUI_TERMINAL)
                GuiTerminal.initialSearch = "";
            return new GuiTerminal(new ContainerTerminal(player.field_71071_by, null));
        }
        // The crafting terminal does look up the tile, and takes the same controller-or-terminal
        // choice as the server branch; its RETURN id likewise skips the initialSearch assignment.
        if (ID == GUI_CRAFTING_TERMINAL || ID == GUI_CRAFTING_TERMINAL_RETURN) {
            TileEntity t = world.func_72796_p(x, y, z);

            if (ID == GUI_CRAFTING_TERMINAL)
                GuiCraftingTerminal.initialSearch = "";

            if (t instanceof TileController)
                return new GuiCraftingTerminal(new ContainerCraftingTerminal(player.field_71071_by, (TileController) t));
            else if (t instanceof TileTerminal)
                return new GuiCraftingTerminal(new ContainerCraftingTerminal(player.field_71071_by, (TileTerminal) t));
        }
        if (ID == GUI_IO_CABLE) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof ITileIOCable) {
                if (((ITileIOCable) t).getVersion() == ITileIOCable.Version.Basic)
                    return new GuiBasicExportBus(player.field_71071_by, (ITileIOCable) t);
                return new GuiIOCable(player.field_71071_by, (ITileIOCable) t);
            }
        }
        if (ID == GUI_WIRELESS) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileWireless)
                return new GuiWireless(player.field_71071_by, (TileWireless) t);
        }
        if (ID == GUI_GRINDER) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileGrinder)
                return new GuiGrinder(player.field_71071_by, (TileGrinder) t);
        }
        // No tile lookup or grid check happens on the client, so this screen is created for any
        // coordinates, with a null second argument; the server branch is what requires a grid with
        // a controller.
        if (ID == GUI_CRAFTING) {
            return new GuiCrafting(player.field_71071_by, null);
        }

        if (ID == GUI_LEVELEMITTER) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileLevelEmitter)
                return new GuiLevelEmitter(player.field_71071_by, (TileLevelEmitter) t);
        }
        if (ID == GUI_STORAGE_BUS) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileStorageBus)
                return new GuiStorageBus(player.field_71071_by, (TileStorageBus) t, ((TileStorageBus) t).getConfiguration());
        }
        if (ID == GUI_PRIORITY) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof IPriorityTile)
                return new GuiPriority(player.field_71071_by, (IPriorityTile) t);
        }
        if (ID == GUI_IO_PORT) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileIOPort)
                return new GuiIOPort(player.field_71071_by, (TileIOPort) t);
        }
        if (ID == GUI_CRAFTINGMONITOR) {
            TileEntity t = world.func_72796_p(x, y, z);
            if (t instanceof TileCraftingMonitor) {
                return new GuiCraftingMonitor(player.field_71071_by, (TileCraftingMonitor) t);
            }
        }

        // Same fallthrough result as the server method.
        return null;
    }

}
