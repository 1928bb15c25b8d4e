/*
 * Tests for how ME blocks form, split and power their grid in a test world. Most tests build a row
 * with line(), which puts a controller at the origin and other blocks eastwards, then tick the
 * world and check each tile's grid with grid(). They cover placing and breaking blocks, cable
 * colour and redstone rules, the controller's status sent to the client under its update throttle,
 * wrench and priority handling, cable rendering, and the controller screen. Power tests switch on
 * the static AppEngConfiguration.requirePower and always restore it to false, because the other
 * tests expect free power.
 */
package appeng;

import static org.junit.Assert.*;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEngConfiguration;
import appeng.interfaces.IMENetworkContainer;
import appeng.me.basetiles.TileME;
import appeng.me.gui.GuiPriority;
import appeng.me.tile.TileCable;
import appeng.me.tile.TileController;
import appeng.me.tile.TileDrive;
import appeng.util.Platform;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

import powercrystals.minefactoryreloaded.api.rednet.RedNetConnectionType;

import org.junit.Test;

public class NetworkTest
{

	static TileEntity te(int x, int y, int z)
	{
		return Host.w.func_72796_p( x, y, z );
	}

	/**
	 * The tile there must be a TileME, or the cast throws. The result is null while the tile has
	 * not joined a grid, and the tests assert on that.
	 */
	static IGridInterface grid(int x, int y, int z)
	{
		return ((TileME) te( x, y, z )).getGrid();
	}

	// in the world of Host.world(): a controller at x=0, then the given blocks eastwards along y=1, z=0
	static TileController line(ItemStack... blocks)
	{
		Host.place( Blocks.blkController, 0, 1, 0 );
		for (int i = 0; i < blocks.length; i++)
			Host.place( blocks[i], i + 1, 1, 0 );
		// The controller tile is returned so that tests can compare each tile's grid against it
		// with assertSame.
		return (TileController) te( 0, 1, 0 );
	}

	@Test
	public void placingSetsTileOwnerAndFacing()
	{
		Host.world();
		Host.p.field_70177_z = 90; // yaw: looking west, so the drive faces east, back to the player
		Host.place( Blocks.blkDrive, 0, 1, 0 );
		TileDrive d = (TileDrive) te( 0, 1, 0 );
		// The block's metadata equals the damage of the placed drive stack.
		assertEquals( Blocks.blkDrive.func_77960_j(), Host.w.func_72805_g( 0, 1, 0 ) );
		NBTTagCompound tag = new NBTTagCompound();
		d.func_70310_b( tag );
		// The owner is saved in the tile's NBT under "owner", holding the placing player's name.
		assertEquals( "Player", tag.func_74779_i( "owner" ) );
		assertEquals( ForgeDirection.EAST, d.orientation );
		assertEquals( "ME Cable - Black", Blocks.blkCable_Colored[1].func_77973_b().func_77628_j( Blocks.blkCable_Colored[1] ) );
	}

	@Test
	public void breakingDropsAndClosesTheGui()
	{
		Host.world();
		line( Blocks.blkDrive );
		Host.tick( 2 );
		Host.click( 1, 1, 0 );
		Host.putInto( 0, Items.itemCell1k.func_77946_l() );
		Block b = Block.field_71973_m[Host.w.func_72798_a( 1, 1, 0 )];
		assertTrue( b.getBlockDropped( Host.w, 1, 1, 0, Host.w.func_72805_g( 1, 1, 0 ), 0 ).get( 0 ).func_77969_a( Blocks.blkDrive ) );
		// This sets the drive's position to block id 0 with flag 3. Once it is removed, its screen
		// is closed and the player's two container fields point at one object again.
		Host.w.func_72832_d( 1, 1, 0, 0, 0, 3 );
		assertNull( Host.screen() );
		assertSame( Host.p.field_71069_bz, Host.p.field_71070_bA );
		// The cell dropped from the broken drive is the newest entity in the world's list.
		EntityItem cell = (EntityItem) Host.w.field_72996_f.get( Host.w.field_72996_f.size() - 1 );
		assertTrue( cell.func_92059_d().func_77969_a( Items.itemCell1k ) );
	}

