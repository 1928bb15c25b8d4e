/*
 * Checks the mod's hooks into other mods by faking them. load passes instances of small classes
 * annotated with each mod's id to Loader.registerMod. Each test then sets the matching proxy on
 * AppEng and drives it through the shared Host world. Proxies, configuration and registries are
 * statics, so keep records every non-final static field of four classes before each test, and
 * restore writes them back and trims the active mod list to its earlier length. The stub tiles
 * return fixed contents, so busSees can check what a storage bus reports through each handler.
 */
package appeng;

import static org.junit.Assert.*;

import appeng.api.*;
import appeng.api.exceptions.AppEngException;
import appeng.api.me.util.IMEInventory;
import appeng.common.*;
import appeng.common.registries.*;
import appeng.gui.ContainerNull;
import appeng.me.container.ContainerTerminal;
import appeng.me.tile.*;
import appeng.proxy.*;
import appeng.proxy.helpers.*;
import appeng.util.*;
import buildcraft.api.tools.IToolWrench;
import buildcraft.api.transport.*;
import cpw.mods.fml.common.*;
import factorization.common.TileEntityBarrel;
import forestry.api.genetics.*;
import gregtechmod.api.interfaces.IDigitalChest;
import ic2.api.Direction;
import ic2.api.energy.event.*;
import ic2.api.recipe.Recipes;
import java.lang.reflect.*;
import java.util.*;
import buildcraft.transport.ItemFacade;
import logisticspipes.api.IRequestAPI;
import net.minecraft.entity.item.EntityItem;
import net.mcft.copy.betterstorage.api.ICrateStorage;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.*;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.*;
import net.minecraftforge.event.ForgeSubscribe;
import org.junit.*;
import powercrystals.minefactoryreloaded.api.IDeepStorageUnit;
import thermalexpansion.api.crafting.*;
import universalelectricity.core.electricity.ElectricityNetworkHelper;

public class IntegrationTest
{

	// the other mods as FML lists them once loaded
	@Mod(modid = "BuildCraft|Core") static class BC {}
	@Mod(modid = "LogisticsPipes|Main") static class LP {}
	@Mod(modid = "ComputerCraft") static class CC {}
	@Mod(modid = "GregTech_Addon") static class GT {}
	@Mod(modid = "factorization") static class FZ {}
	@Mod(modid = "MineFactoryReloaded") static class MFR {}
	@Mod(modid = "BetterStorage") static class BS {}
	@Mod(modid = "BasicComponents") static class UE {}
	@Mod(modid = "IC2") static class IC2 {}
	@Mod(modid = "Forestry") static class FR {}
	@Mod(modid = "ThermalExpansion") static class TE {}

	/**
	 * Each field's value from before the test; only fields that are static and not final are kept,
	 * since only those can be written back.
	 */
	final Map<Field, Object> kept = new HashMap<Field, Object>();
	int mods;

