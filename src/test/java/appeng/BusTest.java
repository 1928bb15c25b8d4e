/*
 * Drives the network's buses in the shared Host world. Each test calls net to build a controller
 * and a drive holding a 1k cell, then optionally fills a chest. It then places an import, export,
 * precision, fuzzy or storage bus, ticks the world and compares counts on the grid and in the
 * target. The grid and count helpers cast the tile at 0,64,0 to a controller, so net must run
 * before them. Other test classes reuse the Chest class as a plain 27-slot external inventory.
 */
package appeng;

import static org.junit.Assert.*;

import appeng.api.Blocks;
import appeng.api.IExternalStorageHandler;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEngConfiguration;
import appeng.me.MEIInventoryWrapper;
import appeng.me.tile.TileController;
import appeng.slot.SlotME;
import appeng.util.AEItemStack;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.io.ByteArrayOutputStream;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import org.junit.Test;

public class BusTest
{

	/**
	 * Two item kinds that the bus tests keep apart, so a filtered item can be told from one that
	 * must be left alone.
	 */
	static final Block COBBLE = Block.field_71978_w, STONE = Block.field_71981_t;

	// a plain 27 slot chest: the host has none
	public static class Chest extends TileEntity implements IInventory
	{
		/**
		 * Slots start null; net copies its arguments into the first slots in order, so slot 0
		 * holds the first stack given.
		 */
		public ItemStack[] s = new ItemStack[27];
		public int func_70302_i_() { return 27; }
		public ItemStack func_70301_a(int i) { return s[i]; }
		/**
		 * Splits n from slot i and nulls the slot once its count falls to zero or below, which is
		 * what lets tests assert null on an emptied slot; slot i must hold a stack.
		 */
		public ItemStack func_70298_a(int i, int n) { ItemStack r = s[i].func_77979_a( n ); if ( s[i].field_77994_a <= 0 ) s[i] = null; return r; }
		public ItemStack func_70304_b(int i) { return null; }
		public void func_70299_a(int i, ItemStack is) { s[i] = is; }
		public String func_70303_b() { return "Chest"; }
		public boolean func_94042_c() { return false; }
		/**
		 * A limit of 64 per slot; the export test's 64 then 36 split across two slots matches it.
		 */
		public int func_70297_j_() { return 64; }
		public boolean func_70300_a(EntityPlayer p) { return true; }
		public void func_70295_k_() { }
		public void func_70305_f() { }
		/**
		 * Accepts any stack in any slot, so no filtering on insertion comes from the chest itself.
		 */
		public boolean func_94041_b(int i, ItemStack is) { return true; }
	}

	// a controller, a drive with a 1k cell and a chest at 0,63,1, which a bus placed at 0,64,1 faces
	static Chest net(ItemStack... inChest)
	{
		// A fresh world each time, so tiles and items from an earlier test do not carry over.
		Host.world();
		Host.place( Blocks.blkController, 0, 64, 0 );
		Host.place( Blocks.blkDrive, 1, 64, 0 );
		// Ticks let controller and drive settle before the drive is clicked open and the cell goes
		// into its slot 0.
		Host.tick( 5 );
		Host.click( 1, 64, 0 );
		Host.putInto( 0, Items.itemCell1k.func_77946_l() );
		Host.p.func_71053_j();
		Chest c = new Chest();
		// Copies only as many stacks as given; with no arguments the chest stays empty.
		System.arraycopy( inChest, 0, c.s, 0, inChest.length );
		Host.w.func_72837_a( 0, 63, 1, c );
		return c;
	}

	static IMEInventory grid()
	{
		// Finds the controller placed by net and returns its grid's cell array, the store that
		// every bus in these tests fills or drains.
		return ((TileController) Host.w.func_72796_p( 0, 64, 0 )).getGrid().getCellArray();
	}

	static long count(Block b)
	{
		// Counts by item type through a probe built from a one-item stack, so the probe's own size
		// plays no part.
		return grid().countOfItemType( AEItemStack.create( new ItemStack( b ) ) );
	}

	@Test
	public void importBusEmptiesTheChest()
	{
		Chest c = net( new ItemStack( COBBLE, 20 ), new ItemStack( STONE, 5 ) );
		Host.place( Blocks.blkInputCableBasic, 0, 64, 1 );
		// A hundred ticks give the basic bus time to move all 25 items from both slots, after
		// which both slots must read null.
		Host.tick( 100 );
		assertEquals( 20, count( COBBLE ) );
		assertEquals( 5, count( STONE ) );
		assertNull( c.s[0] );
		assertNull( c.s[1] );
	}