	@Test
	public void gridFormsOnTickSplitsAndDrops()
	{
		Host.world();
		TileController tc = line( Blocks.blkColorlessCable, Blocks.blkColorlessCable, Blocks.blkDrive );
		Host.tick( 1 );
		assertNull( grid( 3, 1, 0 ) ); // initialised at the end of the first tick, joined on the next
		Host.tick( 1 );
		for (int x = 0; x < 4; x++)
			assertSame( tc, grid( x, 1, 0 ) );
		assertTrue( ((TileME) te( 3, 1, 0 )).hasPower ); // free: requirePower is off
		Host.w.func_72832_d( 2, 1, 0, 0, 0, 3 ); // the middle cable goes
		Host.tick( 1 );
		// The split leaves the cable at x=1 on the controller's grid, while the drive at x=3 has
		// no grid and loses power.
		assertSame( tc, grid( 1, 1, 0 ) );
		assertNull( grid( 3, 1, 0 ) );
		assertFalse( ((TileME) te( 3, 1, 0 )).hasPower );
		Host.place( Blocks.blkColorlessCable, 2, 1, 0 );
		// Two ticks are used, as at first: one for the new cable to initialise and one to join.
		Host.tick( 2 );
		assertSame( tc, grid( 3, 1, 0 ) );
		Host.w.func_72832_d( 0, 1, 0, 0, 0, 3 ); // the controller goes
		Host.tick( 1 );
		for (int x = 1; x < 4; x++)
			assertNull( grid( x, 1, 0 ) );
	}

	@Test
	public void cablesJoinTheirColourAndColourless()
	{
		Host.world();
		TileController tc = line( Blocks.blkColorlessCableCovered, Blocks.blkCable_Colored[0], Blocks.blkCable_Colored[0], Blocks.blkTerminal );
		Host.place( Blocks.blkCable_Colored[1], 1, 2, 0 ); // black on colourless: joins
		Host.place( Blocks.blkTerminal, 1, 3, 0 );
		Host.place( Blocks.blkCable_Colored[1], 3, 2, 0 ); // black on blue: does not
		Host.place( Blocks.blkTerminal, 3, 3, 0 );
		Host.tick( 2 );
		// The terminal at x=4 is reached through the covered colourless cable and both blue
		// cables.
		assertSame( tc, grid( 4, 1, 0 ) );
		assertSame( tc, grid( 1, 3, 0 ) );
		assertNull( grid( 3, 3, 0 ) );
		// The blue cable at x=3 does not connect to the black one above it, so the terminal at
		// 3,3,0 stays off the grid.
		assertFalse( ((TileCable) te( 3, 1, 0 )).connectsTo( Host.w, 3, 2, 0 ) );
		assertTrue( ((TileCable) te( 2, 1, 0 )).connectsTo( Host.w, 1, 1, 0 ) );
	}

	@Test
	public void redstoneAndRedNetSwitchTheDarkCable()
	{
		Host.world();
		line( Blocks.blkDarkCable, Blocks.blkTerminal );
		Host.tick( 2 );
		// With no signal, the dark cable passes nothing, so the terminal beyond it has no grid.
		assertNull( grid( 2, 1, 0 ) );
		Host.w.func_72832_d( 1, 2, 0, Block.field_72043_aJ.field_71990_ca, 8, 3 ); // a lever, on
		Host.tick( 1 );
		assertNotNull( grid( 2, 1, 0 ) );
		// Removing the lever cuts the signal, and the terminal drops out again on the next tick.
		Host.w.func_72832_d( 1, 2, 0, 0, 0, 3 );
		Host.tick( 1 );
		assertNull( grid( 2, 1, 0 ) );
		TileME dark = (TileME) te( 1, 1, 0 );
		// The dark cable accepts a single RedNet signal on its top, while the controller offers no
		// RedNet connection.
		assertEquals( RedNetConnectionType.PlateSingle, dark.getConnectionType( Host.w, 1, 1, 0, ForgeDirection.UP ) );
		assertEquals( RedNetConnectionType.None, ((TileME) te( 0, 1, 0 )).getConnectionType( Host.w, 0, 1, 0, ForgeDirection.UP ) );
		// A RedNet input of 15 turns the cable on just as the lever did, and the terminal rejoins
		// after one tick.
		dark.onInputChanged( Host.w, 1, 1, 0, ForgeDirection.UP, 15 );
		Host.tick( 1 );
		assertNotNull( grid( 2, 1, 0 ) );
	}