	// the statics and the mods loaded are put back after each test
	@Before
	public void keep() throws Exception
	{
		Host.world();
		// The size of the active mod list before the test; restore clears every entry past it.
		mods = Loader.instance().getActiveModList().size();
		for (Class c : new Class[] { AppEng.class, AppEngApi.class, AppEngConfiguration.class, AlleleManager.class })
			for (Field f : c.getDeclaredFields())
				if ( (f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == Modifier.STATIC )
				{
					// setAccessible lets private statics be read here and written back in restore.
					f.setAccessible( true );
					kept.put( f, f.get( null ) );
				}
	}

	@After
	public void restore() throws Exception
	{
		List l = Loader.instance().getActiveModList();
		// Clearing the sublist removes the entries added during the test from the live list in
		// place.
		l.subList( mods, l.size() ).clear();
		for (Field f : kept.keySet())
			f.set( null, kept.get( f ) );
	}

	static ItemStack iron(int n)
	{
		// Stacks of n of one item kind, used by most stubs and handler checks below.
		return new ItemStack( Item.field_77703_o, n );
	}

	static void load(Object... m)
	{
		for (Object o : m)
			Loader.registerMod( o );
	}

	@Test
	public void woodenGearFallbackWithoutBuildCraft()
	{
		// no BuildCraft items at the start: the mod's gear is made from sticks
		assertFalse( AppEng.buildCraftMode );
		InventoryCrafting g = new InventoryCrafting( new ContainerNull(), 3, 3 );
		// Sticks in slots 1, 3, 5 and 7 of the 3 by 3 grid, the edge centres, must craft the mod's
		// wooden gear when BuildCraft is not loaded.
		for (int s = 1; s < 9; s += 2)
			g.func_70299_a( s, new ItemStack( Item.field_77669_D ) );
		assertTrue( Materials.matWoodenGear.func_77969_a( CraftingManager.func_77594_a().func_82787_a( g, Host.w ) ) );
	}

	@Test
	public void machineRecipesGoToIC2AndTE() throws Exception
	{
		// postInit's calls once IC2 and Thermal Expansion are loaded
		load( new IC2(), new TE() );
		new ProxyIC2().addMaceratorRecipe( Blocks.blkQuartzOre, Materials.matQuartz );
		ItemStack wheat = new ItemStack( Item.field_77685_T );
		new ProxyTE().addPulverizerRecipe( 80, wheat, Materials.matFlour );
		// assertSame requires the macerator recipe to map the ore block to the very same quartz
		// stack object.
		assertSame( Materials.matQuartz, Recipes.macerator.getRecipes().get( Blocks.blkQuartzOre ) );
		IPulverizerRecipe[] r = CraftingManagers.pulverizerManager.getRecipeList();
		// The new pulverizer recipe is the last in the list, with the given wheat input and energy
		// 80.
		assertTrue( r[r.length - 1].getInput().func_77969_a( wheat ) && r[r.length - 1].getEnergy() == 80 );
	}

	static class Wrench extends Item implements IToolWrench
	{
		int used;
		/**
		 * Item id 31700; each wrenchUsed call raises used, which the test reads before and after a
		 * click.
		 */
		Wrench() { super( 31700 ); }
		public boolean canWrench(EntityPlayer p, int x, int y, int z) { return true; }
		public void wrenchUsed(EntityPlayer p, int x, int y, int z) { used++; }
	}

	static final Wrench WRENCH = new Wrench();

	// a BuildCraft pipe tile holding a Logistics Pipes request pipe
	static class Pipe extends TileEntity implements IPipeTile, IPipeEntry, IPipe, IRequestAPI
	{
		/**
		 * got records what the interface or a request hands the pipe, while provided and crafted
		 * are what the pipe offers.
		 */
		List got = new ArrayList(), provided = new ArrayList(), crafted = new ArrayList();
		public IPipe getPipe() { return this; }
		/**
		 * Records the direction, then the stack, so one pushed item shows as two entries.
		 */
		public void entityEntering(ItemStack is, ForgeDirection d) { got.add( d ); got.add( is ); }
		public boolean acceptItems() { return true; }
		public List getProvidedItems() { return provided; }
		public List getCraftedItems() { return crafted; }
		/**
		 * Adds the stack and returns got itself, so the caller sees the whole record.
		 */
		public List performRequest(ItemStack is) { got.add( is ); return got; }
	}

	// an interface placed with BuildCraft present
	TileInterfaceBase bcInterface() throws Exception
	{
		// The mod is loaded and its proxy set before placement, as the facade proxy assertion that
		// follows depends on both.
		load( new BC() );
		AppEng.BCProxy = new ProxyBC();
		Host.place( Blocks.blkInterface, 0, 64, 0 );
		return (TileInterfaceBase) Host.w.func_72796_p( 0, 64, 0 );
	}

	@Test
	public void buildCraftWrenchPipeAndFacade() throws Exception
	{
		TileInterfaceBase ti = bcInterface();
		assertTrue( ti.getFacadeProxy() instanceof FacadeProxyBC );
		Pipe pipe = new Pipe();
		Host.w.func_72837_a( 1, 64, 0, pipe );
		ItemStack is = iron( 3 );
		// A null return means the whole stack left; the pipe at x 1, east of the interface, sees
		// it enter from WEST.
		assertNull( ti.pushItem( is ) );
		assertEquals( Arrays.asList( ForgeDirection.WEST, is ), pipe.got );
		Host.p.field_71071_by.field_70462_a[0] = new ItemStack( WRENCH );
		int used = WRENCH.used;
		// One click with the wrench must count exactly one use.
		assertTrue( Host.click( 0, 64, 0 ) );
		assertEquals( used + 1, WRENCH.used );
	}

	@Test
	public void facadeGoesOnInterfaceSide() throws Exception
	{
		// a facade clicked on the top of an interface stays through a save and drops when it is broken
		TileInterfaceBase ti = bcInterface();
		ItemStack facade = new ItemStack( new ItemFacade( 31701 ), 2 );
		Host.p.field_71071_by.field_70462_a[0] = facade;
		assertTrue( Host.click( 0, 64, 0 ) );
		// The click uses one of the two facades.
		assertEquals( 1, facade.field_77994_a );
		NBTTagCompound tag = new NBTTagCompound();
		// Writing to a tag and reading it into a new TileInterface shows that the facade on UP
		// survives a save.
		ti.func_70310_b( tag );
		ti = new TileInterface();
		ti.func_70307_a( tag );
		assertTrue( ti.getFacadeProxy().hasFacade( ti, ForgeDirection.UP ) );
		Host.w.func_72832_d( 0, 64, 0, 0, 0, 3 );
		// Once the block is removed, the newest entity in the world's list must carry the facade.
		assertTrue( facade.func_77969_a( ((EntityItem) Host.w.field_72996_f.get( Host.w.field_72996_f.size() - 1 )).func_92059_d() ) );
	}

	TileController poweredController()
	{
		// requirePower is a static of AppEngConfiguration, so restore puts it back after the test.
		AppEngConfiguration.requirePower = true;
		Host.place( Blocks.blkController, 0, 64, 0 );
		Host.tick( 1 );
		return (TileController) Host.w.func_72796_p( 0, 64, 0 );
	}

	@Test
	public void mjFillsPoweredTile()
	{
		// 100 MJ from an engine give 500
		TileController tc = poweredController();
		float before = tc.storedPower;
		tc.getPowerProvider().receiveEnergy( 100, ForgeDirection.UP );
		Host.tick( 1 );
		// 100 MJ give 500 stored, a factor of 5; the delta of 10 allows for other changes during
		// the tick.
		assertEquals( before + 500, tc.storedPower, 10 );
	}

	@Test
	public void mjBufferSurvivesASave()
	{
		// a chest's 300 MJ come back after a save and load, and fill it
		AppEngConfiguration.requirePower = true;
		Host.place( Blocks.blkChest, 0, 64, 0 );
		Host.tick( 1 );
		TileChest tc = (TileChest) Host.w.func_72796_p( 0, 64, 0 );
		tc.getPowerProvider().receiveEnergy( 300, ForgeDirection.UP );
		NBTTagCompound tag = new NBTTagCompound();
		tc.func_70310_b( tag );
		// A new world shows that the 300 come from the tag and not from the old tile; after one
		// tick they convert to 1500 at the same factor of 5.
		Host.world();
		Host.place( Blocks.blkChest, 0, 64, 0 );
		tc = (TileChest) Host.w.func_72796_p( 0, 64, 0 );
		tc.func_70307_a( tag );
		Host.tick( 1 );
		assertEquals( 300 * 5, tc.storedPower, 0 );
	}

	public static class Seen
	{
		List events = new ArrayList();
		/**
		 * Records each energy event's class and tile in the order they arrive.
		 */
		@ForgeSubscribe public void on(EnergyTileEvent e) { events.add( e.getClass() ); events.add( e.energyTile ); }
	}

	@Test
	public void euFillsPoweredTile() throws Exception
	{
		// the tile joins and leaves the energy net; 50 EU give 100
		load( new IC2() );
		AppEng.IC2Proxy = new ProxyIC2();
		Seen seen = new Seen();
		MinecraftForge.EVENT_BUS.register( seen );
		TileController tc = poweredController();
		float before = tc.storedPower;
		tc.injectEnergy( Direction.XN, 50 );
		// 50 EU give 100 stored, a factor of 2, with no tick needed.
		assertEquals( before + 100, tc.storedPower, 0 );
		Host.w.func_72832_d( 0, 64, 0, 0, 0, 3 );
		// One load event on placement and one unload event on removal, both for the same
		// controller and in that order.
		assertEquals( Arrays.asList( EnergyTileLoadEvent.class, tc, EnergyTileUnloadEvent.class, tc ), seen.events );
	}

	@Test
	public void ueFillsPoweredTile() throws Exception
	{
		// 2000 J on the wires give 100
		load( new UE() );
		AppEng.UEProxy = new ProxyUE();
		TileController tc = poweredController();
		float before = tc.storedPower;
		ElectricityNetworkHelper.offer( tc, 2000 );
		Host.tick( 1 );
		// 2000 J give 100 stored, one twentieth, checked after one tick.
		assertEquals( before + 100, tc.storedPower, 10 );
	}

	@Test
	public void logisticsPipeOffersThroughInterface() throws Exception
	{
		// provided stacks merge as requestable, crafted ones are flagged, extracting requests
		load( new BC(), new LP() );
		AppEng.LPProxy = new ProxyLP();
		Host.place( Blocks.blkInterface, 0, 64, 0 );
		Pipe pipe = new Pipe();
		ItemStack is = iron( 16 );
		pipe.provided.addAll( Arrays.asList( is, iron( 8 ) ) );
		// The same stack object is both provided and flagged as crafted; with the 8, it merges
		// into one entry with 0 stored, 24 requestable and craftable set.
		pipe.crafted.add( is );
		Host.w.func_72837_a( 0, 65, 0, pipe );
		IMEInventory inv = (IMEInventory) ((TileInterfaceBase) Host.w.func_72796_p( 0, 64, 0 )).getLogisticsInv().get( 0 );
		IAEItemStack e = inv.getAvailableItems( new ItemList() ).findItem( AEItemStack.create( is ) );
		assertEquals( "0 24 true", e.getStackSize() + " " + e.getCountRequestable() + " " + e.isCraftable() );
		// Extraction gives nothing back but places one request, the single entry in got.
		assertNull( inv.extractItems( AEItemStack.create( is ) ) );
		assertEquals( 1, pipe.got.size() );
	}

	@Test
	public void terminalRequestsFromLogisticsPipe() throws Exception
	{
		// the pipe's iron is listed as requestable at the terminal; asking for it there asks the pipe
		load( new BC(), new LP() );
		AppEng.LPProxy = new ProxyLP();
		Host.place( Blocks.blkController, 0, 64, 0 );
		Host.place( Blocks.blkInterface, 1, 64, 0 );
		Host.place( Blocks.blkTerminal, 1, 65, 0 );
		Pipe pipe = new Pipe();
		pipe.provided.addAll( Arrays.asList( iron( 16 ), iron( 8 ) ) );
		Host.w.func_72837_a( 2, 64, 0, pipe );
		Host.tick( 10 );
		// The pipe beside the interface offers 24; a terminal request for 5 must list 24
		// requestable and, after 20 ticks, reach the pipe as one stack of 5.
		CraftingTest.request( iron( 1 ), 5 );
		assertEquals( 24, ((IAEItemStack) ((ContainerTerminal) Host.screen().field_74193_d).imeiinv.getAvailableItems().get( 0 )).getCountRequestable() );
		Host.tick( 20 );
		assertEquals( 5, ((ItemStack) pipe.got.get( 0 )).field_77994_a );
	}

	@Test
	public void computerCraftDetected() throws Exception
	{
		// ProxyCC throws AppEngException until the ComputerCraft id is loaded, and constructs
		// afterwards.
		try { new ProxyCC(); fail(); } catch (AppEngException e) {}
		load( new CC() );
		new ProxyCC();
	}

	@Test
	public void forestryComparesGenomes() throws Exception
	{
		// individuals are the same item when their genomes are
		load( new FR() );
		AppEngApi.SpecialComparsonRegistry = new AppEngSpecialComparisonRegistry();
		AppEngApi.SpecialComparsonRegistry.addComparisonProvider( new ProxyForestry().getGeneticsComparisonProvider() );
		AlleleManager.alleleRegistry = new Bee();
		// Stacks with the same genome but different ages count as the same item; different genomes
		// do not.
		assertTrue( Platform.isSameItem( bee( "A", 1 ), bee( "A", 2 ) ) );
		assertFalse( Platform.isSameItem( bee( "A", 1 ), bee( "B", 1 ) ) );
	}

	static class Bee implements IAlleleRegistry, IIndividual
	{
		String g;
		public boolean isIndividual(ItemStack is) { return true; }
		/**
		 * Reads the genome string from the stack's tag, so two stacks compare by that string
		 * alone.
		 */
		public IIndividual getIndividual(ItemStack is) { Bee b = new Bee(); b.g = is.field_77990_d.func_74779_i( "genome" ); return b; }
		public boolean isGeneticEqual(IIndividual o) { return g.equals( ((Bee) o).g ); }
	}

	static ItemStack bee(String genome, int age)
	{
		ItemStack is = iron( 1 );
		Platform.openNbtData( is ).func_74778_a( "genome", genome );
		is.field_77990_d.func_74768_a( "age", age );
		return is;
	}

	// the iron a network lists through a storage bus facing the target
	long busSees(IExternalStorageHandler h, TileEntity target)
	{
		// Replaces the handler registry with a fresh one holding only h, so no earlier handler can
		// claim the target; keep and restore put the old registry back.
		AppEngApi.ExternalStorageHandlers = new AppEngExternalStorageRegistry();
		AppEngApi.ExternalStorageHandlers.addExternalStorageInterface( h );
		Host.place( Blocks.blkController, 0, 64, 0 );
		Host.place( Blocks.blkStorageBus, 1, 64, 0 );
		Host.w.func_72837_a( 1, 63, 0, target );
		Host.tick( 5 );
		// Probes with a single item, so the value is the stack size the grid reports for the whole
		// type.
		return ((TileController) Host.w.func_72796_p( 0, 64, 0 )).getCellArray().getAvailableItems( new ItemList() ).findItem( AEItemStack.create( iron( 1 ) ) ).getStackSize();
	}

	// a quantum chest, with the barrel stand-in's slots
	static class QuantumChest extends TileEntityBarrel implements IDigitalChest
	{
		public ItemStack[] getStoredItemData() { return new ItemStack[] { iron( 5000 ) }; }
		public int getMaxItemCount() { return 100000; }
		public boolean isDigitalChest() { return true; }
	}

	@Test
	public void storageBusReadsGregTechChest() throws Exception
	{
		load( new GT() );
		AppEng.GregTechProxy = new ProxyGregTech();
		QuantumChest qc = new QuantumChest();
		qc.func_70299_a( 0, iron( 64 ) );
		// The 5000 reported by the chest plus the 64 in its slot 0 give 5064.
		assertEquals( 5064, busSees( new GregTechHandler(), qc ) );
	}

	static class DSU extends TileEntity implements IDeepStorageUnit
	{
		ItemStack is = iron( 9000 );
		public ItemStack getStoredItemType() { return is; }
		public void setStoredItemCount(int n) {}
		public void setStoredItemType(int id, int meta, int n) {}
		public int getMaxStoredCount() { return 100000; }
	}

	@Test
	public void storageBusReadsDeepStorageUnit() throws Exception
	{
		load( new MFR() );
		AppEng.MFRProxy = new ProxyMFR();
		// The unit reports all 9000 as one type.
		assertEquals( 9000, busSees( new MFRDSUHandler(), new DSU() ) );
	}

	@Test
	public void storageBusReadsFactorizationBarrel() throws Exception
	{
		load( new FZ() );
		AppEng.FactorizationProxy = new ProxyFactorization();
		TileEntityBarrel barrel = new TileEntityBarrel();
		barrel.func_70299_a( 1, iron( 64 ) );
		// Only the 64 put in barrel slot 1 are seen.
		assertEquals( 64, busSees( new FactorizationHandler(), barrel ) );
	}

	static class Crate extends TileEntity implements ICrateStorage
	{
		public List getContents(ForgeDirection d) { return Arrays.asList( iron( 300 ) ); }
		public int getItemCount(ForgeDirection d, ItemStack is) { return 300; }
		public int spaceForItem(ForgeDirection d, ItemStack is) { return 0; }
		public ItemStack insertItems(ForgeDirection d, ItemStack is) { return is; }
		public ItemStack extractItems(ForgeDirection d, ItemStack is, int n) { return null; }
	}

	@Test
	public void storageBusReadsBetterStorageCrate() throws Exception
	{
		load( new BS() );
		AppEng.BSProxy = new ProxyBS();
		// The crate's 300 come from getContents, since it has no space and accepts nothing.
		assertEquals( 300, busSees( new BSCrateHandler(), new Crate() ) );
	}

}
