/*
 * Tests for the ME interface, each run on a network whose pool starts at 64 cobblestone, with an
 * interface at 0,64,1. They cover three paths: export slots kept stocked from the pool, the
 * ITileInterfaceApi calls that list, take and add network items, and PushCraftRequest moving stock
 * into the chest below the interface. Results are checked after ticks against the pool count, so
 * interface stock plus pool always comes back to 64 in the first test.
 */
package appeng;

import static org.junit.Assert.*;

import appeng.api.Blocks;
import appeng.api.me.tiles.ITileInterfaceApi;
import appeng.me.crafting.CraftRequest;
import appeng.me.crafting.PushCraftRequest;
import appeng.me.tile.TileController;
import appeng.me.tile.TileInterface;
import appeng.util.AEItemStack;

import java.util.List;

import net.minecraft.item.ItemStack;

import org.junit.Test;

public class InterfaceTest
{

	static ItemStack cobble(int n)
	{
		return new ItemStack( BusTest.COBBLE, n );
	}

	// the bus test's network with 64 cobblestone, and an interface at 0,64,1 above its chest
	static TileInterface placed()
	{
		BusTest.net();
		BusTest.grid().addItems( AEItemStack.create( cobble( 64 ) ) );
		Host.place( Blocks.blkInterface, 0, 64, 1 );
		Host.tick( 5 );
		// Five ticks have passed by now, so the interface has had time to join the controller's
		// grid before any test uses it.
		return (TileInterface) Host.w.func_72796_p( 0, 64, 1 );
	}

	@Test
	public void interfaceKeepsItsExportsStocked()
	{
		TileInterface ti = placed();
		assertTrue( Host.click( 0, 64, 1 ) );
		Host.putInto( 0, cobble( 10 ) );
		Host.tick( 40 );
		// Ten cobblestone were pulled into the slot, leaving 64 - 10 = 54 in the pool.
		assertEquals( 10, ti.func_70301_a( 0 ).field_77994_a );
		assertEquals( 54, BusTest.count( BusTest.COBBLE ) );
		// with exports set, others see its own stock only
		assertEquals( 10, ((ItemStack) ti.apiGetNetworkContents().get( 0 )).field_77994_a );

		// Lowering the export to 5 sends the surplus back: the slot holds 5 and the pool 64 - 5 =
		// 59.
		Host.putInto( 0, cobble( 5 ) );
		Host.tick( 40 );
		assertEquals( 5, ti.func_70301_a( 0 ).field_77994_a );
		assertEquals( 59, BusTest.count( BusTest.COBBLE ) );
	}

	@Test
	public void anotherModUsesTheNetworkThroughTheInterface()
	{
		ITileInterfaceApi api = placed();
		List l = api.apiGetNetworkContents();
		assertEquals( 1, l.size() );
		assertEquals( 64, ((ItemStack) l.get( 0 )).field_77994_a );
		// The pool ends at 50 = 64 - 20 + 6. So this call and the add with true change the pool,
		// while the false call below only reports the 44 that remain.
		assertEquals( 20, api.apiExtractNetworkItem( cobble( 20 ), true ).field_77994_a );
		assertEquals( 44, api.apiExtractNetworkItem( cobble( 64 ), false ).field_77994_a );
		assertNull( api.apiAddNetworkItem( cobble( 6 ), true ) );
		assertEquals( 50, BusTest.count( BusTest.COBBLE ) );
	}

	@Test
	public void pushRequestFillsTheChestBesideTheInterface()
	{
		TileInterface ti = placed();
		TileController tc = (TileController) Host.w.func_72796_p( 0, 64, 0 );
		PushCraftRequest pr = new PushCraftRequest( cobble( 10 ), ti, false );
		// The cap of 50 rounds ends the loop even if the request never completes.
		for (int t = 0; t < 50 && !pr.isComplete(); t++)
			pr.Craft( tc, null, BusTest.grid(), null, null );
		assertTrue( pr.isComplete() );
		// The chest below the interface receives the pushed 10, and the pool drops to 54.
		assertEquals( 10, ((BusTest.Chest) Host.w.func_72796_p( 0, 63, 1 )).s[0].field_77994_a );
		assertEquals( 54, BusTest.count( BusTest.COBBLE ) );
	}

	@Test
	public void pushRequestWaitsForRoomAndStock()
	{
		TileInterface ti = placed();
		TileController tc = (TileController) Host.w.func_72796_p( 0, 64, 0 );
		BusTest.Chest c = (BusTest.Chest) Host.w.func_72796_p( 0, 63, 1 );
		for (int i = 0; i < 27; i++)
			c.s[i] = new ItemStack( BusTest.STONE, 64 );
		PushCraftRequest full = new PushCraftRequest( cobble( 10 ), ti, false );
		// Every chest slot holds stone, so there is no room, and the pool keeps all 64
		// cobblestone.
		full.Craft( tc, null, BusTest.grid(), null, null );
		assertEquals( 64, BusTest.count( BusTest.COBBLE ) );

		// room, but none in the pool: one is awaited and nothing pushed
		c.s[0] = null;
		PushCraftRequest none = new PushCraftRequest( new ItemStack( BusTest.STONE, 3 ), ti, false );
		none.Craft( tc, null, BusTest.grid(), null, null );
		none.Craft( tc, null, BusTest.grid(), null, null );
		// No stone is in the pool, so after two rounds the request has a single prerequisite,
		// which needs no pattern, and the freed slot stays empty.
		assertEquals( 1, none.Prereqs.size() );
		assertFalse( ((CraftRequest) none.Prereqs.get( 0 )).requirePattern() );
		assertNull( c.s[0] );
	}

}
