/*
 * Bootstraps the mod through FML's three loading phases. The constructor installs the API
 * registries. preInit reads the configuration and may start a version-check thread. load builds
 * and registers the blocks, items, handlers and tick listeners, and postInit adds recipes, grinder
 * and furnace entries, tile entity ids, loot and the optional integration proxies. State is shared
 * through public static fields, so other classes reach the blocks, items, configuration and
 * proxies without holding an instance; the phases must run in this order, since load reads the
 * configuration made in preInit and postInit reads the Items and Blocks stacks that load
 * publishes. The same instance also serves as the world generator that scatters quartz ore veins
 * in each chunk.
 */
package appeng.common;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.api.me.tiles.IColoredMETile;
import appeng.common.base.AppEngMaterials;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngMultiItem;
import appeng.common.grid.MEGridEvents;
import appeng.common.network.AppEngClientPacketHandler;
import appeng.common.network.AppEngConnectionHandler;
import appeng.common.network.AppEngServerPacketHandler;
import appeng.common.registries.AppEngCellRegistry;
import appeng.common.registries.AppEngExternalStorageRegistry;
import appeng.common.registries.AppEngGrinderRecipeManager;
import appeng.common.registries.AppEngLocateableRegistry;
import appeng.common.registries.AppEngSpecialComparisonRegistry;
import appeng.common.registries.entries.AppEngHandler;
import appeng.common.registries.entries.BasicCellHandler;
import appeng.gui.AppEngGuiHandler;
import appeng.me.block.BlockAssembler;
import appeng.me.block.BlockAssemblerFieldWall;
import appeng.me.block.BlockCable;
import appeng.me.block.BlockChest;
import appeng.me.block.BlockColorlessCable;
import appeng.me.block.BlockColorlessCableCovered;
import appeng.me.block.BlockController;
import appeng.me.block.BlockCraftingAccelerator;
import appeng.me.block.BlockCraftingMonitor;
import appeng.me.block.BlockCraftingTerminal;
import appeng.me.block.BlockDarkCable;
import appeng.me.block.BlockDrive;
import appeng.me.block.BlockHeatVent;
import appeng.me.block.BlockIOPort;
import appeng.me.block.BlockInputCableBasic;
import appeng.me.block.BlockInputCableFuzzy;
import appeng.me.block.BlockInputCablePrecision;
import appeng.me.block.BlockInterface;
import appeng.me.block.BlockLevelEmitter;
import appeng.me.block.BlockOutputCableBasic;
import appeng.me.block.BlockOutputCableFuzzy;
import appeng.me.block.BlockOutputCablePrecision;
import appeng.me.block.BlockPatternEncoder;
import appeng.me.block.BlockPreformatter;
import appeng.me.block.BlockStorageBus;
import appeng.me.block.BlockStorageBusFuzzy;
import appeng.me.block.BlockStorageMonitor;
import appeng.me.block.BlockTerminal;
import appeng.me.block.BlockWireless;
import appeng.me.tile.TileAssembler;
import appeng.me.tile.TileAssemblerMB;
import appeng.me.tile.TileCable;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileColorlessCable;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingMonitor;
import appeng.me.tile.TileCraftingTerminal;
import appeng.me.tile.TileDarkCable;
import appeng.me.tile.TileDrive;
import appeng.me.tile.TileIOPort;
import appeng.me.tile.TileInputCable;
import appeng.me.tile.TileInterface;
import appeng.me.tile.TileLevelEmitter;
import appeng.me.tile.TileOutputCable;
import appeng.me.tile.TilePatternEncoder;
import appeng.me.tile.TilePreformatter;
import appeng.me.tile.TileStorageBus;
import appeng.me.tile.TileStorageMonitor;
import appeng.me.tile.TileTerminal;
import appeng.me.tile.TileWireless;
import appeng.proxy.IProxyBC;
import appeng.proxy.IProxyBS;
import appeng.proxy.IProxyCC;
import appeng.proxy.IProxyFactorization;
import appeng.proxy.IProxyForestry;
import appeng.proxy.IProxyGregTech;
import appeng.proxy.IProxyIC2;
import appeng.proxy.IProxyLP;
import appeng.proxy.IProxyMFR;
import appeng.proxy.IProxyPowerMJ;
import appeng.proxy.IProxyTE;
import appeng.proxy.IProxyUE;
import appeng.proxy.ProxyBC;
import appeng.proxy.ProxyBS;
import appeng.proxy.ProxyCC;
import appeng.proxy.ProxyFactorization;
import appeng.proxy.ProxyForestry;
import appeng.proxy.ProxyGregTech;
import appeng.proxy.ProxyIC2;
import appeng.proxy.ProxyLP;
import appeng.proxy.ProxyMFR;
import appeng.proxy.ProxyPowerMJ;
import appeng.proxy.ProxyTE;
import appeng.proxy.ProxyUE;
import appeng.proxy.helpers.BSCrateHandler;
import appeng.proxy.helpers.FacadeProxyNull;
import appeng.proxy.helpers.FactorizationHandler;
import appeng.proxy.helpers.GregTechHandler;
import appeng.proxy.helpers.IFacadeProxy;
import appeng.proxy.helpers.MFRDSUHandler;
import appeng.render.AppEngBlockRenderer;
import appeng.render.MERenderEvents;
import appeng.sided.AEGenericTick;
import appeng.sided.ClientSide;
import appeng.sided.IAESidedProxy;
import appeng.sided.ServerSide;
import appeng.tech1.block.BlockGrinder;
import appeng.tech1.block.BlockPhantom;
import appeng.tech1.block.OreQuartz;
import appeng.tech1.tile.TileGrinder;
import appeng.tech1.tile.TilePhantom;
import appeng.tools.toolEntropyAccelerator;
import appeng.tools.toolQuartzAxe;
import appeng.tools.toolQuartzCuttingKnife;
import appeng.tools.toolQuartzHoe;
import appeng.tools.toolQuartzPick;
import appeng.tools.toolQuartzShovel;
import appeng.tools.toolQuartzSword;
import appeng.tools.toolQuartzWrench;
import appeng.tools.toolVibrationCatalyst;
import appeng.util.AEItemStack;
import appeng.util.Platform;

import buildcraft.api.recipes.AssemblyRecipe;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.IWorldGenerator;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.ReflectionHelper;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.util.WeightedRandomChestContent;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.feature.WorldGenMinable;
import net.minecraftforge.common.ChestGenHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

/**
 * Declares the mod to FML with its id, display name and load-order string, and to the network
 * layer as required on both client and server. Each side gets its own packet handler class on the
 * same channel name. The class doubles as an IWorldGenerator, so load can pass itself to
 * GameRegistry.registerWorldGenerator.
 */
@Mod(modid = "AppliedEnergistics", name = "Applied Energistics", version = "rv.10.l", dependencies = AppEng.dependencies)
@NetworkMod(
        clientSideRequired = true,
        serverSideRequired = true,
        clientPacketHandlerSpec = @NetworkMod.SidedPacketHandler(channels = { "AX2AppEng.net" }, packetHandler = AppEngClientPacketHandler.class),
        serverPacketHandlerSpec = @NetworkMod.SidedPacketHandler(channels = { "AX2AppEng.net" }, packetHandler = AppEngServerPacketHandler.class))
public class AppEng implements IWorldGenerator {