	@Test
	public void precisionImportBusTakesOnlyTheItemSet()
	{
		Chest c = net( new ItemStack( COBBLE, 20 ), new ItemStack( STONE, 5 ) );
		Host.place( Blocks.blkInputCablePrecision, 0, 64, 1 );
		// The click must open the bus's screen, or putInto below would have no container to put
		// into.
		assertTrue( Host.click( 0, 64, 1 ) );
		// One stone in filter slot 0 is the only item the bus may take: the 5 stone go to the
		// grid, the 20 cobblestone stay in chest slot 0.
		Host.putInto( 0, new ItemStack( STONE ) );
		Host.tick( 100 );
		assertEquals( 0, count( COBBLE ) );
		assertEquals( 5, count( STONE ) );
		assertEquals( 20, c.s[0].field_77994_a );
	}

	@Test
	public void exportBusFillsTheChestUntilTheNetworkRunsOut()
	{
		Chest c = net();
		// The grid holds 100 cobblestone before the bus exists, so the bus has exactly that much
		// to push.
		grid().addItems( AEItemStack.create( new ItemStack( COBBLE, 100 ) ) );
		Host.place( Blocks.blkOutputCableBasic, 0, 64, 1 );
		assertTrue( Host.click( 0, 64, 1 ) );
		Host.putInto( 0, new ItemStack( COBBLE ) );
		Host.tick( 200 );
		// The 100 split as 64 into slot 0 and the remaining 36 into slot 1, slot 2 stays empty and
		// the grid is left with 0.
		assertEquals( 64, c.s[0].field_77994_a );
		assertEquals( 36, c.s[1].field_77994_a );
		assertNull( c.s[2] );
		assertEquals( 0, count( COBBLE ) );
	}

	@Test
	public void storageBusShowsTheChestAtTheTerminal()
	{
		Chest c = net( new ItemStack( COBBLE, 20 ) );
		Host.place( Blocks.blkTerminal, 0, 65, 0 );
		Host.tick( 5 );
		// The terminal's screen is opened before the storage bus is placed, so the view must pick
		// up the chest's items that appear afterwards.
		Host.click( 0, 65, 0 );
		Host.place( Blocks.blkStorageBus, 0, 64, 1 );
		Host.tick( 5 );
		// The effective side is switched to client only around reading the slot's display stack,
		// then back to server so the later click runs as server code.
		FMLCommonHandler.instance().setEffectiveSide( Side.CLIENT );
		ItemStack shown = ((SlotME) Host.screen().field_74193_d.field_75151_b.get( 0 )).getDisplayStack();
		FMLCommonHandler.instance().setEffectiveSide( Side.SERVER );
		assertEquals( 20, shown.field_77994_a );
		// Clicking entry 0 pulls all 20 through the storage bus into the player's held stack,
		// which leaves chest slot 0 null.
		Host.screen().clickSlot( 0, 0, 0 );
		assertEquals( 20, Host.p.field_71071_by.func_70445_o().field_77994_a );
		assertNull( c.s[0] );
	}

	@Test
	public void storageBusTakesOnlyItsPartitionFirst()
	{
		Chest c = net();
		Host.place( Blocks.blkStorageBus, 0, 64, 1 );
		Host.click( 0, 64, 1 );
		Host.putInto( 0, new ItemStack( STONE ) );
		Host.tick( 5 );
		// With stone as the partition, the 5 stone added to the grid end in chest slot 0, while
		// the 6 cobblestone stay in the drive's cell.
		grid().addItems( AEItemStack.create( new ItemStack( STONE, 5 ) ) );
		grid().addItems( AEItemStack.create( new ItemStack( COBBLE, 6 ) ) );
		assertEquals( 5, c.s[0].field_77994_a );
		assertNull( c.s[1] );
		assertEquals( 6, count( COBBLE ) );
	}

