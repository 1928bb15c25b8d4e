package appeng;

import static org.junit.Assert.*;

import appeng.api.Blocks;
import appeng.api.ICellHandler;
import appeng.api.Items;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngApi;
import appeng.common.AppEngConfiguration;
import appeng.common.registries.AppEngCellRegistry;
import appeng.common.registries.entries.BasicCellHandler;
import appeng.me.CellInventoryHandler;
import appeng.me.MEInventoryNetwork;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileController;
import appeng.me.tile.TileDrive;
import appeng.me.tile.TileIOPort;
import appeng.me.tile.TilePreformatter;
import appeng.util.AEItemStack;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.junit.Test;

/**
 * Each test rebuilds the world; net() assumes the controller at 0,64,0.
 */
public class StorageTest
{

	static IMEInventory net(World w)
	{
		return ((TileController) w.func_72796_p( 0, 64, 0 )).getGrid().getCellArray();
	}

	static long count(IMEInventory inv, ItemStack is)
	{
		return inv.countOfItemType( AEItemStack.create( is ) );
	}

	static List tooltip(ItemStack cell)
	{
		List tip = new ArrayList();
		cell.func_77973_b().func_77624_a( cell, Host.p, tip, false );
		return tip;
	}

	static void pressButton(int i)
	{
		// Presses the i-th button of the open screen.
		Host.screen().press( (GuiButton) Host.screen().field_73887_h.get( i ) );
	}

	// 1k cells put in through the drive's screen fill to their bytes and types, survive a save, leave when taken out
	@Test
	public void driveCellsFillToBytesAndTypesAndKeepTheirItems()
	{
		World w = Host.world();
		Host.place( Blocks.blkController, 0, 64, 0 );
		Host.place( Blocks.blkDrive, 1, 64, 0 );
		Host.tick( 5 );
		Host.click( 1, 64, 0 );
		Host.putInto( 0, Items.itemCell1k.func_77946_l() );
		Host.putInto( 1, Items.itemCell1k.func_77946_l() );
		ItemStack stone = new ItemStack( Block.field_71981_t, 10000 );
		// one type: (1024 - 8) bytes of 8 items = 8128 in the first cell, the rest in the second
		assertNull( Platform.addItems( net( w ), stone ) );
		// The first cell's bytes are all used by the single stone type.
		assertTrue( tooltip( ((TileDrive) w.func_72796_p( 1, 64, 0 )).func_70301_a( 0 ) ).contains( "1024 of 1024 Bytes Used" ) );
		// Stone plus 62 damage values make 63 types in the second cell.
		for (int d = 0; d < 62; d++)
			assertNull( Platform.addItems( net( w ), new ItemStack( Block.field_72101_ab, 1, d ) ) );
		// the second cell holds 63 types, the first has no byte for a new one
		assertEquals( 1, Platform.addItems( net( w ), new ItemStack( Block.field_72101_ab, 1, 62 ) ).field_77994_a );

		// The drive's saved tag is loaded into a new drive in a rebuilt world, and all 10000 must
		// come back.
		NBTTagCompound tag = new NBTTagCompound();
		w.func_72796_p( 1, 64, 0 ).func_70310_b( tag );
		w = Host.world();
		Host.place( Blocks.blkController, 0, 64, 0 );
		Host.place( Blocks.blkDrive, 1, 64, 0 );
		w.func_72796_p( 1, 64, 0 ).func_70307_a( tag );
		Host.tick( 5 );
		assertEquals( 10000, count( net( w ), stone ) );
		Host.click( 1, 64, 0 );
		// Taking out the first cell removes its 8128, leaving 10000 - 8128 = 1872.
		Host.screen().clickSlot( 0, 0, 0 );
		assertEquals( 10000 - 8128, count( net( w ), stone ) );
	}

	// a controller between two drives, the one at -1 with priority 5
	static World twoDrives()
	{
		World w = Host.world();
		Host.place( Blocks.blkController, 0, 64, 0 );
		Host.place( Blocks.blkDrive, 1, 64, 0 );
		Host.place( Blocks.blkDrive, -1, 64, 0 );
		Host.tick( 5 );
		((TileDrive) w.func_72796_p( -1, 64, 0 )).setPriority( 5 );
		((TileDrive) w.func_72796_p( 1, 64, 0 )).func_70299_a( 0, Items.itemCell1k.func_77946_l() );
		return w;
	}