    // Load-order string for FML. The after: entries only place this mod behind those mod ids when
    // they are present, while the required-after entry makes Forge mandatory from the bounded
    // build upward.
    public static final String dependencies = "after:MineFactoryReloaded;after:BasicComponents;after:IC2;after:BuildCraft|Silicon;required-after:Forge@[7.7.1.676,)";
    // Shared default IFacadeProxy: a FacadeProxyNull created once when the class loads and, being
    // final, never reassigned.
    public static final IFacadeProxy nFacadeProxy = new FacadeProxyNull();
    // Set in preInit from the suggested configuration file; load, postInit and generate all read
    // it, so none of them may run before preInit.
    public static AppEngConfiguration config;
    // preInit sets this string; getCurrentVersion and setCurrentVersion read and replace it.
    public static String currentVersion;
    // Handle of the version-check thread, left null when AppEngConfiguration.enableVersionChecker
    // is false.
    public static Thread vc;
    // Grid event handler created in load, then registered both as a server tick handler and on the
    // Forge event bus.
    public static MEGridEvents GridManager;
    // Tool item fields are filled in load. The axe, hoe, sword, shovel, pick, wrench and knife are
    // always created; the entropy accelerator and vibration catalyst stay null when their config
    // switches are off.
    public static toolQuartzAxe itemToolCrystalAxe;
    public static toolQuartzHoe itemToolCrystalHoe;
    public static toolQuartzSword itemToolCrystalSword;
    public static toolQuartzShovel itemToolCrystalShovel;
    public static toolQuartzPick itemToolCrystalPick;
    public static toolQuartzWrench itemToolCrystalWrench;
    public static toolQuartzCuttingKnife itemCrystalKnife;
    public static toolEntropyAccelerator itemEntropyAccelerator;
    public static toolVibrationCatalyst itemVibrationCatalyst;
    // Material item and multi-item holder, constructed at the start of load, before the cell,
    // pattern and wireless terminal stacks are read from AppEngMultiItem's static fields.
    public static AppEngMaterials itemMaterials;
    public static AppEngMultiItem itemMulti;
    // Four shared block containers. Each individual block object is constructed with one of them
    // as its argument, and each container's registerBlock is called only after every block in load
    // has been attached.
    public static AppEngMultiBlock blockWorld;
    public static AppEngMultiBlock blockMultiA;
    public static AppEngMultiBlock blockMultiB;
    public static AppEngMultiBlock blockMultiC;
    // GUI handler that load registers with FML against this mod instance.
    public static AppEngGuiHandler guiHandler;
    // Block renderer, created only in a client; on a dedicated server it stays null.
    public static AppEngBlockRenderer AppEngRenderer;
    // Unlike the other block fields this one is private, so outside code reaches the storage bus
    // only through Blocks.blkStorageBus.
    private static BlockStorageBus blkStorageBus;
    // Set by the constructor to the instance FML creates.
    public static AppEng myInstance = null;
    // Becomes true in postInit once BuildCraft's classes and fields are found. If any later
    // statement in that try block throws, the catch sets it back to false.
    public static boolean buildCraftMode = false;
    // Blocks
    public static OreQuartz blkQuartz;
    public static BlockGrinder blkGrinder;
    // blks
    public static BlockCable[] blkCable_Colored = new BlockCable[7];
    public static BlockAssembler blkAssembler;
    public static BlockController blkController;
    public static BlockDrive blkDrive;
    public static BlockPatternEncoder blkPatternEncoder;
    public static BlockWireless blkWireless;
    public static BlockTerminal blkTerminal;
    public static BlockChest blkChest;
    public static BlockInterface blkInterface;
    public static BlockPreformatter blkPreformatter;
    public static BlockOutputCablePrecision blkOutputCablePrecision;
    public static BlockInputCablePrecision blkInputCablePrecision;
    public static BlockPhantom blkPhantom;
    public static BlockCraftingTerminal blkCraftingTerminal;
    public static BlockLevelEmitter blkLevelEmitter;
    public static BlockCraftingAccelerator blkCraftingAccelerator;
    public static BlockHeatVent blkHeatVent;
    public static BlockAssemblerFieldWall blkAssemblerFieldWall;
    public static BlockDarkCable blkDarkCable;
    public static BlockIOPort blkIOPort;
    public static BlockCraftingMonitor blkCraftingMonitor;
    public static BlockStorageMonitor blkStorageMonitor;
    public static BlockColorlessCable blkColorlessCable;
    public static BlockOutputCableFuzzy blkOutputCableFuzzy;
    public static BlockInputCableFuzzy blkInputCableFuzzy;
    public static BlockOutputCableBasic blkOutputCableBasic;
    public static BlockInputCableBasic blkInputCableBasic;
    public static BlockStorageBusFuzzy blkStorageBusFuzzy;
    public static BlockColorlessCableCovered blkColorlessCableCovered;
    // Proxys
    public static IProxyIC2 IC2Proxy;
    public static IProxyTE TEProxy;
    public static IProxyBC BCProxy;
    public static IProxyCC CCProxy;
    public static IProxyLP LPProxy;
    public static IProxyPowerMJ PowerMJProxy;
    public static IProxyFactorization FactorizationProxy;
    public static IProxyGregTech GregTechProxy;
    public static IProxyMFR MFRProxy;
    public static IProxyUE UEProxy;
    public static IProxyBS BSProxy;
    public static IProxyForestry ForestryProxy;

