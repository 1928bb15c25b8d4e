package appeng;

import static org.junit.Assert.*;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.me.gui.GuiTerminal;
import appeng.me.tile.TileController;

import net.minecraft.item.ItemStack;

import org.junit.Test;

public class WirelessTest
{

	// the terminal test's network with 3 silicon stored and an access point under the cable
	static TileController net()
	{
		TerminalTest.open( false );
		TerminalTest.store( new ItemStack( Materials.matSilicon.func_77973_b(), 3, Materials.matSilicon.func_77960_j() ) );
		Host.p.func_71053_j();
		// The access point is at 1,63,0, directly under the cable at 1,64,0.
		Host.place( Blocks.blkWireless, 1, 63, 0 );
		// The ticks let the access point join the network.
		Host.tick( 5 );
		return (TileController) Host.w.func_72796_p( 0, 64, 0 );
	}

	// the player stands at x and right-clicks with the wireless terminal
	static void use(ItemStack wt, double x)
	{
		Host.p.func_71053_j();
		Host.p.field_70165_t = x;
		Host.p.field_70163_u = 64;
		wt.func_77973_b().func_77659_a( wt, Host.w, Host.p );
	}

	@Test
	public void controllerLinksAWirelessTerminal()
	{
		TileController tc = net();
		Host.click( 0, 64, 0 );
		Host.putInto( 0, Items.itemWirelessTerminal.func_77946_l() );
		// The linked copy comes out of output slot 1. Its "serial" tag must equal the controller's
		// serial.
		Host.screen().clickSlot( 1, 0, 0 ); // take it from the output slot
		ItemStack wt = TerminalTest.held();
		assertEquals( tc.getSerial(), wt.field_77990_d.func_74763_f( "serial" ) );
		use( wt, 5 );
		assertTrue( Host.screen() instanceof GuiTerminal );

		// closed with both slots full, the two terminals come back once each
		Host.p.func_71053_j();
		Host.click( 0, 64, 0 );
		Host.putInto( 0, Items.itemWirelessTerminal.func_77946_l() );
		Host.putInto( 0, Items.itemWirelessTerminal.func_77946_l() );
		int entities = Host.w.field_72996_f.size();
		Host.p.func_71053_j();
		// Closing with both slots full drops each stack once, which adds 2 entities.
		assertEquals( entities + 2, Host.w.field_72996_f.size() );
	}

	@Test
	public void boostersExtendTheRange()
	{
		TileController tc = net();
		ItemStack wt = Items.itemWirelessTerminal.func_77946_l();
		tc.encodeWireless( wt );
		use( wt, 19 ); // 17.5 from the access point, the base range is 16
		assertNull( Host.screen() );
		Host.click( 1, 63, 0 );
		ItemStack booster = Materials.matWirelessBooster;
		Host.putInto( 0, new ItemStack( booster.func_77973_b(), 4, booster.func_77960_j() ) );
		// 4 boosters raise the range to 20.0, enough for 17.5.
		assertTrue( TerminalTest.draw( 0, 0 ).contains( "Range: 20.0" ) );
		use( wt, 19 );
		assertTrue( Host.screen() instanceof GuiTerminal );
	}

	@Test
	public void wirelessTerminalOpensTheNetworkOnlyLinkedAndInRange()
	{
		TileController tc = net();
		ItemStack wt = Items.itemWirelessTerminal.func_77946_l();
		use( wt, 5 );
		assertNull( Host.screen() );
		assertEquals( "Беспроводной терминал не привязан к контроллеру.", Host.p.chat.get( 0 ) );

		tc.encodeWireless( wt );
		use( wt, 30 );
		assertNull( Host.screen() );
		// The second message, at index 1. A successful open adds none, so the size is 2 at the
		// end.
		assertEquals( "Вне зоны действия беспроводной сети.", Host.p.chat.get( 1 ) );

		use( wt, 10 );
		assertTrue( TerminalTest.draw( 134, 28 ).contains( "\u00a7fSilicon" ) ); // the network's items
		assertEquals( 2, Host.p.chat.size() );
	}

}