	// of two drives the one with the higher priority is filled first
	@Test
	public void higherPriorityDriveFillsFirst()
	{
		World w = twoDrives();
		TileDrive high = (TileDrive) w.func_72796_p( -1, 64, 0 );
		high.func_70299_a( 0, Items.itemCell1k.func_77946_l() );
		assertNull( Platform.addItems( net( w ), new ItemStack( Block.field_71981_t, 10 ) ) );
		// The ten stone land only in the cell of the priority-5 drive.
		assertEquals( 10, count( (IMEInventory) high.getCellArray().get( 0 ), new ItemStack( Block.field_71981_t ) ) );
	}

	// a chest raised above a drive through its priority screen takes the next new item type
	@Test
	public void chestRaisedByItsPriorityScreenFillsFirst()
	{
		World w = twoDrives();
		Host.place( Blocks.blkChest, 0, 65, 0 );
		Host.tick( 5 );
		TileChest chest = (TileChest) w.func_72796_p( 0, 65, 0 );
		chest.cellinv.func_70299_a( 0, Items.itemCell1k.func_77946_l() );
		((TileDrive) w.func_72796_p( -1, 64, 0 )).func_70299_a( 0, Items.itemCell1k.func_77946_l() ); // priority 5
		assertNull( Platform.addItems( net( w ), new ItemStack( Block.field_71981_t, 10 ) ) );
		Host.p.field_71071_by.field_70462_a[Host.p.field_71071_by.field_70461_c] = Items.toolQuartzWrench.func_77946_l();
		Host.p.func_70095_a( true );
		Host.click( 0, 65, 0 );
		pressButton( 0 ); // +1
		pressButton( 1 ); // +10
		// 12 is above the drive's 5, so the new cobblestone type goes to the chest's cell.
		assertEquals( 12, chest.getPriority() );
		assertNull( Platform.addItems( net( w ), new ItemStack( Block.field_71978_w, 10 ) ) );
		assertEquals( 10, count( (IMEInventory) chest.getCellArray().get( 0 ), new ItemStack( Block.field_71978_w ) ) );
	}

	// another mod's cell type goes into a drive through its screen and is filled by the drive's priority
	@Test
	public void customCellTypeServesInADrive()
	{
		Host.start();
		// Every cell the custom handler accepts maps to this one store, so its contents can be
		// counted afterwards.
		final IMEInventoryHandler store = MEInventoryNetwork.getMEInventoryNetwork( Arrays.asList( new CellInventoryHandler( Items.itemCell1k.func_77946_l() ) ), null, null );
		AppEngCellRegistry old = AppEngApi.CellRegistry;
		// A fresh registry is swapped in and the old one restored in the finally block; the basic
		// handler is added again so the standard cells still work.
		AppEngApi.CellRegistry = new AppEngCellRegistry();
		try
		{
			AppEngApi.getCellRegistry().addCellHandler( new BasicCellHandler() );
			AppEngApi.getCellRegistry().addCellHandler( new ICellHandler() {

				public boolean isCell(ItemStack is)
				{
					return is.field_77993_c == Block.field_71946_M.field_71990_ca;
				}

				public IMEInventoryHandler getCellHandler(ItemStack is)
				{
					return store;
				}

			} );
			World w = twoDrives();
			Host.click( -1, 64, 0 );
			Host.putInto( 0, new ItemStack( Block.field_71946_M ) );
			assertNull( Platform.addItems( net( w ), new ItemStack( Block.field_71981_t, 10 ) ) );
			assertEquals( 10, count( store, new ItemStack( Block.field_71981_t ) ) );
		}
		finally
		{
			AppEngApi.CellRegistry = old;
		}
	}

	// the chest stores into its cell through its screen, lists it in the order its sort button sets, gives back
	@Test
	public void chestStoresListsSortedAndGivesBack()
	{
		World w = Host.world();
		Host.place( Blocks.blkChest, 0, 64, 0 );
		Host.click( 0, 64, 0 );
		Host.putInto( 0, Items.itemCell1k.func_77946_l() );
		Host.putInto( 1, new ItemStack( Block.field_71981_t, 30 ) );
		Host.putInto( 1, new ItemStack( Block.field_71978_w, 20 ) );
		Host.putInto( 1, new ItemStack( 3, 5, 0 ) ); // dirt
		Host.tick( 2 );
		// The sort settings are saved and restored so later tests see the values they started
		// with.
		AppEngConfiguration.SortOrder by = AppEngConfiguration.SortBy;
		AppEngConfiguration.SortDir dir = AppEngConfiguration.SortDirection;
		try
		{
			AppEngConfiguration.SortBy = AppEngConfiguration.SortOrder.Name;
			AppEngConfiguration.SortDirection = AppEngConfiguration.SortDir.ASC;
			pressButton( 0 ); // by size
			Host.screen().draw( 0, 0 );
			// Ascending by size gives the 5 dirt, then 20, then 30.
			assertEquals( Arrays.asList( "5", "20", "30" ), Minecraft.func_71410_x().field_71466_p.drawn.subList( 0, 3 ) );
		}
		finally
		{
			AppEngConfiguration.SortBy = by;
			AppEngConfiguration.SortDirection = dir;
		}
		// Clicking the first listed stack picks up all 5 dirt onto the cursor, leaving none in the
		// cell.
		Host.screen().clickSlot( 1, 0, 0 );
		assertEquals( 5, Host.p.field_71071_by.func_70445_o().field_77994_a );
		IMEInventory cell = AppEngCellRegistry.getCellHandler( ((TileChest) w.func_72796_p( 0, 64, 0 )).cellinv.func_70301_a( 0 ) );
		assertEquals( 0, count( cell, new ItemStack( 3, 1, 0 ) ) );
		assertEquals( 30, count( cell, new ItemStack( Block.field_71981_t ) ) );
	}