    // Runs when FML instantiates the mod, before preInit. It fills the four API registries first
    // and only then calls Util.initAPI. Any exception from initAPI is rethrown unchecked, so mod
    // construction fails outright instead of continuing. The LocateableRegistry made here is
    // registered on the event bus later, in load.
    public AppEng() {
        myInstance = this;
        AppEngApi.ExternalStorageHandlers = new AppEngExternalStorageRegistry();
        AppEngApi.CellRegistry = new AppEngCellRegistry();
        AppEngApi.LocateableRegistry = new AppEngLocateableRegistry();
        AppEngApi.SpecialComparsonRegistry = new AppEngSpecialComparisonRegistry();
        try {
            Util.initAPI();
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    // First lifecycle phase. It creates the configuration from the file FML suggests. When the
    // static enableVersionChecker flag is set, it starts a VersionChecker built with
    // config.lastLoaded on its own thread. Nothing joins that thread, so it runs alongside the
    // later phases.
    @Mod.PreInit
    public void preInit(final FMLPreInitializationEvent event) {
        config = new AppEngConfiguration(event.getSuggestedConfigurationFile());
        currentVersion = "rv.10.l";
        if (AppEngConfiguration.enableVersionChecker) {
            vc = new Thread(new VersionChecker(config.lastLoaded));
            vc.start();
        }
    }

    // Prints through FML's info log with an "[AppEng] " prefix, but only when
    // AppEngConfiguration.allowLogging is true; otherwise the message is dropped.
    public static void log(final String msg) {
        if (AppEngConfiguration.allowLogging)
            FMLLog.info("[AppEng] " + msg);
    }

    // Milliseconds accumulated across load and postInit. postInit adds its own share last and logs
    // the sum.
    long totalStartTime = 0;

    // Separate generic tick instances per side. The client one is created only when
    // Platform.isClient() is true and is otherwise null.
    public static AEGenericTick AEGenericTick_client;
    public static AEGenericTick AEGenericTick_server;

    // Main init phase. In order, it builds the block containers and the blocks inside them,
    // registers the containers, and hooks up the GUI, rendering, tick and event handlers. It then
    // chooses the sided proxy, creates the tools, publishes item stacks through the Blocks and
    // Items API holders, and loads translations. postInit builds its recipes from the stacks
    // published here.
    @Mod.Init
    public void load(final FMLInitializationEvent event) {

        final long StartTime = System.currentTimeMillis();
        FMLLog.info("[AppEng] Starting Applied Energistics");

        // items
        itemMaterials = new AppEngMaterials(config.itemMaterial);
        itemMulti = new AppEngMultiItem(config.itemMulti);

        // block
        blockMultiA = new AppEngMultiBlock(config.blockMulti);
        blockMultiB = new AppEngMultiBlock(config.blockMulti2);
        blockMultiC = new AppEngMultiBlock(config.blockMulti3);
        blockWorld = new AppEngMultiBlock(config.blockWorld);

        // blocks
        blkCable_Colored[0] = new BlockCable(blockMultiA, 0);
        blkAssembler = new BlockAssembler(blockMultiA);
        blkController = new BlockController(blockMultiA);
        blkDrive = new BlockDrive(blockMultiA);
        blkPatternEncoder = new BlockPatternEncoder(blockMultiA);
        blkWireless = new BlockWireless(blockMultiA);
        blkTerminal = new BlockTerminal(blockMultiA);
        blkChest = new BlockChest(blockMultiA);
        blkInterface = new BlockInterface(blockMultiA);
        blkPreformatter = new BlockPreformatter(blockMultiA);

        // Starts at 1 because index 0 was already created above. The bound comes from
        // BlockCable.Colors while the array has a fixed seven slots; see blkCable_Colored.
        for (int x = 1; x < BlockCable.Colors.length; x++)
            blkCable_Colored[x] = new BlockCable(blockMultiA, x);

        blkOutputCablePrecision = new BlockOutputCablePrecision(blockMultiB);
        blkInputCablePrecision = new BlockInputCablePrecision(blockMultiB);
        blkPhantom = new BlockPhantom(blockMultiB);
        blkCraftingTerminal = new BlockCraftingTerminal(blockMultiB);
        blkLevelEmitter = new BlockLevelEmitter(blockMultiB);
        blkCraftingAccelerator = new BlockCraftingAccelerator(blockMultiB);
        blkHeatVent = new BlockHeatVent(blockMultiB);
        blkAssemblerFieldWall = new BlockAssemblerFieldWall(blockMultiB);
        blkDarkCable = new BlockDarkCable(blockMultiB);
        blkStorageBus = new BlockStorageBus(blockMultiB);
        blkIOPort = new BlockIOPort(blockMultiB);
        blkCraftingMonitor = new BlockCraftingMonitor(blockMultiB);
        blkStorageMonitor = new BlockStorageMonitor(blockMultiB);
        blkColorlessCableCovered = new BlockColorlessCableCovered(blockMultiB);
        blkColorlessCable = new BlockColorlessCable(blockMultiB);
        blkStorageBusFuzzy = new BlockStorageBusFuzzy(blockMultiB);

        blkOutputCableFuzzy = new BlockOutputCableFuzzy(blockMultiC);
        blkInputCableFuzzy = new BlockInputCableFuzzy(blockMultiC);

        blkOutputCableBasic = new BlockOutputCableBasic(blockMultiC);
        blkInputCableBasic = new BlockInputCableBasic(blockMultiC);

        blkQuartz = new OreQuartz(blockWorld);
        blkGrinder = new BlockGrinder(blockWorld);

        // Each container registers only after all the blocks above have been constructed against
        // it.
        blockMultiA.registerBlock();
        blockMultiB.registerBlock();
        blockMultiC.registerBlock();
        blockWorld.registerBlock();

        // gui
        guiHandler = new AppEngGuiHandler();
        // FML routes this mod's GUI requests to guiHandler, registered against this instance, the
        // one FML created.
        NetworkRegistry.instance().registerGuiHandler(this, guiHandler);

        // renderer, in a client only: a dedicated server has no rendering classes
        if (FMLCommonHandler.instance().getSide().isClient()) {
            AppEngRenderer = new AppEngBlockRenderer();
            RenderingRegistry.registerBlockHandler(AppEngRenderer);
        }

        // events
        MinecraftForge.EVENT_BUS.register(AppEngApi.LocateableRegistry);

        // The server generic tick handler is registered twice: with TickRegistry for server ticks
        // and on the Forge event bus. It therefore receives both tick callbacks and bus events.
        AEGenericTick_server = new AEGenericTick();
        TickRegistry.registerTickHandler(AEGenericTick_server, Side.SERVER);
        MinecraftForge.EVENT_BUS.register(AEGenericTick_server);

        // The grid manager gets the same dual registration, on server ticks only.
        GridManager = new MEGridEvents();
        TickRegistry.registerTickHandler(GridManager, Side.SERVER);
        MinecraftForge.EVENT_BUS.register(GridManager);

        // A client gets the render events handler, a client generic tick handler and a ClientSide
        // proxy; otherwise a ServerSide proxy is used. Both branches assign SideProxy, which
        // initSided below relies on.
        if (Platform.isClient()) {
            MERenderEvents renderEvents = new MERenderEvents();
            TickRegistry.registerTickHandler(renderEvents, Side.CLIENT);
            AEGenericTick_client = new AEGenericTick();
            TickRegistry.registerTickHandler(AEGenericTick_client, Side.CLIENT);
            MinecraftForge.EVENT_BUS.register(AEGenericTick_client);
            MinecraftForge.EVENT_BUS.register(renderEvents);
            SideProxy = new ClientSide();
        }
        else
            SideProxy = new ServerSide();

        // sided init, runs once SideProxy is set
        SideProxy.initSided();

        // connect handler
        NetworkRegistry.instance().registerConnectionHandler(new AppEngConnectionHandler());

        // items
        if (config.enableEntropyAcc)
            Items.toolEntropyAccelerator = new ItemStack(itemEntropyAccelerator = new toolEntropyAccelerator(config.toolEntropyAccelerator));

        // When a switch is off, both the item field and its Items stack stay null. postInit checks
        // Items.toolEntropyAccelerator and Items.toolVibrationCatalyst for null before adding
        // their recipes.
        if (config.enableVibrationCata)
            Items.toolVibrationCatalyst = new ItemStack(itemVibrationCatalyst = new toolVibrationCatalyst(config.toolVibrationCatalyst));

        // The chained assignment stores the new item in its static field and wraps that same
        // object in the ItemStack published through Items.
        Items.toolQuartzAxe = new ItemStack(itemToolCrystalAxe = new toolQuartzAxe(config.toolQuartzAxe));
        Items.toolQuartzHoe = new ItemStack(itemToolCrystalHoe = new toolQuartzHoe(config.toolQuartzHoe));
        Items.toolQuartzShovel = new ItemStack(itemToolCrystalShovel = new toolQuartzShovel(config.toolQuartzShovel));
        Items.toolQuartzPick = new ItemStack(itemToolCrystalPick = new toolQuartzPick(config.toolQuartzPick));
        Items.toolQuartzSword = new ItemStack(itemToolCrystalSword = new toolQuartzSword(config.toolQuartzSword));
        Items.toolQuartzWrench = new ItemStack(itemToolCrystalWrench = new toolQuartzWrench(config.toolQuartzWrench));
        Items.toolQuartzKnife = new ItemStack(itemCrystalKnife = new toolQuartzCuttingKnife(config.toolQuartzKnife));

        // Publishes each block's getItemStack() result through the Blocks API holder. postInit
        // builds its recipes from these holder stacks, not from the block objects.
        Blocks.blkQuartzOre = blkQuartz.getItemStack();
        Blocks.blkPhantom = blkPhantom.getItemStack();
        Blocks.blkAssembler = blkAssembler.getItemStack();
        Blocks.blkController = blkController.getItemStack();
        Blocks.blkDrive = blkDrive.getItemStack();
        Blocks.blkPatternEncoder = blkPatternEncoder.getItemStack();
        Blocks.blkWireless = blkWireless.getItemStack();
        Blocks.blkTerminal = blkTerminal.getItemStack();
        Blocks.blkChest = blkChest.getItemStack();
        Blocks.blkInterface = blkInterface.getItemStack();
        Blocks.blkPreformatter = blkPreformatter.getItemStack();
        Blocks.blkGrinder = blkGrinder.getItemStack();
        Blocks.blkStorageBus = blkStorageBus.getItemStack();
        Blocks.blkIOPort = blkIOPort.getItemStack();
        // Sized from the local array, so it also has seven slots, each filled from the BlockCable
        // at the same index.
        Blocks.blkCable_Colored = new ItemStack[blkCable_Colored.length];
        for (int x = 0; x < blkCable_Colored.length; x++)
            Blocks.blkCable_Colored[x] = blkCable_Colored[x].getItemStack();

        Blocks.blkInputCablePrecision = blkInputCablePrecision.getItemStack();
        Blocks.blkOutputCablePrecision = blkOutputCablePrecision.getItemStack();
        Blocks.blkCraftingTerminal = blkCraftingTerminal.getItemStack();
        Blocks.blkLevelEmitter = blkLevelEmitter.getItemStack();
        Blocks.blkCraftingAccelerator = blkCraftingAccelerator.getItemStack();
        Blocks.blkHeatVent = blkHeatVent.getItemStack();
        Blocks.blkAssemblerFieldWall = blkAssemblerFieldWall.getItemStack();
        Blocks.blkDarkCable = blkDarkCable.getItemStack();
        Blocks.blkIOPort = blkIOPort.getItemStack();
        Blocks.blkCraftingMonitor = blkCraftingMonitor.getItemStack();
        Blocks.blkStorageMonitor = blkStorageMonitor.getItemStack();
        Blocks.blkColorlessCableCovered = blkColorlessCableCovered.getItemStack();

        Blocks.blkInputCableFuzzy = blkInputCableFuzzy.getItemStack();
        Blocks.blkOutputCableFuzzy = blkOutputCableFuzzy.getItemStack();

        Blocks.blkInputCableBasic = blkInputCableBasic.getItemStack();
        Blocks.blkOutputCableBasic = blkOutputCableBasic.getItemStack();

        Blocks.blkStorageBusFuzzy = blkStorageBusFuzzy.getItemStack();

        Blocks.blkColorlessCable = blkColorlessCable.getItemStack();

        // storage cells
        Items.itemCell1k = AppEngMultiItem.cell1k.getItemStack();
        // Cell stacks come from AppEngMultiItem's static fields, which are read only after
        // itemMulti was constructed at the start of load.
        Items.itemCell4k = AppEngMultiItem.cell4k.getItemStack();
        Items.itemCell16k = AppEngMultiItem.cell16k.getItemStack();
        Items.itemCell64k = AppEngMultiItem.cell64k.getItemStack();

        Items.itemEncodedAsemblerPattern = AppEngMultiItem.encodedAsemblerPattern.getItemStack();

        Items.itemWirelessTerminal = AppEngMultiItem.wirelessTerminal.getItemStack();

        // world gen
        GameRegistry.registerWorldGenerator(this);

        // ore dictionary
        OreDictionary.registerOre("oreCertusQuartz", Blocks.blkQuartzOre);
        // Registering stacks under ore dictionary names lets recipes that name an ingredient by
        // string, such as the ShapedOreRecipe entries in postInit, match them.
        OreDictionary.registerOre("crystalCertusQuartz", Materials.matQuartz);
        OreDictionary.registerOre("dustCertusQuartz", Materials.matQuartzDust);

        OreDictionary.registerOre("dustNetherQuartz", Materials.matQuartzDustNether);

        OreDictionary.registerOre("dustGold", Materials.matGoldDust);
        OreDictionary.registerOre("dustIron", Materials.matIronDust);
        OreDictionary.registerOre("dustWheat", Materials.matFlour);

        // textures
        if (Platform.isClient()) {
            long TexStartTime = System.currentTimeMillis();

            long diff = System.currentTimeMillis() - TexStartTime;

            log("Texture Load Time: " + diff + "ms");

        }

        // load lang files.
        try {
            // Each line of lang.list is taken as a language code. For a line such as en_US, the
            // file /mods/appeng/lang/en_US.properties is loaded under that code.
            final InputStream inputStream = this.getClass().getResourceAsStream("/mods/appeng/lang/lang.list");
            final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            // ready() only reports whether data is buffered, so it can stop early on a slow
            // stream. The reader is closed however the loop ends.
            try {
                while (reader.ready()) {
                    final String lang = reader.readLine();
                    LanguageRegistry.instance().loadLocalization("/mods/appeng/lang/" + lang + ".properties", lang, false);
                }
            } finally {
                reader.close();
            }
        } catch (final Exception e) {
            // A missing list resource yields a null stream. The exception the reader constructor
            // then throws is caught here: the stack trace prints and load continues without
            // translations.
            e.printStackTrace();
        }

        // Adds load's elapsed milliseconds; postInit adds its own later.
        totalStartTime += System.currentTimeMillis() - StartTime;

    }

    // Final phase, which relies on load having published the stacks in Items and Blocks. It picks
    // the processor stacks used as chips, detects BuildCraft by reflection, and adds crafting,
    // grinder and smelting recipes. It then registers storage handlers, tile entity ids and loot.
    // Last, it tries each integration proxy in its own guarded block, so a NoClassDefFoundError or
    // Exception from one does not stop the later ones.
    @Mod.PostInit
    public void postInit(final FMLPostInitializationEvent event) {

        final long StartTime = System.currentTimeMillis();
        // default chips, replaced by BC chipsets when configured
        ItemStack GoldChip = Materials.matProcessorBasic;
        // GoldChip and DiamondChip start as this mod's basic and advanced processors. They are
        // swapped for BuildCraft chipset stacks when that library is found and
        // config.useBuildcraftChips is set, and every recipe below that uses them follows that
        // choice.
        ItemStack DiamondChip = Materials.matProcessorAdvanced;

        // processor recipes
        CraftingManager.func_77594_a().func_77592_b()
                .add(new ShapedOreRecipe(Materials.matProcessorBasicUncooked, " K ", "RXR", " S ", 'K', new ItemStack(itemCrystalKnife, 1, OreDictionary.WILDCARD_VALUE), 'S',
                        Materials.matSilicon, 'R', new ItemStack(Item.field_77767_aC, 1), 'X', new ItemStack(Item.field_77717_p)));
        // The two uncooked processor recipes differ only in the item at X. The knife is keyed with
        // OreDictionary.WILDCARD_VALUE, so a knife of any damage value matches. The uncooked
        // results are smelted into finished processors further down.
        CraftingManager.func_77594_a().func_77592_b()
                .add(new ShapedOreRecipe(Materials.matProcessorAdvancedUncooked, " K ", "RXR", " S ", 'K', new ItemStack(itemCrystalKnife, 1, OreDictionary.WILDCARD_VALUE), 'S',
                        Materials.matSilicon, 'R', new ItemStack(Item.field_77767_aC, 1), 'X', new ItemStack(Item.field_77702_n)));

        // Ends up as BuildCraft's wooden gear or this mod's matWoodenGear, depending on how the
        // try below ends. The grinder recipe is its only user here.
        ItemStack woodGear = null;

        try {
            // Both classes are looked up through Util's class loader. If BuildCraft is absent the
            // lookup throws and control jumps to the catch block, skipping every BuildCraft
            // recipe.
            Class BuildCraftCore = ReflectionHelper.getClass(Util.class.getClassLoader(), "buildcraft.BuildCraftCore");
            Class BuildCraftSilicon = ReflectionHelper.getClass(Util.class.getClassLoader(), "buildcraft.BuildCraftSilicon");
            // The fields are static, so the object passed to Field.get is ignored. A missing field
            // throws NoSuchFieldException and falls back the same way as a missing class.
            Item chipsetItem = (Item) BuildCraftSilicon.getField("redstoneChipset").get(BuildCraftSilicon);
            Item woodenGearItem = (Item) BuildCraftCore.getField("woodenGearItem").get(BuildCraftCore);

            // Chipset metadata 2 replaces GoldChip and metadata 3 replaces DiamondChip. The swap
            // happens before any recipe below is built, so those recipes use the chipsets.
            if (config.useBuildcraftChips) {
                GoldChip = new ItemStack(chipsetItem, 1, 2);
                DiamondChip = new ItemStack(chipsetItem, 1, 3);
                FMLLog.info("Using BC Chipsets instead of AE Chips!");
            }

            woodGear = new ItemStack(woodenGearItem);
            // Set true before the assembly recipes are added. If a later statement throws, the
            // catch sets it back to false and replaces woodGear, but any chipset swap already made
            // to GoldChip and DiamondChip stays.
            buildCraftMode = true;

            // The three-element arrays are assembly inputs: silicon, one field_77767_aC item, and
            // at index 2 field_77717_p for basic or field_77702_n for advanced. The two-element B
            // arrays hold silicon plus a chipset for the shapeless conversion.
            ItemStack[] BasicMats = new ItemStack[3];
            ItemStack[] AdvMats = new ItemStack[3];
            ItemStack[] BasicMatsB = new ItemStack[2];
            ItemStack[] AdvMatsB = new ItemStack[2];

            BasicMatsB[0] = Materials.matSilicon;
            AdvMatsB[0] = Materials.matSilicon;
            BasicMatsB[1] = new ItemStack(chipsetItem, 1, 2);
            AdvMatsB[1] = new ItemStack(chipsetItem, 1, 3);

            BasicMats[0] = Materials.matSilicon;
            AdvMats[0] = Materials.matSilicon;

            BasicMats[1] = new ItemStack(Item.field_77767_aC, 1);
            AdvMats[1] = new ItemStack(Item.field_77767_aC, 1);

            BasicMats[2] = new ItemStack(Item.field_77717_p);
            AdvMats[2] = new ItemStack(Item.field_77702_n);

            // Adds BuildCraft assembly recipes that produce the finished processors directly.
            // 30000 and 50000 are AssemblyRecipe's cost argument, the larger one for the advanced
            // processor.
            AssemblyRecipe.assemblyRecipes.add(new AssemblyRecipe(BasicMats, 30000, Materials.matProcessorBasic));
            AssemblyRecipe.assemblyRecipes.add(new AssemblyRecipe(AdvMats, 50000, Materials.matProcessorAdvanced));

            // When enabled, silicon, a chipset and flux dust craft shapelessly into the matching
            // processor: chipset metadata 3 gives the advanced one, metadata 2 the basic.
            if (config.enableBCtoMEChipRecipe) {
                GameRegistry.addShapelessRecipe(Materials.matProcessorAdvanced, AdvMatsB[0], AdvMatsB[1], Materials.matFluxDust);
                GameRegistry.addShapelessRecipe(Materials.matProcessorBasic, BasicMatsB[0], BasicMatsB[1], Materials.matFluxDust);
            }

        } catch (Exception e) {
            // Reached when BuildCraft is missing or any step above throws. This mod's wooden gear
            // stands in, and its crafting recipe is added only when the grinder, the one recipe
            // here that consumes it, is enabled.
            woodGear = Materials.matWoodenGear;

            if (config.enableGrinder)
                GameRegistry.addRecipe(Materials.matWoodenGear, " S ", "S S", " S ", 'S', new ItemStack(Item.field_77669_D));

            buildCraftMode = false;
            FMLLog.info("Could not find Buildcraft Gear adding a substitue.");
        }

        // Uncoloring: a covered cable, or a colored cable of any index, crafts shapelessly back
        // into one colorless cable.
        GameRegistry.addShapelessRecipe(Blocks.blkColorlessCable, Blocks.blkColorlessCableCovered);
        for (int x = 0; x < blkCable_Colored.length; x++) {
            GameRegistry.addShapelessRecipe(Blocks.blkColorlessCable, Blocks.blkCable_Colored[x]);
        }

        // quartz tools
        CraftingManager.func_77594_a().func_77592_b().add(new ShapedQuartzRecipe(Items.toolQuartzKnife, false, "  S", "IS ", "QQ ", 'S', new ItemStack(Item.field_77669_D), 'I', new ItemStack(
                Item.field_77703_o), 'Q', "crystalQuartz"));

        // Q is given as the ore name "crystalQuartz" rather than a stack, so matching depends on
        // how ShapedQuartzRecipe resolves that name. Its boolean argument is false for every tool
        // and true only for the grinder.
        CraftingManager.func_77594_a().func_77592_b().add(new ShapedQuartzRecipe(Items.toolQuartzShovel, false, " Q ", " S ", " S ", 'S', new ItemStack(Item.field_77669_D), 'Q', "crystalQuartz"));

        CraftingManager.func_77594_a().func_77592_b().add(new ShapedQuartzRecipe(Items.toolQuartzHoe, false, "QQ ", " S ", " S ", 'S', new ItemStack(Item.field_77669_D), 'Q', "crystalQuartz"));

        CraftingManager.func_77594_a().func_77592_b().add(new ShapedQuartzRecipe(Items.toolQuartzPick, false, "QQQ", " S ", " S ", 'S', new ItemStack(Item.field_77669_D), 'Q', "crystalQuartz"));

        CraftingManager.func_77594_a().func_77592_b().add(new ShapedQuartzRecipe(Items.toolQuartzAxe, false, "QQ ", "QS ", " S ", 'S', new ItemStack(Item.field_77669_D), 'Q', "crystalQuartz"));

        CraftingManager.func_77594_a().func_77592_b().add(new ShapedQuartzRecipe(Items.toolQuartzSword, false, " Q ", " Q ", " S ", 'S', new ItemStack(Item.field_77669_D), 'Q', "crystalQuartz"));

        CraftingManager.func_77594_a().func_77592_b().add(new ShapedQuartzRecipe(Items.toolQuartzWrench, false, "Q Q", " Q ", "Q Q", 'Q', "crystalQuartz"));

        // The crank and grinder recipes exist only with config.enableGrinder. The grinder's G slot
        // takes woodGear, which is BuildCraft's gear or the substitute depending on the reflection
        // result above.
        if (config.enableGrinder) {
            GameRegistry.addRecipe(Materials.matCrank, "SSS", "  S", "  S", 'S', new ItemStack(Item.field_77669_D));
            CraftingManager.func_77594_a().func_77592_b()
                    .add(new ShapedQuartzRecipe(Blocks.blkGrinder, true, "SGS", "QSQ", "CQC", 'S', new ItemStack(Block.field_71981_t), 'C', new ItemStack(Block.field_71978_w), 'G', woodGear,
                            'Q', "dustQuartz"));
        }

        // Eight colorless cables around one dye give eight cables of index x, with the dye matched
        // by ore name. For x = 0 the name is "dye" followed by IColoredMETile.Colors[0], so that
        // array needs at least seven entries.
        for (int x = 0; x < blkCable_Colored.length; x++) {
            CraftingManager.func_77594_a().func_77592_b()
                    .add(new ShapedOreRecipe(blkCable_Colored[x].getItemStack(8), "CCC", "CDC", "CCC", 'C', Blocks.blkColorlessCable, 'D', "dye" + IColoredMETile.Colors[x]));
        }

        // The two conversion matrix recipes are the same shape flipped top to bottom (INI above
        // IQI versus IQI above INI), so either orientation crafts it.
        CraftingManager.func_77594_a().func_77592_b()
                .add(new ShapedOreRecipe(Materials.matConversionMatrix, "INI", "RXR", "IQI", 'G', new ItemStack(Block.field_71946_M, 1), 'R', Materials.matFluxDust, 'I', new ItemStack(Item.field_77703_o,
                        1), 'X', GoldChip, 'Q', Materials.matQuartz, 'N', new ItemStack(Item.field_94583_ca, 1)));
        CraftingManager.func_77594_a().func_77592_b()
                .add(new ShapedOreRecipe(Materials.matConversionMatrix, "IQI", "RXR", "INI", 'G', new ItemStack(Block.field_71946_M, 1), 'R', Materials.matFluxDust, 'I', new ItemStack(Item.field_77703_o,
                        1), 'X', GoldChip, 'Q', Materials.matQuartz, 'N', new ItemStack(Item.field_94583_ca, 1)));
        // Storage components form a chain: cell, segment, block, cluster, each later tier wrapping
        // two of its predecessor. Cell and segment use GoldChip; block and cluster use
        // DiamondChip.
        CraftingManager.func_77594_a().func_77592_b()
                .add(new ShapedOreRecipe(Materials.matStorageCell, "RQR", "QXQ", "RQR", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(
                        Item.field_77703_o, 1), 'X', GoldChip, 'Q', Materials.matQuartz));

        GameRegistry
                .addRecipe(Materials.matStorageSegment, "RCR", "XGX", "RXR", 'G', new ItemStack(Block.field_71946_M, 1), 'C', GoldChip, 'R', new ItemStack(Item.field_77767_aC, 1), 'X',
                        Materials.matStorageCell);

        GameRegistry.addRecipe(Materials.matStorageBlock, "RCR", "XGX", "RXR", 'G', new ItemStack(Block.field_71946_M, 1), 'C', DiamondChip, 'R', new ItemStack(Item.field_77751_aT, 1), 'X',
                Materials.matStorageSegment);

        GameRegistry.addRecipe(Materials.matStorageCluster, "RCR", "XGX", "RXR", 'G', new ItemStack(Block.field_71946_M, 1), 'C', DiamondChip, 'R', new ItemStack(Item.field_77751_aT, 1), 'X',
                Materials.matStorageBlock);

        // Four flux dust and four flux crystals surround one field_77730_bn item. The resulting
        // pearl is the P ingredient of matWireless next.
        GameRegistry.addRecipe(Materials.matFluxPearl, "DCD", "CEC", "DCD", 'D', Materials.matFluxDust, 'C', Materials.matFluxCrystal, 'E', new ItemStack(Item.field_77730_bn, 1));

        GameRegistry.addRecipe(Materials.matWireless, " P ", "ISI", " I ", 'I', new ItemStack(Item.field_77703_o, 1), 'S', new ItemStack(Item.field_77669_D, 1), 'P', Materials.matFluxPearl);

        CraftingManager.func_77594_a().func_77592_b().add(new ShapedOreRecipe(Materials.matWirelessBooster, "QR ", "II ", "   ", 'Q', Materials.matQuartz, 'R', new ItemStack(Item.field_77767_aC, 1),
                'I', new ItemStack(Item.field_77703_o, 1)));

        // Null when load left the accelerator disabled, so no recipe is added for an item that was
        // never created; the vibration catalyst below follows the same rule.
        if (Items.toolEntropyAccelerator != null)
            CraftingManager.func_77594_a().func_77592_b()
                    .add(new ShapedOreRecipe(Items.toolEntropyAccelerator, "TQ ", "QX ", "  I", 'Q', Materials.matFluxCrystal, 'I', new ItemStack(Item.field_77703_o, 1), 'T', new ItemStack(
                            Block.field_72036_aT, 1), 'X', Materials.matConversionMatrix));

        if (Items.toolVibrationCatalyst != null)
            CraftingManager.func_77594_a().func_77592_b()
                    .add(new ShapedOreRecipe(Items.toolVibrationCatalyst, "TQ ", "QX ", "  I", 'Q', Materials.matFluxCrystal, 'I', new ItemStack(Item.field_77703_o, 1), 'T', new ItemStack(
                            Item.field_77775_ay, 1), 'X', Materials.matConversionMatrix));

        // Each cell tier has two routes: this shaped recipe wrapping its storage component, and a
        // shapeless one below combining a cell housing with that component. 1k takes
        // matStorageCell, 4k matStorageSegment, 16k matStorageBlock and 64k matStorageCluster.
        GameRegistry.addRecipe(Items.itemCell1k, "GRG", "RXR", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1), 'X',
                Materials.matStorageCell);

        GameRegistry.addRecipe(Items.itemCell4k, "GRG", "RXR", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1), 'X',
                Materials.matStorageSegment);

        GameRegistry.addRecipe(Items.itemCell16k, "GRG", "RXR", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1), 'X',
                Materials.matStorageBlock);

