package appeng;

import static org.junit.Assert.*;

import appeng.api.Blocks;
import appeng.api.IAEItemStack;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IGridInterface;
import appeng.gui.AppEngPagedGui;
import appeng.me.container.ContainerAssembler;
import appeng.me.container.ContainerTerminal;
import appeng.me.gui.GuiCrafting;
import appeng.me.gui.GuiTerminal;
import appeng.me.tile.TileAssemblerMB;
import appeng.me.tile.TileController;
import appeng.util.AEItemStack;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

import org.junit.Test;

public class CraftingTest
{

	static final ItemStack planks = new ItemStack( Block.field_71988_x ), log = new ItemStack( Block.field_71951_J ), sticks = new ItemStack( Item.field_77669_D );

	static void press(String label)
	{
		for (Object o : Host.screen().field_73887_h)
			if ( ((GuiButton) o).field_73744_e.equals( StatCollector.func_74838_a( label ) ) )
				Host.screen().press( (GuiButton) o );
	}

	// encodes a column of ins at the encoder at 5,64,5 and takes the pattern out
	static ItemStack encode(ItemStack in, int rows)
	{
		Host.place( Blocks.blkPatternEncoder, 5, 64, 5 );
		Host.click( 5, 64, 5 );
		press( "AppEng.GuiButtons.Clear" );
		for (int r = 0; r < rows; r++)
			Host.putInto( r * 3, in );
		Host.putInto( 10, Materials.matBlankPattern.func_77946_l() );
		press( "AppEng.GuiButtons.Encode" );
		Host.screen().clickSlot( 11, 0, 0 );
		ItemStack pat = Host.p.field_71071_by.func_70445_o();
		Host.p.field_71071_by.func_70437_b( null );
		Host.p.func_71053_j();
		return pat;
	}

	@Test
	public void encoderWritesRecipe()
	{
		Host.world();
		IAssemblerPattern ap = Util.getAssemblerPattern( encode( planks, 2 ) );
		assertTrue( ap.isEncoded() && ap.isCraftable( Host.w ) );
		assertTrue( ap.getOutput().func_77969_a( sticks ) );
		assertEquals( 4, ap.getOutput().field_77994_a );
		ItemStack need = (ItemStack) ap.condensedRequirements().get( 0 );
		assertTrue( need.func_77969_a( planks ) );
		assertEquals( 2, need.field_77994_a );
	}

	// a network with an assembler holding the given patterns, and a terminal
	static IGridInterface net(ItemStack... patterns)
	{
		return net( Blocks.blkAssembler, 0, patterns );
	}

	// the same with the patterns in another block at 0,65,0, from its slot first on
	static IGridInterface net(ItemStack holder, int first, ItemStack... patterns)
	{
		IGridInterface gi = EmitterTest.net( 1 );
		Host.place( holder, 0, 65, 0 );
		Host.place( Blocks.blkTerminal, 1, 65, 0 );
		Host.tick( 5 );
		Host.click( 0, 65, 0 );
		for (int i = 0; i < patterns.length; i++)
			Host.putInto( first + i, patterns[i] );
		Host.p.func_71053_j();
		Host.tick( 5 );
		return gi;
	}

	// asks for n of is at the terminal: click its craftable entry, set the amount, begin
	static void request(ItemStack is, int n)
	{
		Host.click( 1, 65, 0 );
		List view = ((ContainerTerminal) Host.screen().field_74193_d).imeiinv.getAvailableItems();
		for (int i = 0; i < view.size(); i++)
			if ( ((IAEItemStack) view.get( i )).getItemStack().func_77969_a( is ) )
				Host.screen().clickSlot( i, 0, 0 );
		GuiCrafting g = (GuiCrafting) Host.screen();
		g.type( '\b', 14 );
		for (char c : Integer.toString( n ).toCharArray())
			g.type( c, 2 );
		press( "AppEng.Gui.Begin" );
		assertTrue( Host.screen() instanceof GuiTerminal && Host.p.field_71070_bA instanceof ContainerTerminal );
	}

	static long count(IGridInterface gi, ItemStack is)
	{
		return gi.getCellArray().countOfItemType( AEItemStack.create( is ) );
	}

	// the pattern in an assembler, the request from the terminal, the job run
	@Test
	public void requestCraftsSticks()
	{
		Host.world();
		IGridInterface gi = net( encode( planks, 2 ) );
		gi.getCellArray().addItems( AEItemStack.create( new ItemStack( planks.field_77993_c, 6, 0 ) ) );
		Host.tick( 1 );
		request( sticks, 8 );
		Host.tick( 20 );
		assertEquals( 8, count( gi, sticks ) );
		assertEquals( 2, count( gi, planks ) );
	}

	// a click on an entry takes the item or asks for crafting by the count the entry has now
	@Test
	public void entryClickFollowsTheCurrentCount()
	{
		Host.world();
		IGridInterface gi = net( encode( planks, 2 ) );
		Host.click( 1, 65, 0 );
		List view = ((ContainerTerminal) Host.screen().field_74193_d).imeiinv.getAvailableItems();
		int i = view.indexOf( AEItemStack.create( sticks ) );
		Host.screen().draw( 0, 0 ); // craftable only
		gi.getCellArray().addItems( AEItemStack.create( new ItemStack( sticks.field_77993_c, 5, 0 ) ) );
		Host.tick( 1 );
		Host.screen().draw( 0, 0 );
		Host.screen().clickSlot( i, 0, 0 );
		assertEquals( 5, Host.p.field_71071_by.func_70445_o().field_77994_a );
		Host.p.field_71071_by.func_70437_b( null );
		Host.tick( 1 );
		Host.screen().clickSlot( i, 0, 0 ); // none left
		assertTrue( Host.screen() instanceof GuiCrafting );
	}