	// the controller's status as the client side has it
	static String clientMsg(TileController tc)
	{
		// The effective side is switched so that getMsg reads its client-side copy. The finally
		// block puts it back to SERVER even if getMsg throws, since every other step expects
		// server side.
		FMLCommonHandler.instance().setEffectiveSide( Side.CLIENT );
		try
		{
			return tc.getMsg();
		}
		finally
		{
			FMLCommonHandler.instance().setEffectiveSide( Side.SERVER );
		}
	}

	@Test
	public void descriptionPacketsBringTheControllerStatusToTheClient()
	{
		Host.world();
		TileController tc = line( Blocks.blkColorlessCable, Blocks.blkDrive );
		// Three ticks let the row form, and the extra throttle ticks let the first status packet
		// go out. The count of 3 is the controller, the cable and the drive.
		Host.tick( 3 + AppEngConfiguration.blockUpdateMinTickRate );
		assertTrue( clientMsg( tc ).contains( "Devices: 3" ) );
		Host.w.func_72832_d( 2, 1, 0, 0, 0, 3 );
		Host.tick( 2 );
		// The drive is gone two ticks later, and the client already shows 2.
		assertTrue( clientMsg( tc ).contains( "Devices: 2" ) );
		Host.w.func_72832_d( 1, 1, 0, 0, 0, 3 ); // a second change within the throttle waits for it
		Host.tick( 2 );
		assertTrue( clientMsg( tc ).contains( "Devices: 2" ) );
		Host.tick( AppEngConfiguration.blockUpdateMinTickRate );
		// Once the throttle window has passed, the delayed update arrives and only the controller
		// is left.
		assertTrue( clientMsg( tc ).contains( "Devices: 1" ) );
		// a configurable tile's settings ride along as NBT: the client's older copy takes them
		Host.place( Blocks.blkIOPort, 5, 1, 0 );
		IConfigureableTile io = (IConfigureableTile) te( 5, 1, 0 );
		io.setConfiguration( "Mode", "Fill" );
		// The packet is built while Mode is Fill. Sending it after Mode has become Empty puts Fill
		// back, which shows the settings travel inside the description packet.
		Packet pk = te( 5, 1, 0 ).func_70319_e();
		io.setConfiguration( "Mode", "Empty" );
		PacketDispatcher.sendPacketToAllPlayers( pk );
		assertEquals( "Fill", io.getConfiguration( "Mode" ) );
	}

	@Test
	public void wrenchTurnsTheDriveAndSetsItsPriority()
	{
		Host.world();
		line( Blocks.blkDrive );
		TileDrive d = (TileDrive) te( 1, 1, 0 );
		Host.tick( 2 );
		// The wrench goes into the player's selected hotbar slot.
		Host.p.field_71071_by.field_70462_a[Host.p.field_71071_by.field_70461_c] = Items.toolQuartzWrench.func_77946_l();
		Host.click( 1, 1, 0 );
		assertEquals( ForgeDirection.EAST, d.orientation ); // placed facing north
		Host.p.func_70095_a( true );
		// After func_70095_a(true), the same click opens the priority screen instead of turning
		// the drive.
		Host.click( 1, 1, 0 );
		GuiPriority gui = (GuiPriority) Host.screen();
		gui.press( (GuiButton) gui.field_73887_h.get( 2 ) ); // +100
		// The +100 press gives 101, so the priority stood at 1 before the press.
		assertEquals( 101, d.getPriority() );
		NBTTagCompound tag = new NBTTagCompound();
		d.func_70310_b( tag );
		// The priority is saved in the tile's NBT under "priority".
		assertEquals( 101, tag.func_74762_e( "priority" ) );
	}

	@Test
	public void movingItemsBlinksTheGridsCables()
	{
		Host.world();
		TileController tc = line( Blocks.blkCable_Colored[0], Blocks.blkDrive );
		Host.tick( 2 );
		((TileDrive) te( 2, 1, 0 )).func_70299_a( 0, Items.itemCell1k.func_77946_l() );
		Host.tick( 1 );
		// A one-element array lets the anonymous subclass count calls, since it can only capture
		// an effectively final local.
		final int[] drawn = { 0 };
		RenderBlocks counting = new RenderBlocks()
		{
			@Override
			public boolean func_78570_q(Block block, int x, int y, int z)
			{
				// Each draw call is counted, and the call always reports true.
				return ++drawn[0] > 0;
			}
		};
		TileCable cable = (TileCable) te( 1, 1, 0 );
		Block b = Block.field_71973_m[Host.w.func_72798_a( 1, 1, 0 )];
		cable.renderWorldBlock( Host.w, 1, 1, 0, b, 0, counting );
		int still = drawn[0];
		// Ten items are added straight into the controller's cell array. After one tick, the cable
		// draws with more calls than in its still state.
		Platform.addItems( tc.getCellArray(), new ItemStack( Block.field_71978_w, 10 ) );
		Host.tick( 1 );
		drawn[0] = 0;
		cable.renderWorldBlock( Host.w, 1, 1, 0, b, 0, counting );
		assertTrue( drawn[0] > still );
	}