        GameRegistry.addRecipe(Items.itemCell64k, "GRG", "RXR", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1), 'X',
                Materials.matStorageCluster);

        GameRegistry.addShapelessRecipe(Items.itemCell1k, Materials.matStorageCellHouseing, Materials.matStorageCell);
        GameRegistry.addShapelessRecipe(Items.itemCell4k, Materials.matStorageCellHouseing, Materials.matStorageSegment);
        GameRegistry.addShapelessRecipe(Items.itemCell16k, Materials.matStorageCellHouseing, Materials.matStorageBlock);
        GameRegistry.addShapelessRecipe(Items.itemCell64k, Materials.matStorageCellHouseing, Materials.matStorageCluster);

        CraftingManager.func_77594_a().func_77592_b()
                .add(new ShapedOreRecipe(Materials.matBlankPattern, "GRG", "RXR", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77751_aT, 1), 'I', new ItemStack(
                        Item.field_77703_o, 1), 'X', Materials.matQuartz));

        final ItemStack matFluxDustRecipe = Materials.matFluxDust.func_77946_l();
        matFluxDustRecipe.field_77994_a = 3;
        GameRegistry.addShapelessRecipe(matFluxDustRecipe, Materials.matQuartzDust, Materials.matQuartzDustNether, new ItemStack(Item.field_77767_aC, 1));

        final ItemStack matFluxCrystalRecipe = Materials.matFluxCrystal.func_77946_l();
        matFluxCrystalRecipe.field_77994_a = 2;
        GameRegistry.addShapelessRecipe(matFluxCrystalRecipe, Materials.matQuartz, new ItemStack(Item.field_94583_ca, 1), new ItemStack(Item.field_77767_aC, 1));

        final ItemStack newCable = Blocks.blkColorlessCable.func_77946_l();
        newCable.field_77994_a = 3;
        GameRegistry.addRecipe(newCable, "GGG", "DDD", "GGG", 'D', Materials.matFluxDust, 'G', new ItemStack(Block.field_71946_M, 1));

        // The wildcard metadata again lets any variant of that block cover the
        // cable.
        GameRegistry.addShapelessRecipe(Blocks.blkColorlessCableCovered, Blocks.blkColorlessCable, new ItemStack(Block.field_72101_ab, 1, OreDictionary.WILDCARD_VALUE));

        GameRegistry.addRecipe(Blocks.blkChest, "GMG", "ICI", "III", 'C', new ItemStack(Block.field_72077_au, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'I', new ItemStack(Item.field_77703_o, 1), 'M',
                Materials.matConversionMatrix);

        // The controller, assembler, crafting accelerator and fuzzy cables take DiamondChip. The
        // drive, IO port, level emitter, crafting monitor and precision cables take GoldChip, so
        // the BuildCraft swap reaches all of them.
        CraftingManager.func_77594_a().func_77592_b()
                .add(new ShapedOreRecipe(Blocks.blkController, "IQI", "QXQ", "IQI", 'Q', Materials.matFluxCrystal, 'X', DiamondChip, 'I', new ItemStack(Item.field_77703_o, 1)));

        GameRegistry
                .addRecipe(Blocks.blkDrive, "IRI", "GCG", "IRI", 'C', new ItemStack(Block.field_72077_au, 1), 'R', GoldChip, 'G', new ItemStack(Block.field_71946_M, 1), 'I', new ItemStack(Item.field_77703_o, 1));

        // Later blocks are built from the interface: the basic input cable, basic output cable and
        // storage bus each take Blocks.blkInterface.
        GameRegistry
                .addRecipe(Blocks.blkInterface, "IGI", "CXG", "IGI", 'C', Blocks.blkColorlessCable, 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'X',
                        Materials.matConversionMatrix);

        GameRegistry.addRecipe(Blocks.blkWireless, "IGI", "AWG", "IGI", 'A', Blocks.blkColorlessCable, 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'W',
                Materials.matWireless);

        GameRegistry.addRecipe(Blocks.blkTerminal, "IIG", "AXG", "IIG", 'A', Blocks.blkColorlessCable, 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'X',
                Materials.matConversionMatrix);

        // Builds on a plain terminal: the X slot is Blocks.blkTerminal, which the wireless
        // terminal recipe below also uses.
        GameRegistry.addRecipe(Blocks.blkCraftingTerminal, "IIG", "CSX", "IIG", 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'S', Materials.matStorageCell, 'C',
                new ItemStack(Block.field_72060_ay), 'X', Blocks.blkTerminal);

        GameRegistry.addRecipe(Items.itemWirelessTerminal, " W ", " X ", "   ", 'W', Materials.matWireless, 'X', Blocks.blkTerminal);

        GameRegistry
                .addRecipe(Blocks.blkAssembler, "ITI", "XDX", "ISI", 'D', DiamondChip, 'I', new ItemStack(Item.field_77703_o, 1), 'T', new ItemStack(Block.field_72060_ay), 'S', Materials.matStorageCell,
                        'X', Materials.matConversionMatrix);

        GameRegistry.addRecipe(Blocks.blkPatternEncoder, "IXI", "ITI", "III", 'I', new ItemStack(Item.field_77703_o, 1), 'T', new ItemStack(Block.field_72060_ay), 'X', Materials.matConversionMatrix);

        GameRegistry.addRecipe(Blocks.blkPreformatter, "GXG", "ITI", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'I', new ItemStack(Item.field_77703_o, 1), 'T', new ItemStack(Block.field_72060_ay),
                'X', Materials.matConversionMatrix);

        // Basic input and output cables differ only in the block at P (field_71956_V versus
        // field_71963_Z). The fuzzy and precision variants then add one chip shapelessly to a
        // basic cable.
        GameRegistry.addRecipe(Blocks.blkInputCableBasic, " C ", "IXI", " P ", 'I', new ItemStack(Item.field_77703_o, 1), 'P', new ItemStack(Block.field_71956_V), 'C',
                Blocks.blkColorlessCable, 'X', Blocks.blkInterface);

        GameRegistry.addRecipe(Blocks.blkOutputCableBasic, " C ", "IXI", " P ", 'I', new ItemStack(Item.field_77703_o, 1), 'P', new ItemStack(Block.field_71963_Z), 'C',
                Blocks.blkColorlessCable, 'X', Blocks.blkInterface);

        GameRegistry.addShapelessRecipe(Blocks.blkInputCableFuzzy, Blocks.blkInputCableBasic, DiamondChip);
        GameRegistry.addShapelessRecipe(Blocks.blkOutputCableFuzzy, Blocks.blkOutputCableBasic, DiamondChip);
        GameRegistry.addShapelessRecipe(Blocks.blkInputCablePrecision, Blocks.blkInputCableBasic, GoldChip);
        GameRegistry.addShapelessRecipe(Blocks.blkOutputCablePrecision, Blocks.blkOutputCableBasic, GoldChip);

        GameRegistry.addRecipe(Blocks.blkLevelEmitter, " I ", "CXR", " I ", 'I', new ItemStack(Item.field_77703_o, 1), 'C', Blocks.blkColorlessCable, 'R', new ItemStack(Block.field_72035_aQ), 'X', GoldChip);

        // Same frame as the terminal, with a level emitter in the X slot instead of a conversion
        // matrix.
        GameRegistry.addRecipe(Blocks.blkStorageMonitor, "IIG", "AXG", "IIG", 'A', Blocks.blkColorlessCable, 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'X',
                Blocks.blkLevelEmitter);

        CraftingManager.func_77594_a().func_77592_b()
                .add(new ShapedOreRecipe(Blocks.blkAssemblerFieldWall, "IGI", "GQG", "IGI", 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Item.field_77717_p, 1), 'Q', Materials.matQuartz));

        CraftingManager.func_77594_a().func_77592_b()
                .add(new ShapedOreRecipe(Blocks.blkHeatVent, "IGI", "GCG", "IGI", 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_72002_bp, 1), 'C', Blocks.blkColorlessCable));

        CraftingManager.func_77594_a().func_77592_b()
                .add(new ShapedOreRecipe(Blocks.blkCraftingAccelerator, "IQI", "GXG", "IQI", 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Item.field_77751_aT, 1), 'Q',
                        Materials.matQuartz, 'X', DiamondChip));

        CraftingManager.func_77594_a().func_77592_b()
                .add(new ShapedOreRecipe(Blocks.blkDarkCable, " R ", "CLC", " R ", 'C', Blocks.blkColorlessCable, 'L', new ItemStack(Block.field_72043_aJ, 1), 'R', new ItemStack(Item.field_77767_aC, 1)));

        // The IO port takes two Blocks.blkDrive stacks in its D slots plus GoldChip.
        CraftingManager
                .func_77594_a()
                .func_77592_b()
                .add(new ShapedOreRecipe(Blocks.blkIOPort, "GGG", "DCD", "IXI", 'C', Blocks.blkColorlessCable, 'D', Blocks.blkDrive, 'G', new ItemStack(Block.field_71946_M, 1), 'I', new ItemStack(
                        Item.field_77703_o, 1), 'X', GoldChip));

        GameRegistry.addRecipe(Blocks.blkStorageBus, " C ", " X ", "III", 'I', new ItemStack(Item.field_77703_o, 1), 'C', Blocks.blkColorlessCable, 'X', Blocks.blkInterface);

        // Surrounds a normal storage bus with four field_72101_ab blocks at any metadata, the same
        // wildcard used to cover cable.
        GameRegistry.addRecipe(Blocks.blkStorageBusFuzzy, " C ", "CXC", " C ", 'X', Blocks.blkStorageBus, 'C', new ItemStack(Block.field_72101_ab, 1, OreDictionary.WILDCARD_VALUE));

        GameRegistry
                .addRecipe(Blocks.blkCraftingMonitor, "IIG", "AXG", "IIG", 'A', Blocks.blkColorlessCable, 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'X', GoldChip);

        // Grinder recipes
        final AppEngGrinderRecipeManager GrinderRecipes = AppEngApi.GrinderRecipes = new AppEngGrinderRecipeManager();

        // The manager is published as AppEngApi.GrinderRecipes before any entry is added. Entries
        // from addOreDiciontaryEntires go in first; the explicit ones follow.
        GrinderRecipes.addOreDiciontaryEntires();

        // Nether quartz dust stack, from func_77946_l with field_77994_a set to 1. The grinder
        // entry and the ProxyIC2 and ProxyTE recipes below all share this one stack object.
        ItemStack dustRecipe = Materials.matQuartzDustNether.func_77946_l();
        dustRecipe.field_77994_a = 1;

        GrinderRecipes.addRecipe(Materials.testItem, Materials.testItem, 4);
        // The third argument is an integer passed to AppEngGrinderRecipeManager.addRecipe. Ingots
        // get 4, while the field_71941_G and field_71949_H blocks get 8 and yield doubleGold and
        // doubleIron.
        GrinderRecipes.addRecipe(new ItemStack(Item.field_77717_p), Materials.matGoldDust, 4);
        GrinderRecipes.addRecipe(new ItemStack(Item.field_77703_o), Materials.matIronDust, 4);
        ItemStack doubleGold = Materials.matGoldDust.func_77946_l();
        doubleGold.field_77994_a = 2;
        ItemStack doubleIron = Materials.matIronDust.func_77946_l();
        doubleIron.field_77994_a = 2;
        GrinderRecipes.addRecipe(new ItemStack(Block.field_71941_G), doubleGold, 8);
        GrinderRecipes.addRecipe(new ItemStack(Block.field_71949_H), doubleIron, 8);
        GrinderRecipes.addRecipe(new ItemStack(Block.field_71981_t), new ItemStack(Block.field_71978_w), 1);
        GrinderRecipes.addRecipe(new ItemStack(Block.field_71978_w), new ItemStack(Block.field_71939_E), 8);
        GrinderRecipes.addRecipe(new ItemStack(Block.field_71957_Q), new ItemStack(Block.field_71939_E), 4);
        GrinderRecipes.addRecipe(new ItemStack(Block.field_71946_M), new ItemStack(Block.field_71939_E), 4);
        GrinderRecipes.addRecipe(new ItemStack(Item.field_77731_bo), new ItemStack(Item.field_77722_bw, 4), 8);
        GrinderRecipes.addRecipe(new ItemStack(Block.field_72014_bd), new ItemStack(Item.field_77751_aT, 4), 8);
        GrinderRecipes.addRecipe(new ItemStack(Block.field_71940_F), new ItemStack(Item.field_77804_ap), 2);
        GrinderRecipes.addRecipe(new ItemStack(Item.field_77755_aX), new ItemStack(Item.field_77756_aW, 6, 15), 4);
        GrinderRecipes.addRecipe(new ItemStack(Item.field_77685_T, 2), Materials.matFlour, 3);
        GrinderRecipes.addRecipe(Blocks.blkQuartzOre, Materials.matQuartz, 2);
        GrinderRecipes.addRecipe(Materials.matQuartz, Materials.matQuartzDust, 2);
        GrinderRecipes.addRecipe(new ItemStack(Item.field_94583_ca), dustRecipe, 2);

        // Smelting Recipes
        FurnaceRecipes.func_77602_a().addSmelting(Materials.matIronDust.field_77993_c, Materials.matIronDust.func_77960_j(), new ItemStack(Item.field_77703_o), 0.7f);

        // Uses Forge's metadata-aware FurnaceRecipes.addSmelting, keying each input on both
        // field_77993_c and func_77960_j rather than the item alone. The float is the experience
        // granted.
        FurnaceRecipes.func_77602_a().addSmelting(Materials.matGoldDust.field_77993_c, Materials.matGoldDust.func_77960_j(), new ItemStack(Item.field_77717_p), 1.0f);

        FurnaceRecipes.func_77602_a().addSmelting(Materials.matFlour.field_77993_c, Materials.matFlour.func_77960_j(), new ItemStack(Item.field_77684_U), 0.1f);

        FurnaceRecipes.func_77602_a().addSmelting(Materials.matQuartzDust.field_77993_c, Materials.matQuartzDust.func_77960_j(), Materials.matSilicon, 0.2f);

        FurnaceRecipes.func_77602_a().addSmelting(Materials.matQuartzDustNether.field_77993_c, Materials.matQuartzDustNether.func_77960_j(), Materials.matSilicon, 0.2f);

        // The uncooked processors from the recipes at the top of postInit are finished here by
        // smelting.
        FurnaceRecipes.func_77602_a().addSmelting(Materials.matProcessorAdvancedUncooked.field_77993_c, Materials.matProcessorAdvancedUncooked.func_77960_j(), Materials.matProcessorAdvanced, 0.2f);
        FurnaceRecipes.func_77602_a().addSmelting(Materials.matProcessorBasicUncooked.field_77993_c, Materials.matProcessorBasicUncooked.func_77960_j(), Materials.matProcessorBasic, 0.2f);

        // AppEngHandler goes into the external storage registry before any integration handler.
        // GregTechHandler, FactorizationHandler, MFRDSUHandler and BSCrateHandler are appended
        // later, only when their proxies construct.
        Util.getExternalStorageRegistry().addExternalStorageInterface(new AppEngHandler());
        Util.getCellRegistry().addCellHandler(new BasicCellHandler());

        // Register tiles.
        GameRegistry.registerTileEntity(TileCable.class, "appeng.me.TileCable");
        // The string passed with each class is the id saved with that tile entity. Changing one
        // stops previously saved tiles of that type from loading under the new name.
        GameRegistry.registerTileEntity(TileChest.class, "appeng.me.TileChest");
        GameRegistry.registerTileEntity(TileController.class, "appeng.me.TileController");
        GameRegistry.registerTileEntity(TileAssembler.class, "appeng.me.TileAssembler");
        GameRegistry.registerTileEntity(TileWireless.class, "appeng.me.TileWireless");
        GameRegistry.registerTileEntity(TilePatternEncoder.class, "appeng.me.TilePatternEncoder");
        GameRegistry.registerTileEntity(TileTerminal.class, "appeng.me.TileTerminal");
        GameRegistry.registerTileEntity(TileDrive.class, "appeng.me.TileDrive");
        GameRegistry.registerTileEntity(TileInterface.class, "appeng.me.TileInterface");
        GameRegistry.registerTileEntity(TilePreformatter.class, "appeng.me.TilePreformatter");
        GameRegistry.registerTileEntity(TileInputCable.class, "appeng.me.TileInputCable");
        GameRegistry.registerTileEntity(TileOutputCable.class, "appeng.me.TileOutputCable");
        GameRegistry.registerTileEntity(TileCraftingTerminal.class, "appeng.me.TileCraftingTerminal");
        GameRegistry.registerTileEntity(TileLevelEmitter.class, "appeng.me.TileLevelEmitter");
        GameRegistry.registerTileEntity(TileAssemblerMB.class, "appeng.me.TileAssemblerMB");
        GameRegistry.registerTileEntity(TileDarkCable.class, "appeng.me.TileDarkCable");
        GameRegistry.registerTileEntity(TileStorageBus.class, "appeng.me.TileStorageBus");
        GameRegistry.registerTileEntity(TileIOPort.class, "appeng.me.TileIOPort");
        GameRegistry.registerTileEntity(TileCraftingMonitor.class, "appeng.me.TileCraftingMonitor");
        GameRegistry.registerTileEntity(TileStorageMonitor.class, "appeng.me.TileStorageMonitor");
        GameRegistry.registerTileEntity(TileColorlessCable.class, "appeng.me.TileColorlessCable");

        // Register tech1 tiles
        GameRegistry.registerTileEntity(TileGrinder.class, "appeng.tech1.TileGrinder");
        GameRegistry.registerTileEntity(TilePhantom.class, "appeng.tech1.TilePhantom");

        // Quartz and quartz dust go into mineshaft corridor loot with WeightedRandomChestContent
        // minimum 0, maximum 3 and weight 2.
        ItemStack isA = Materials.matQuartz.func_77946_l();
        ItemStack isB = Materials.matQuartzDust.func_77946_l();

        final ChestGenHooks chestHooks = ChestGenHooks.getInfo("mineshaftCorridor");

        chestHooks.addItem(new WeightedRandomChestContent(isA, 0, 3, 2));
        chestHooks.addItem(new WeightedRandomChestContent(isB, 0, 3, 2));

        // mod integrations
        try {
            // Each integration follows one pattern: if constructing the proxy fails with
            // NoClassDefFoundError or any Exception, both catches log the same severe message and
            // the proxy field stays null.
            PowerMJProxy = new ProxyPowerMJ();
        }
        catch (final NoClassDefFoundError e) {
            FMLLog.severe("[AppEng] MJ Power Integration Disabled.");
        } catch (final Exception e) {
            FMLLog.severe("[AppEng] MJ Power Integration Disabled.");
        }

        try {
            BCProxy = new ProxyBC();
        }
        catch (final NoClassDefFoundError e) {
            FMLLog.severe("[AppEng] BC Integration Disabled.");
        } catch (final Exception e) {
            FMLLog.severe("[AppEng] BC Integration Disabled.");
        }

        try {
            LPProxy = new ProxyLP();
        }
        catch (final NoClassDefFoundError e) {
            FMLLog.severe("[AppEng] LP Integration Disabled.");
        } catch (final Exception e) {
            FMLLog.severe("[AppEng] LP Integration Disabled.");
        }

        try {
            CCProxy = new ProxyCC();
        }
        catch (final NoClassDefFoundError e) {
            FMLLog.severe("[AppEng] CC Integration Disabled.");
        } catch (final Exception e) {
            FMLLog.severe("[AppEng] CC Integration Disabled.");
        }

        // The external storage handler is added only after the proxy constructor returns, so a
        // failed proxy leaves no handler registered.
        try {
            GregTechProxy = new ProxyGregTech();
            Util.getExternalStorageRegistry().addExternalStorageInterface(new GregTechHandler());
        }
        catch (final NoClassDefFoundError e) {
            FMLLog.severe("[AppEng] GregTech Integration Disabled.");
        } catch (final Exception e) {
            FMLLog.severe("[AppEng] GregTech Integration Disabled.");
        }

        try {
            FactorizationProxy = new ProxyFactorization();
            Util.getExternalStorageRegistry().addExternalStorageInterface(new FactorizationHandler());
        }
        catch (final NoClassDefFoundError e) {
            FMLLog.severe("[AppEng] Factorization Integration Disabled.");
        } catch (final Exception e) {
            FMLLog.severe("[AppEng] Factorization Integration Disabled.");
        }

        try {
            MFRProxy = new ProxyMFR();
            Util.getExternalStorageRegistry().addExternalStorageInterface(new MFRDSUHandler());
        }
        catch (final NoClassDefFoundError e) {
            FMLLog.severe("[AppEng] Mine Factory Reloaded Disabled.");
        } catch (final Exception e) {
            FMLLog.severe("[AppEng] Mine Factory Reloaded Disabled.");
        }

        try {
            BSProxy = new ProxyBS();
            Util.getExternalStorageRegistry().addExternalStorageInterface(new BSCrateHandler());
        }
        catch (final NoClassDefFoundError e) {
            FMLLog.severe("[AppEng] Better Storage Disabled.");
        } catch (final Exception e) {
            FMLLog.severe("[AppEng] Better Storage Disabled.");
        }

        try {
            UEProxy = new ProxyUE();
        }
        catch (final NoClassDefFoundError e) {
            FMLLog.severe("[AppEng] Universal Electricity Disabled.");
        } catch (final Exception e) {
            FMLLog.severe("[AppEng] Universal Electricity Disabled.");
        }

        // IC2Proxy is assigned before the recipe calls. If one of those calls throws, the field
        // keeps the proxy and the remaining recipes are skipped. The nether quartz macerator and
        // compressor pair is left out when config.disableNetherQuartzRecipes is set.
        try {
            IC2Proxy = new ProxyIC2();
            IC2Proxy.addMaceratorRecipe(new ItemStack(Item.field_77685_T, 1), Materials.matFlour);
            IC2Proxy.addMaceratorRecipe(Blocks.blkQuartzOre, Materials.matQuartz);
            IC2Proxy.addMaceratorRecipe(Materials.matQuartz, Materials.matQuartzDust);

            IC2Proxy.addCompressorRecipe(Materials.matQuartzDust, Materials.matQuartz);
            if (!config.disableNetherQuartzRecipes) {
                IC2Proxy.addMaceratorRecipe(new ItemStack(Item.field_94583_ca), dustRecipe);
                IC2Proxy.addCompressorRecipe(dustRecipe, new ItemStack(Item.field_94583_ca));
            }
        }
        catch (final NoClassDefFoundError e) {
            FMLLog.severe("[AppEng] IC Integration Disabled.");
        } catch (final Exception e) {
            FMLLog.severe("[AppEng] IC Integration Disabled.");
        }

        try {
            ForestryProxy = new ProxyForestry();
            // ForestryProxy also supplies a comparison provider for the special comparison
            // registry created in the constructor. Unlike the other blocks, failures here also
            // print a stack trace.
            AppEngApi.SpecialComparsonRegistry.addComparisonProvider(ForestryProxy.getGeneticsComparisonProvider());
        }
        catch (final NoClassDefFoundError e) {
            e.printStackTrace();
            FMLLog.severe("[AppEng] Forestry Integration Disabled.");
        } catch (final Exception e) {
            e.printStackTrace();
            FMLLog.severe("[AppEng] Forestry Integration Disabled.");
        }

        try {
            TEProxy = new ProxyTE();
            // The first argument of addPulverizerRecipe passes through unchanged: 80 for the
            // field_77685_T item and 240 for the quartz entries. The nether quartz entry follows
            // the same config switch as in ProxyIC2.
            TEProxy.addPulverizerRecipe(80, new ItemStack(Item.field_77685_T, 1), Materials.matFlour);
            TEProxy.addPulverizerRecipe(240, Blocks.blkQuartzOre, Materials.matQuartz);
            TEProxy.addPulverizerRecipe(240, Materials.matQuartz, Materials.matQuartzDust);
            if (!config.disableNetherQuartzRecipes)
                TEProxy.addPulverizerRecipe(240, new ItemStack(Item.field_94583_ca), dustRecipe);
        }
        catch (final NoClassDefFoundError e) {
            FMLLog.severe("[AppEng] TE Integration Disabled.");
        } catch (final Exception e) {
            FMLLog.severe("[AppEng] TE Integration Disabled.");
        }

        // Adds postInit's elapsed time to load's and logs the total in milliseconds, printed only
        // when allowLogging is on.
        totalStartTime += System.currentTimeMillis() - StartTime;
        log("Startup Time: " + totalStartTime + "ms");
    }

    // Chosen in load: ClientSide when Platform.isClient() is true, otherwise ServerSide. It is
    // null before load runs.
    public static IAESidedProxy SideProxy;

    // Called by FML for each generated chunk once load has registered this instance. When quartz
    // generation is enabled and the ore stack exists, it draws a vein count around a depth-based
    // mean and places that many small ore veins at random spots from the chunk's corner.
    @Override
    public void generate(final Random random, final int chunkX, final int chunkZ, final World world, final IChunkProvider chunkProvider, final IChunkProvider chunkGenerator) {
        // sealevel is func_76557_i() of the world's field_73011_w, plus 1, plus
        // config.oreDepthModifier, and every height below scales with it. Whenever a vein is
        // attempted, sealevel must be at least 3, or 22 * sealevel / 64 drops to 0 and
        // Random.nextInt throws IllegalArgumentException.
        final int sealevel = world.field_73011_w.func_76557_i() + 1 + config.oreDepthModifier;

        if (config.enableWorldGenQuartz && Blocks.blkQuartzOre != null) {

            // Computed in int arithmetic before widening to double. With sealevel 64 it is 15 * 64
            // / 64 = 15; with sealevel 60 it is 900 / 64 = 14, the remainder dropped.
            final double oreDepthMultiplier = 15 * sealevel / 64;

            // scale is a normal draw with mean oreDepthMultiplier and standard deviation equal to
            // its square root. For 15 that is mean 15 and spread about 3.87, so a typical draw
            // lands between roughly 11 and 19 before rounding.
            final int scale = (int) Math.round(random.nextGaussian() * Math.sqrt(oreDepthMultiplier) + oreDepthMultiplier);

            // The vein count is half of scale, rounded toward zero: a scale of 15 gives 7 veins,
            // and a scale of 1 or less gives none.
            for (int x = 0; x < scale / 2; x++) {
                // Offsets run 0 to 21 from the chunk's corner block at chunkX * 16; posZ below
                // uses the same range.
                final int posX = chunkX * 16 + random.nextInt(22);
                // Two random terms plus a floor. With sealevel 64 that is 0-39 plus 0-21 plus 12,
                // giving heights 12 to 72, most often near the middle because two draws are added.
                final int posY = random.nextInt(40 * sealevel / 64) + random.nextInt(22 * sealevel / 64) + (12 * sealevel / 64);
                final int posZ = chunkZ * 16 + random.nextInt(22);

                // Vein size is 4 plus config.oreDensityModifier. The generator gets the ore's
                // field_77993_c and func_77960_j, and the field_71990_ca passed last selects the
                // block the vein replaces.
                new WorldGenMinable(Blocks.blkQuartzOre.field_77993_c, Blocks.blkQuartzOre.func_77960_j(), 4 + config.oreDensityModifier, Block.field_71981_t.field_71990_ca).func_76484_a(world, random, posX, posY,
                        posZ);
            }
        }
    }

    // Synchronized on this instance; returns the static currentVersion that preInit set.
    public synchronized String getCurrentVersion() {
        return currentVersion;
    }

    // Replaces the static currentVersion under the same instance lock as the getter.
    public synchronized void setCurrentVersion(final String version) {
        currentVersion = version;
    }

    // Logs a crafting line for an AEItemStack, unwrapped through getSharedItemStack, or for a
    // plain ItemStack. Any other type fails with ClassCastException; null is accepted and logs
    // nothing.
    public static void craftingLog(final Object o, final String string) {

        ItemStack req = null;

        if (o instanceof AEItemStack)
            req = ((AEItemStack) o).getSharedItemStack();
        else
            req = (ItemStack) o;

        // Output needs both AppEngConfiguration.logCrafting here and allowLogging inside log. The
        // line is func_77977_a of the stack, a dash, then the given text.
        if (req != null && AppEngConfiguration.logCrafting)
            AppEng.log(req.func_77977_a() + " - " + string);
    }
}