	// the preformatter names a cell and lets it take only the items in its type slots
	@Test
	public void preformattedCellTakesOnlyItsList()
	{
		World w = Host.world();
		Host.place( Blocks.blkPreformatter, 0, 64, 0 );
		Host.click( 0, 64, 0 );
		Host.putInto( 0, Items.itemCell1k.func_77946_l() );
		Host.putInto( 1, new ItemStack( Block.field_71981_t ) );
		for (char c : "Rock".toCharArray())
			Host.screen().type( c, 0 );
		pressButton( 0 ); // format
		ItemStack cell = ((TilePreformatter) w.func_72796_p( 0, 64, 0 )).cellinv.func_70301_a( 0 );
		assertEquals( "Rock", tooltip( cell ).get( 0 ) );
		IMEInventoryHandler h = AppEngCellRegistry.getCellHandler( cell );
		// Cobblestone is not in the type list, so all 5 come back; stone is taken whole, so null
		// returns.
		assertEquals( 5, h.addItems( AEItemStack.create( new ItemStack( Block.field_71978_w, 5 ) ) ).getStackSize() );
		assertNull( h.addItems( AEItemStack.create( new ItemStack( Block.field_71981_t, 5 ) ) ) );
	}

	// the IO port's and the preformatter's mode buttons name their setting and its value
	@Test
	public void modeButtonsShowTheirSettings()
	{
		Host.world();
		Host.place( Blocks.blkIOPort, 0, 64, 0 );
		Host.place( Blocks.blkPreformatter, 1, 64, 0 );
		Host.click( 0, 64, 0 );
		Host.screen().draw( 115, 50 ); // over the mode button
		assertTrue( Minecraft.func_71410_x().field_71466_p.drawn.containsAll( Arrays.asList( "\u00a7fTransfer Mode", "\u00a77Empty Cells into the Network" ) ) );
		Host.click( 1, 64, 0 );
		Host.screen().draw( 115, 5 );
		assertTrue( Minecraft.func_71410_x().field_71466_p.drawn.containsAll( Arrays.asList( "\u00a7fMatching Mode", "\u00a77Precise" ) ) );
	}

	// a full cell put into the IO port through its screen is emptied into the network and moved to an output slot
	@Test
	public void ioPortEmptiesAFullCellIntoTheNetwork()
	{
		World w = Host.world();
		Host.place( Blocks.blkController, 0, 64, 0 );
		Host.place( Blocks.blkDrive, 1, 64, 0 );
		Host.place( Blocks.blkIOPort, -1, 64, 0 );
		Host.tick( 5 );
		((TileDrive) w.func_72796_p( 1, 64, 0 )).func_70299_a( 0, Items.itemCell4k.func_77946_l() );
		ItemStack full = Items.itemCell1k.func_77946_l();
		// 8128 stone fill a 1k cell holding one type.
		AppEngCellRegistry.getCellHandler( full ).addItems( AEItemStack.create( new ItemStack( Block.field_71981_t, 8128 ) ) );
		Host.click( -1, 64, 0 );
		Host.putInto( 0, full );
		// The port needs many ticks to empty the cell; 300 is a generous bound.
		Host.tick( 300 );
		assertEquals( 8128, count( net( w ), new ItemStack( Block.field_71981_t ) ) );
		TileIOPort port = (TileIOPort) w.func_72796_p( -1, 64, 0 );
		assertNull( port.func_70301_a( 0 ) );
		// The emptied cell sits at index INPUTS, the first slot after the inputs, and holds no
		// stone.
		assertEquals( 0, count( AppEngCellRegistry.getCellHandler( port.func_70301_a( TileIOPort.INPUTS ) ), new ItemStack( Block.field_71981_t ) ) );
	}

}