	@Test
	public void controllerScreenListsStatusAndParts()
	{
		Host.world();
		line( Blocks.blkColorlessCable, Blocks.blkColorlessCable, Blocks.blkDrive );
		Host.tick( 3 );
		Host.click( 0, 1, 0 );
		Host.screen().draw( 0, 0 );
		java.util.List drawn = Minecraft.func_71410_x().field_71466_p.drawn;
		assertEquals( "ME Controller - Online", drawn.get( 0 ) );
		// The four devices are the controller, both cables and the drive.
		assertTrue( drawn.contains( "Devices: 4" ) );
		assertEquals( "2", drawn.get( drawn.indexOf( "Devices: 4" ) + 1 ) );
	}

	@Test
	public void openControllerScreenFollowsDrainAndStoredPower()
	{
		Host.world();
		// This is a static setting, so the finally block resets it to false for the tests that
		// rely on free power.
		AppEngConfiguration.requirePower = true;
		try
		{
			TileController tc = line( Blocks.blkColorlessCable, Blocks.blkDrive );
			// One hundred units of energy are stored first, so the network runs and the screen can
			// show a drain.
			tc.injectEnergy( null, 100 );
			Host.tick( 3 );
			Host.click( 0, 1, 0 );
			Host.screen().draw( 0, 0 );
			java.util.List drawn = Minecraft.func_71410_x().field_71466_p.drawn;
			assertEquals( "Power Usage: 1.0 per tick", drawn.get( 2 ) );
			String stored = (String) drawn.get( 1 );
			((TileDrive) te( 2, 1, 0 )).func_70299_a( 0, Items.itemCell4k.func_77946_l() ); // a hopper's way in
			// The extra tick and throttle window let the screen's status refresh before it is
			// redrawn.
			Host.tick( 1 + AppEngConfiguration.blockUpdateMinTickRate );
			Host.screen().draw( 0, 0 );
			assertEquals( "Power Usage: 2.0 per tick", drawn.get( 2 ) ); // the drive 1 and its 4k cell 1
			// The stored-power line seen before is no longer drawn, because the drain has changed
			// the stored amount.
			assertTrue( stored.startsWith( "Stored Power: " ) && !drawn.contains( stored ) );
		}
		finally
		{
			AppEngConfiguration.requirePower = false;
		}
	}

	@Test
	public void withoutPowerTheTerminalIsDeadUntilTheControllerPays()
	{
		Host.world();
		AppEngConfiguration.requirePower = true;
		try
		{
			TileController tc = line( Blocks.blkColorlessCable, Blocks.blkTerminal, Blocks.blkDrive );
			Host.tick( 3 );
			((TileDrive) te( 3, 1, 0 )).func_70299_a( 0, Items.itemCell1k.func_77946_l() );
			Host.click( 2, 1, 0 );
			// With no stored energy, the terminal is unpowered, its open container reports
			// invalid, and the controller says No Power.
			assertFalse( ((TileME) te( 2, 1, 0 )).isPowered() );
			assertFalse( ((IMENetworkContainer) Host.p.field_71070_bA).isValid() );
			assertTrue( tc.getMsg().contains( "No Power" ) );
			tc.injectEnergy( null, 100 );
			Host.tick( 1 );
			// One tick after the controller gets 100 units of energy, the terminal's container
			// becomes valid.
			assertTrue( ((IMENetworkContainer) Host.p.field_71070_bA).isValid() );
			// The stored power before and after the next tick gives that tick's drain, compared
			// within 0.01.
			float before = tc.storedPower;
			Host.tick( 1 );
			// terminal 1, drive 1 and its 1k cell 0.5
			assertEquals( 2.5 * AppEngConfiguration.powerUsageMultiplier, before - tc.storedPower, 0.01 );
		}
		finally
		{
			AppEngConfiguration.requirePower = false;
		}
	}

}