	// a missing input is crafted first from its own pattern
	@Test
	public void chainCraftsPlanksThenSticks()
	{
		Host.world();
		IGridInterface gi = net( encode( planks, 2 ), encode( log, 1 ) );
		gi.getCellArray().addItems( AEItemStack.create( log ) );
		Host.tick( 1 );
		request( sticks, 8 );
		Host.tick( 20 );
		assertEquals( 8, count( gi, sticks ) );
		assertEquals( 0, count( gi, planks ) + count( gi, log ) );
	}

	// an input with no pattern is missing; the monitor shows the job and cancels it
	@Test
	public void monitorShowsMissingAndCancels()
	{
		Host.world();
		IGridInterface gi = net( encode( planks, 2 ) );
		request( sticks, 8 );
		Host.place( Blocks.blkCraftingMonitor, 2, 65, 0 );
		Host.tick( 5 );
		assertTrue( Host.click( 2, 65, 0 ) );
		Container c = Host.screen().field_74193_d;
		assertTrue( c.func_75139_a( 0 ).func_75211_c().func_77969_a( sticks ) );
		assertTrue( c.func_75139_a( 28 ).func_75211_c().func_77969_a( planks ) );
		Host.screen().clickSlot( 0, 0, 1 );
		Host.tick( 5 );
		assertTrue( ((TileController) gi).getJobList().isEmpty() );
		assertNull( c.func_75139_a( 0 ).func_75211_c() );
	}

	// a pattern in an interface sends its inputs to the machine beside it; the job ends when the output comes back
	@Test
	public void interfacePatternPushesInputsIntoTheMachine()
	{
		Host.world();
		IGridInterface gi = net( Blocks.blkInterface, 16, encode( planks, 2 ) );
		BusTest.Chest machine = new BusTest.Chest();
		Host.w.func_72837_a( 0, 66, 0, machine );
		gi.getCellArray().addItems( AEItemStack.create( new ItemStack( planks.field_77993_c, 2, 0 ) ) );
		request( sticks, 4 );
		Host.tick( 20 );
		assertEquals( 2, machine.s[0].field_77994_a );
		assertEquals( 0, count( gi, sticks ) + count( gi, planks ) );
		assertFalse( ((TileController) gi).getJobList().isEmpty() );
		gi.getCellArray().addItems( AEItemStack.create( new ItemStack( sticks.field_77993_c, 4, 0 ) ) );
		Host.tick( 5 );
		assertTrue( ((TileController) gi).getJobList().isEmpty() );
	}

	// walls at x 3..7, y 64..66, z -1..1 (the drive of EmitterTest.net beside them) around assemblers at y 65, z 0,
	// the first cpus of them crafting accelerators
	static void chamber(int cpus)
	{
		for (int x = 3; x < 8; x++)
			for (int y = 64; y < 67; y++)
				for (int z = -1; z < 2; z++)
					Host.place( y != 65 || z != 0 || x == 3 || x == 7 ? Blocks.blkAssemblerFieldWall : x - 4 < cpus ? Blocks.blkCraftingAccelerator : Blocks.blkAssembler, x, y, z );
		Host.tick( 5 );
	}

	// each crafting accelerator lets the chamber run one more craft a pass
	@Test
	public void acceleratorsRunMoreCraftsAPass()
	{
		for (int cpus = 0; cpus < 3; cpus += 2)
		{
			Host.world();
			ItemStack pat = encode( log, 1 );
			IGridInterface gi = net();
			chamber( cpus );
			Host.click( 3, 65, 0 );
			Host.putInto( 0, pat );
			Host.p.func_71053_j();
			gi.getCellArray().addItems( AEItemStack.create( new ItemStack( log.field_77993_c, 12, 0 ) ) );
			Host.tick( 5 );
			request( planks, 48 );
			Host.tick( 1 );
			assertEquals( 4 + 4 * cpus, count( gi, planks ) );
		}
	}

	// a broken chamber's walls learn it dissolved, and a click on one opens nothing
	@Test
	public void brokenChamberDissolves()
	{
		Host.world();
		chamber( 0 );
		Host.w.func_72832_d( 3, 64, -1, 0, 0, 3 );
		Host.tick( 5 );
		assertFalse( ((TileAssemblerMB) Host.w.func_72796_p( 3, 65, 0 )).complete );
		assertFalse( Host.click( 3, 65, 0 ) );
		assertNull( Host.screen() );
	}

	// walls around two assemblers form a chamber, whose screen pages through them
	@Test
	public void chamberPagesItsAssemblers()
	{
		Host.world();
		chamber( 1 );
		assertTrue( Host.click( 3, 65, 0 ) );
		ContainerAssembler a = (ContainerAssembler) Host.p.field_71070_bA;
		AppEngPagedGui g = (AppEngPagedGui) Host.screen();
		g.draw( 0, 0 );
		assertTrue( Minecraft.func_71410_x().field_71466_p.drawn.contains( "1 / 2" ) );
		g.press( g.next );
		assertNotSame( a.getTile(), ((ContainerAssembler) Host.p.field_71070_bA).getTile() );
		Host.screen().draw( 0, 0 );
		assertTrue( Minecraft.func_71410_x().field_71466_p.drawn.contains( "2 / 2" ) );
	}

}