	// with logInventoryAdaptor the import bus's adaptor on the chest is logged
	@Test
	public void inventoryAdaptorLogsWhenSet()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Captures the ForgeModLoader logger into memory; both configuration flags are set before
		// the bus is built.
		StreamHandler h = new StreamHandler( out, new SimpleFormatter() );
		Logger.getLogger( "ForgeModLoader" ).addHandler( h );
		AppEngConfiguration.allowLogging = AppEngConfiguration.logInventoryAdaptor = true;
		try
		{
			net( new ItemStack( COBBLE, 20 ) );
			Host.place( Blocks.blkInputCableBasic, 0, 64, 1 );
			Host.tick( 100 );
			// StreamHandler buffers its output, so without this flush the captured text could
			// still be empty.
			h.flush();
			assertTrue( out.toString().contains( "[AppEng] InventoryAdaptor: Chest from UP" ) );
		}
		finally
		{
			// Resets both static flags and detaches the handler even when the assertion fails, so
			// later tests do not log into this buffer.
			AppEngConfiguration.allowLogging = AppEngConfiguration.logInventoryAdaptor = false;
			Logger.getLogger( "ForgeModLoader" ).removeHandler( h );
		}
	}

	// a block with no inventory, read by the handler registered for it
	public static class Barrel extends TileEntity
	{
		/**
		 * The inventory the handler wraps; a Barrel does not implement IInventory itself, so a bus
		 * reads its items only through the registered handler.
		 */
		Chest in = new Chest();
	}

	@Test
	public void storageBusAsksTheRegisteredHandler()
	{
		net();
		// The handler claims only Barrel tiles and wraps their inner Chest as an ME inventory.
		Util.getExternalStorageRegistry().addExternalStorageInterface( new IExternalStorageHandler() {
			public boolean canHandle(TileEntity te) { return te instanceof Barrel; }
			public IMEInventory getInventory(TileEntity te) { return new MEIInventoryWrapper( ((Barrel) te).in, null ); }
		} );
		Barrel b = new Barrel();
		// Seven stone in slot 3 of the inner chest must show as 7 on the grid once the storage bus
		// is ticked.
		b.in.s[3] = new ItemStack( STONE, 7 );
		Host.w.func_72837_a( 0, 63, 1, b );
		Host.place( Blocks.blkStorageBus, 0, 64, 1 );
		Host.tick( 5 );
		assertEquals( 7, count( STONE ) );
	}

	@Test
	public void importBusTakesFromTheSidedInventorysFacedSlots()
	{
		net();
		Host.place( Blocks.blkInputCableBasic, 0, 64, 1 );
		Host.place( Blocks.blkGrinder, 0, 65, 1 );
		// The wrench in the first hotbar slot makes the click below turn the bus instead of
		// opening its screen.
		Host.p.field_71071_by.field_70462_a[0] = Items.toolQuartzWrench.func_77946_l();
		Host.click( 0, 64, 1 ); // the bus turns from down to up: the grindstone's bottom, its outputs
		IInventory g = (IInventory) Host.w.func_72796_p( 0, 65, 1 );
		// Slot 0 gets 3 items and slot 3 one iron dust; facing the bottom, the bus takes only slot
		// 3, leaving slot 0 at 3, as the grindstone's bottom side exposes slots 3 to 5.
		g.func_70299_a( 0, new ItemStack( Block.field_71949_H, 3 ) );
		g.func_70299_a( 3, Materials.matIronDust.func_77946_l() );
		Host.tick( 100 );
		assertEquals( 3, g.func_70301_a( 0 ).field_77994_a );
		assertNull( g.func_70301_a( 3 ) );
		assertEquals( 1, grid().countOfItemType( AEItemStack.create( Materials.matIronDust ) ) );
	}

	// a fuzzy import bus under a grindstone takes its dust from the outputs, past a crystal in an input
	@Test
	public void fuzzyImportBusTakesFromTheFacedSlots()
	{
		net();
		Host.place( Blocks.blkInputCableFuzzy, 0, 64, 1 );
		Host.place( Blocks.blkGrinder, 0, 65, 1 );
		// The first click opens the fuzzy bus's screen, where quartz dust is set as its filter.
		Host.click( 0, 64, 1 );
		Host.putInto( 0, Materials.matQuartzDust.func_77946_l() );
		Host.p.func_71053_j();
		Host.p.field_71071_by.field_70462_a[0] = Items.toolQuartzWrench.func_77946_l();
		Host.click( 0, 64, 1 ); // faces up: the grindstone's outputs
		IInventory g = (IInventory) Host.w.func_72796_p( 0, 65, 1 );
		g.func_70299_a( 0, Materials.matQuartz.func_77946_l() );
		ItemStack dust = Materials.matQuartzDust.func_77946_l();
		dust.field_77994_a = 4;
		g.func_70299_a( 3, dust );
		Host.tick( 100 );
		// All 4 dust in output slot 3 reach the grid, while the quartz in input slot 0 is left in
		// place.
		assertEquals( 4, grid().countOfItemType( AEItemStack.create( dust ) ) );
		assertNotNull( g.func_70301_a( 0 ) );
	}

	// a storage bus facing an interface of another network sees that network as it is now
	@Test
	public void storageBusSeesTheInterfacesNetworkAsItIsNow()
	{
		net();
		// An interface takes the chest's place at 0,63,1, and a second controller and drive at y
		// 62 form another network behind it.
		Host.place( Blocks.blkInterface, 0, 63, 1 );
		Host.place( Blocks.blkStorageBus, 0, 64, 1 );
		Host.tick( 5 );
		Host.place( Blocks.blkController, 0, 62, 1 );
		Host.place( Blocks.blkDrive, 1, 62, 1 );
		Host.tick( 5 );
		ItemStack cell = Items.itemCell1k.func_77946_l();
		ItemStack bones = new ItemStack( Item.field_77755_aX, 7 );
		// Bones are written into the cell before it goes into the second drive; the first grid
		// must then count all 7 through the storage bus and interface.
		Util.getBasicCell( cell ).addItems( AEItemStack.create( bones ) );
		((IInventory) Host.w.func_72796_p( 1, 62, 1 )).func_70299_a( 0, cell );
		Host.tick( 5 );
		assertEquals( 7, grid().countOfItemType( AEItemStack.create( bones ) ) );
	}

}
