/*
 * Builds a small storage network in a test world, opens its terminal screen and checks what the
 * screen lists, stores and takes. Each test starts from open, which places controller, cable,
 * drive and terminal, loads a cell and returns the open screen. Items go in through store, which
 * clicks a held stack into the screen. Results are read back in three ways: inCell counts the
 * drive's cell, held reads the player's cursor stack, and draw renders the screen and returns the
 * strings drawn. Tests that change a static AppEngConfiguration option or
 * GuiTerminal.initialSearch restore it in a finally block, because those values outlive the test.
 */
package appeng;

import static org.junit.Assert.*;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.interfaces.IMENetworkContainer;
import appeng.me.gui.GuiTerminal;
import appeng.me.tile.TileController;
import appeng.util.AEItemStack;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class TerminalTest
{

	// controller, cable, drive with a 1k cell and a terminal on the cable; the player opens the terminal
	static GuiTerminal open(boolean crafting)
	{
		Host.world();
		Host.place( Blocks.blkController, 0, 64, 0 );
		Host.place( Blocks.blkColorlessCable, 1, 64, 0 );
		Host.place( Blocks.blkDrive, 2, 64, 0 );
		Host.place( crafting ? Blocks.blkCraftingTerminal : Blocks.blkTerminal, 1, 65, 0 );
		// The ticks let the network form before the drive is opened; the ten ticks after closing
		// let it register the new cell before the terminal is clicked.
		Host.tick( 10 );
		Host.click( 2, 64, 0 );
		Host.putInto( 0, Items.itemCell1k.func_77946_l() );
		// Closes the drive screen so the next click can open the terminal.
		Host.p.func_71053_j();
		Host.tick( 10 );
		assertTrue( Host.click( 1, 65, 0 ) );
		return (GuiTerminal) Host.screen();
	}

	// a held stack clicked onto a network slot of the screen goes into the network
	static void store(ItemStack is)
	{
		Host.putInto( 0, is );
		Host.tick( 1 );
	}

	/**
	 * Counts only what the cell in the drive's first slot holds, so items the network could not
	 * store show as 0.
	 */
	static long inCell(ItemStack is)
	{
		ItemStack cell = ((IInventory) Host.w.func_72796_p( 2, 64, 0 )).func_70301_a( 0 );
		return Util.getBasicCell( cell ).countOfItemType( AEItemStack.create( is ) );
	}

	/**
	 * Renders the open screen with the mouse at (mx, my) and returns the strings drawn, which
	 * include slot counts and, when hovering, tooltip lines.
	 */
	static List<String> draw(int mx, int my)
	{
		Host.screen().draw( mx, my );
		return Minecraft.func_71410_x().field_71466_p.drawn;
	}

	static ItemStack held()
	{
		return Host.p.field_71071_by.func_70445_o();
	}

	@Test
	public void terminalListsStoresAndTakes()
	{
		open( false );
		ItemStack silicon = Materials.matSilicon;
		store( new ItemStack( silicon.func_77973_b(), 64, silicon.func_77960_j() ) );
		assertNull( held() );
		assertEquals( 64, inCell( silicon ) );
		assertTrue( draw( 0, 0 ).contains( "64" ) );

		Host.screen().clickSlot( 0, 1, 0 ); // right click with an empty hand: half a stack
		Host.tick( 1 );
		// A right click with an empty hand takes half of the 64 stored, so 32 are held and 32 stay
		// in the cell.
		assertEquals( 32, held().field_77994_a );
		assertEquals( 32, inCell( silicon ) );
		// Empties the cursor so the hover tooltip is drawn without a held stack.
		Host.p.field_71071_by.func_70437_b( null );
		List<String> shown = draw( 134, 28 ); // over the first network slot
		assertTrue( shown.contains( "32" ) );
		assertTrue( shown.contains( "\u00a7fSilicon" ) );

		// items that reach the network in the tick the terminal opens are listed once
		Host.p.func_71053_j();
		((TileController) Host.w.func_72796_p( 0, 64, 0 )).getCellArray().addItems( AEItemStack.create( new ItemStack( silicon.func_77973_b(), 10, silicon.func_77960_j() ) ) );
		Host.click( 1, 65, 0 );
		Host.tick( 1 );
		// The 32 left in the cell plus the 10 added through the controller while the screen was
		// closed give 42.
		assertTrue( draw( 0, 0 ).contains( "42" ) );
	}

	@Test
	public void terminalNeedsControllerAndPower()
	{
		Host.world();
		Host.place( Blocks.blkTerminal, 5, 64, 5 );
		Host.tick( 5 );
		// The click counts as handled, but with no controller on the network no screen opens and
		// the player gets a chat line instead.
		assertTrue( Host.click( 5, 64, 5 ) );
		assertNull( Host.screen() );
		assertEquals( "Не удается связаться с контроллером.", Host.p.chat.get( 0 ) );

		open( false );
		// Requiring power on a network that has no power source makes it refuse items.
		AppEngConfiguration.requirePower = true;
		try
		{
			Host.tick( 5 ); // no power source: the network takes nothing
			store( new ItemStack( Item.field_77669_D, 10 ) );
			// The stack stays on the cursor, so its own count of 10 is still held.
			assertEquals( 10, held().field_77994_a );
			assertEquals( 0, inCell( held() ) );
		}
		finally
		{
			AppEngConfiguration.requirePower = false;
		}
	}

	@Test
	public void screenLearnsItsNetworkIsGone()
	{
		open( false );
		store( new ItemStack( Item.field_77669_D, 64 ) );
		Host.w.func_72832_d( 0, 64, 0, 0, 0, 3 ); // the controller is broken
		Host.tick( 1 );
		assertFalse( draw( 0, 0 ).contains( "64" ) );
		// isValid is checked with the effective side set to client, and the side is set back
		// afterwards so later tests run as server.
		FMLCommonHandler.instance().setEffectiveSide( Side.CLIENT );
		try
		{
			assertFalse( ((IMENetworkContainer) Host.screen().field_74193_d).isValid() ); // its slots are greyed
		}
		finally
		{
			FMLCommonHandler.instance().setEffectiveSide( Side.SERVER );
		}
	}

	@Test
	public void sortAndSearchOrderAndNarrowTheList() throws Exception
	{
		// With auto search off, the search field ignores typed keys until it is clicked.
		AppEngConfiguration.terminalAutoSearch = false;
		try
		{
			GuiTerminal gt = open( false );
			store( new ItemStack( Materials.matSilicon.func_77973_b(), 3, Materials.matSilicon.func_77960_j() ) );
			store( new ItemStack( Materials.matQuartz.func_77973_b(), 5, Materials.matQuartz.func_77960_j() ) );
			assertEquals( "[5, 3]", draw( 0, 0 ).subList( 0, 2 ).toString() ); // by name: Certus Quartz, Silicon
			gt.press( (GuiButton) gt.field_73887_h.get( 0 ) ); // sort by size
			assertEquals( "[3, 5]", draw( 0, 0 ).subList( 0, 2 ).toString() );
			gt.press( (GuiButton) gt.field_73887_h.get( 1 ) ); // descending
			assertEquals( "[5, 3]", draw( 0, 0 ).subList( 0, 2 ).toString() );
			// Pressing the sort buttons also writes the choice to the config file, so the file is
			// read back here.
			String cfg = new String( Files.readAllBytes( AppEng.config.file.toPath() ), "UTF-8" );
			assertTrue( cfg.contains( "terminalSortBy=Size" ) && cfg.contains( "terminalSortDirection=DESC" ) );

			gt.type( 's', 31 ); // the field takes keys only once clicked
			assertEquals( "5", draw( 0, 0 ).get( 0 ) );
			gt.click( 210, 17, 0 );
			gt.type( 's', 31 );
			gt.type( 'i', 23 );
			// Typing "si" narrows the list to the 3 silicon, and the next string drawn after it is
			// the screen title.
			assertEquals( "[3, ME Terminal]", draw( 0, 0 ).subList( 0, 2 ).toString() );
			// The typed search is kept in a static field, which is why the finally block clears
			// it.
			assertEquals( "si", GuiTerminal.initialSearch );
		}
		finally
		{
			// Restores the sort settings and saves them, because the button presses wrote Size and
			// DESC to the shared config file.
			AppEngConfiguration.terminalAutoSearch = true;
			AppEngConfiguration.SortBy = AppEngConfiguration.SortOrder.Name;
			AppEngConfiguration.SortDirection = AppEngConfiguration.SortDir.ASC;
			AppEng.config.save();
			GuiTerminal.initialSearch = "";
		}
	}

	// with terminalSearchToolTips the search also matches an entry's tooltip lines
	@Test
	public void searchMatchesToolTipsWhenSet()
	{
		GuiTerminal gt = open( false );
		store( Items.itemCell4k.func_77946_l() );
		gt.type( 'b', 48 ); // only in the cell's tooltip: "... Bytes Used"
		assertTrue( draw( 134, 28 ).toString().contains( "Bytes Used" ) );
		// With tooltip search off, the search "by" matches no name, so no entry is listed and no
		// cell tooltip is drawn.
		AppEngConfiguration.terminalSearchToolTips = false;
		try
		{
			gt.type( 'y', 21 );
			assertFalse( draw( 134, 28 ).toString().contains( "Bytes Used" ) );
		}
		finally
		{
			AppEngConfiguration.terminalSearchToolTips = true;
			GuiTerminal.initialSearch = "";
		}
	}

	// the grid's item changes reach an open terminal at least terminalUpdateMinTickRate ticks apart
	@Test
	public void itemUpdatesWaitTheMinTickRate()
	{
		// Five ticks must pass between two item updates sent to the open terminal.
		AppEngConfiguration.terminalUpdateMinTickRate = 5;
		try
		{
			open( false );
			store( new ItemStack( Item.field_77669_D, 10 ) );
			assertTrue( draw( 0, 0 ).contains( "10" ) );
			// The second store of 5 comes within the wait, so the screen still shows 10; after
			// five more ticks it shows 10 + 5 = 15.
			store( new ItemStack( Item.field_77669_D, 5 ) );
			assertTrue( draw( 0, 0 ).contains( "10" ) );
			Host.tick( 5 );
			assertTrue( draw( 0, 0 ).contains( "15" ) );
		}
		finally
		{
			AppEngConfiguration.terminalUpdateMinTickRate = 0;
		}
	}

	/**
	 * Reads the stack in slot i of the player's open container; on the crafting terminal, grid
	 * slot n is container slot 27 + n and the output is slot 36.
	 */
	static ItemStack slot(int i)
	{
		return Host.p.field_71070_bA.func_75139_a( i ).func_75211_c();
	}

	// the network's sticks, and one in each of grid slots 1, 3, 5 and 7: a wooden gear
	static void gearRecipe()
	{
		open( true );
		store( new ItemStack( Item.field_77669_D, 64 ) );
		// Container slots 28, 30, 32 and 34 are grid slots 1, 3, 5 and 7.
		for (int i = 28; i < 36; i += 2)
			Host.putInto( i, new ItemStack( Item.field_77669_D, 1 ) );
	}

	@Test
	public void craftingTerminalCraftsAndRefills()
	{
		open( true );
		store( new ItemStack( Block.field_71988_x, 10 ) );
		// One plank above another, in grid slots 1 and 4, makes sticks.
		Host.putInto( 28, new ItemStack( Block.field_71988_x, 1 ) );
		Host.putInto( 31, new ItemStack( Block.field_71988_x, 1 ) );
		assertTrue( slot( 36 ).func_77969_a( new ItemStack( Item.field_77669_D ) ) );
		Host.screen().clickSlot( 36, 0, 0 );
		// Taking the output once gives 4 sticks, and the grid is refilled from the network, so the
		// cell drops from 10 to 8 planks and slot 31 still holds one.
		assertEquals( 4, held().field_77994_a );
		assertEquals( 8, inCell( new ItemStack( Block.field_71988_x ) ) );
		assertEquals( 1, slot( 31 ).field_77994_a );

		Host.p.field_71071_by.func_70437_b( null );
		Host.screen().clickSlot( 36, 0, 1 ); // shift: into the inventory while the network refills
		// A shift click keeps crafting until planks run out: the 2 in the grid and the 8 in the
		// cell make 5 crafts of 4 sticks, 20 in all, leaving the cell and slot 31 empty.
		assertEquals( 20, Host.p.field_71071_by.func_70301_a( 0 ).field_77994_a );
		assertEquals( 0, inCell( new ItemStack( Block.field_71988_x ) ) );
		assertNull( slot( 31 ) );
	}

	@Test
	public void recipePacketFillsTheGrid() throws Exception
	{
		gearRecipe();
		Host.putInto( 27, new ItemStack( Item.field_77669_D, 1 ) ); // not in the recipe: back to the network
		Host.putInto( 28, new ItemStack( Item.field_77669_D, 2 ) );
		// Each recipe entry is keyed "#" plus its grid index and holds one stick as an item tag.
		NBTTagCompound recipe = new NBTTagCompound();
		for (int i = 1; i < 9; i += 2)
			recipe.func_74766_a( "#" + i, new ItemStack( Item.field_77669_D, 1 ).func_77955_b( new NBTTagCompound() ) );
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream( bytes );
		// The payload is the packet id as an int, followed by the compressed recipe tag.
		data.writeInt( AppEngPacketHandlerBase.PACKET_NEI_RECIPE );
		CompressedStreamTools.func_74799_a( recipe, data );
		PacketDispatcher.sendPacketToServer( new Packet250CustomPayload( "AX2AppEng.net", bytes.toByteArray() ) );
		assertNull( slot( 27 ) );
		for (int i = 28; i < 36; i += 2)
			assertEquals( 1, slot( i ).field_77994_a );
		// 64 stored, plus 7 sticks returned from the grid (one in each of the four gear slots, the
		// one in slot 27 and two more put into slot 28), minus the 4 the recipe lays out, gives
		// 67.
		assertEquals( 64 + 7 - 4, inCell( new ItemStack( Item.field_77669_D ) ) );
		Host.tick( 1 );
		// The output slot is checked after a tick, once the grid's new contents have given a
		// result.
		assertTrue( Host.screen().field_74193_d.func_75139_a( 36 ).func_75211_c().func_77969_a( Materials.matWoodenGear ) );
	}

	@Test
	public void spaceClickMovesTheHotbarIntoTheNetwork()
	{
		open( false );
		// Inventory slots 0 and 3 are hotbar slots and slot 9 is not, so only 5 + 7 = 12 sticks
		// should reach the network.
		Host.p.field_71071_by.func_70299_a( 0, new ItemStack( Item.field_77669_D, 5 ) );
		Host.p.field_71071_by.func_70299_a( 3, new ItemStack( Item.field_77669_D, 7 ) );
		Host.p.field_71071_by.func_70299_a( 9, new ItemStack( Item.field_77669_D, 11 ) );
		Keyboard.setKeyDown( Keyboard.KEY_SPACE, true );
		try
		{
			Host.screen().clickSlot( 81, 0, 0 ); // a hotbar slot
		}
		finally
		{
			Keyboard.setKeyDown( Keyboard.KEY_SPACE, false );
		}
		assertEquals( 12, inCell( new ItemStack( Item.field_77669_D ) ) );
		assertNull( Host.p.field_71071_by.func_70301_a( 3 ) );
		assertEquals( 11, Host.p.field_71071_by.func_70301_a( 9 ).field_77994_a );
	}

	@Test
	public void countsAndButtonTooltips()
	{
		// Slot counts are shortened, so 1234 shows as 1K, while the tooltip gives the exact count
		// with a separator.
		AppEngConfiguration.terminalUseLargeFont = true; // exact counts from 1,000 on
		try
		{
			open( false );
			store( new ItemStack( Item.field_77669_D, 1234 ) );
			List<String> shown = draw( 134, 28 );
			assertTrue( shown.contains( "1K" ) );
			assertTrue( shown.contains( "\u00a77Items Stored: 1,234" ) );
			shown = draw( 115, 25 ); // over the sort button
			assertTrue( shown.containsAll( Arrays.asList( "\u00a7fSort By", "\u00a77Name" ) ) );
		}
		finally
		{
			AppEngConfiguration.terminalUseLargeFont = false;
		}
	}

}
