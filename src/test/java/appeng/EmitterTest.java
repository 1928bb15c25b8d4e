/*
 * Tests the level emitter and storage monitor on a small network built by net, which other test
 * classes also use. That network is a controller, cable and drive in a row at y 64, with a 1k cell
 * put in through the drive's screen and then n cobblestone added. add inserts the stack straight
 * into the cell array and ticks 5 times, so tiles reading the grid see the new count before the
 * asserts run.
 */
package appeng;

import static org.junit.Assert.*;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.me.util.IGridInterface;
import appeng.me.gui.GuiLevelEmitter;
import appeng.me.tile.TileController;
import appeng.me.tile.TileLevelEmitter;
import appeng.me.tile.TileStorageMonitor;
import appeng.util.Platform;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

import org.junit.Test;

public class EmitterTest
{

	// controller, cable, drive with a 1k cell at x 0..2; returns the grid
	static IGridInterface net(int cobble)
	{
		Host.world();
		Host.place( Blocks.blkController, 0, 64, 0 );
		Host.place( Blocks.blkColorlessCable, 1, 64, 0 );
		Host.place( Blocks.blkDrive, 2, 64, 0 );
		// Ticks before and after the cell goes in let the grid settle before add runs.
		Host.tick( 10 );
		Host.click( 2, 64, 0 );
		Host.putInto( 0, Items.itemCell1k.func_77946_l() );
		Host.p.func_71053_j();
		Host.tick( 10 );
		IGridInterface gi = ((TileController) Host.w.func_72796_p( 0, 64, 0 )).getGrid();
		add( gi, cobble );
		return gi;
	}

	static void add(IGridInterface gi, int n)
	{
		Platform.addItems( gi.getCellArray(), new ItemStack( Block.field_71978_w, n ) );
		Host.tick( 5 );
	}

	// set in its screen to 20 cobblestone, the emitter powers its neighbours once the drive holds more
	@Test
	public void emitterSignalsAboveLimit()
	{
		IGridInterface gi = net( 10 );
		Host.place( Blocks.blkLevelEmitter, 1, 64, 1 );
		Host.tick( 10 );
		assertTrue( Host.click( 1, 64, 1 ) );
		GuiLevelEmitter s = (GuiLevelEmitter) Host.screen();
		Host.putInto( 0, new ItemStack( Block.field_71978_w ) );
		// The two keys typed in order build the limit 20 that te.limit is then checked against.
		s.type( '2', 3 );
		s.type( '0', 11 );
		TileLevelEmitter te = (TileLevelEmitter) Host.w.func_72796_p( 1, 64, 1 );
		assertEquals( 20, te.limit );
		Host.tick( 5 );
		// With 10 held and a limit of 20, there is no signal at 1,64,2; after 20 more, the 30 held
		// exceed it.
		assertFalse( Host.w.func_72864_z( 1, 64, 2 ) );
		add( gi, 20 );
		assertTrue( Host.w.func_72864_z( 1, 64, 2 ) );
	}

	// without a grid a click is answered in chat; set to cobblestone the monitor follows its count; a
	// sneaking wrench click locks it
	@Test
	public void monitorShowsCount()
	{
		Host.world();
		Host.place( Blocks.blkStorageMonitor, 5, 64, 5 );
		Host.tick( 5 );
		assertTrue( Host.click( 5, 64, 5 ) );
		// A monitor without a grid still accepts the click and answers with a single chat line.
		assertEquals( "Не удается связаться с контроллером.", Host.p.chat.get( 0 ) );

		IGridInterface gi = net( 10 );
		Host.place( Blocks.blkStorageMonitor, 1, 64, 1 );
		Host.tick( 10 );
		Host.p.field_71071_by.field_70462_a[0] = new ItemStack( Block.field_71978_w, 3 );
		assertTrue( Host.click( 1, 64, 1 ) );
		TileStorageMonitor tm = (TileStorageMonitor) Host.w.func_72796_p( 1, 64, 1 );
		// The count follows the grid, 10 at setup then 35 after adding 25, and the player's 3 held
		// cobblestone are not used up.
		assertEquals( 10, tm.count );
		add( gi, 25 );
		assertEquals( 35, tm.count );
		assertEquals( 3, Host.p.field_71071_by.field_70462_a[0].field_77994_a );
		Host.p.field_71071_by.field_70462_a[0] = Items.toolQuartzWrench.func_77946_l();
		// Sneaking is set only for this click, which locks the monitor; the plain click after it
		// leaves cobblestone as its item.
		Host.p.func_70095_a( true );
		Host.click( 1, 64, 1 );
		Host.p.func_70095_a( false );
		assertTrue( tm.isLocked() );
		Host.click( 1, 64, 1 );
		assertTrue( tm.item.func_77969_a( new ItemStack( Block.field_71978_w ) ) );
	}

}
