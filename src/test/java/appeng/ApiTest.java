/*
 * Tests the public API in a world prepared by Host.world(): item stacks set in the holder classes,
 * special comparison providers inside item lists, controller lookup by serial, long item counts
 * and storage cells, pattern and cell recognition, and a grid machine from outside the mod joining
 * a grid and drawing power. Every test calls Host.world() first; the power test changes a global
 * configuration flag and restores it in finally.
 */
package appeng;

import static org.junit.Assert.*;

import appeng.api.*;
import appeng.api.events.GridTileLoadEvent;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngApi;
import appeng.common.AppEngConfiguration;
import appeng.me.tile.TileController;
import appeng.util.AssemblerPattern;
import ic2.api.Direction;

import java.lang.reflect.Field;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;

public class ApiTest
{

	@Test
	public void stacksAreSetAfterLoad() throws Exception
	{
		Host.world();
		// Every public ItemStack field of the three holder classes must be set after loading,
		// except the two named ones, which the test allows to stay null.
		for (Class c : new Class[] { Blocks.class, Items.class, Materials.class })
			for (Field f : c.getFields())
				if ( f.getType() == ItemStack.class && !f.getName().equals( "testItem" ) && !f.getName().equals( "toolVibrationCatalyst" ) )
					assertNotNull( f.getName(), f.get( null ) );
		// Every colored cable entry must be present as well.
		for (ItemStack is : Blocks.blkCable_Colored)
			assertNotNull( is );
	}

	static ItemStack bee(String genome, String extra)
	{
		// A stick stack of damage 99 with two string tags; only "v2genome" matters to the provider
		// below, while the differing "name" would keep the stacks apart under a plain tag
		// comparison.
		ItemStack is = new ItemStack( Item.field_77669_D, 1, 99 );
		is.field_77990_d = new NBTTagCompound();
		is.field_77990_d.func_74778_a( "v2genome", genome );
		is.field_77990_d.func_74778_a( "name", extra );
		return is;
	}

	@Test
	public void comparisonProviderMergesTaggedStacks()
	{
		Host.world();
		// The provider takes stacks that carry "v2genome" and calls two stacks the same when their
		// genomes match, ignoring every other tag.
		AppEngApi.getSpecialComparsonRegistry().addComparisonProvider( new IItemComparisionProvider()
		{
			public boolean canHandle(ItemStack is)
			{
				return is.field_77990_d != null && is.field_77990_d.func_74764_b( "v2genome" );
			}

			public boolean isSameItem(ItemStack a, ItemStack b)
			{
				return a.field_77990_d.func_74779_i( "v2genome" ).equals( b.field_77990_d.func_74779_i( "v2genome" ) );
			}
		} );
		IItemList l = AppEngApi.createItemList();
		l.add( AppEngApi.createItemStack( bee( "A", "x" ) ) );
		l.add( AppEngApi.createItemStack( bee( "A", "y" ) ) );
		l.add( AppEngApi.createItemStack( bee( "B", "x" ) ) );
		// The two genome A stacks must merge into one entry of 2 despite names x and y, and genome
		// B must stay separate; a lookup with name z still finds the A entry.
		assertEquals( 2, l.size() );
		assertEquals( 2, l.findItem( AppEngApi.createItemStack( bee( "A", "z" ) ) ).getStackSize() );
	}

	@Test
	public void controllerIsFoundBySerial()
	{
		Host.world();
		Host.place( Blocks.blkController, 0, 64, 0 );
		// After two ticks the controller must be found by its serial.
		Host.tick( 2 );
		TileController tc = (TileController) Host.w.func_72796_p( 0, 64, 0 );
		assertSame( tc, AppEngApi.getLocateableBySerial( tc.getSerial() ) );
		// Setting the block to id 0 removes the controller, after which its serial must no longer
		// resolve.
		Host.w.func_72832_d( 0, 64, 0, 0, 0, 3 );
		assertNull( AppEngApi.getLocateableBySerial( tc.getSerial() ) );
	}

	@Test
	public void itemModelMergesCountsAboveIntAndCountsACell()
	{
		Host.world();
		IItemList l = AppEngApi.createItemList();
		IAEItemStack a = AppEngApi.createItemStack( new ItemStack( Item.field_77669_D, 64, 1 ) );
		// 3,000,000,000 is above Integer.MAX_VALUE, so the expected sum of 3,000,000,005 checks
		// that counts are kept as long; the damage 2 stack is a separate type, which makes the
		// size 2.
		a.setStackSize( 3000000000L );
		l.add( a );
		l.add( AppEngApi.createItemStack( new ItemStack( Item.field_77669_D, 5, 1 ) ) );
		l.add( AppEngApi.createItemStack( new ItemStack( Item.field_77669_D, 5, 2 ) ) );
		assertEquals( 2, l.size() );
		assertEquals( 3000000005L, l.findItem( a ).getStackSize() );

		IMEInventoryHandler cell = Util.getBasicCell( Items.itemCell1k.func_77946_l() );
		// 40 items of one block put into a 1k cell must be counted back as 40.
		cell.addItems( AppEngApi.createItemStack( new ItemStack( Block.field_71978_w, 40 ) ) );
		assertEquals( 40, AppEngApi.getIMEInventoryUtil( cell ).getItemCountByType( AppEngApi.createItemStack( new ItemStack( Block.field_71978_w ) ) ) );
	}

	@Test
	public void utilKnowsPatternsAndCells()
	{
		Host.world();
		ItemStack pattern = Items.itemEncodedAsemblerPattern.func_77946_l();
		// Only the first matrix slot is filled; the output of 4 must come back through Util's
		// pattern reader.
		AssemblerPattern.encode( pattern, new ItemStack[] { new ItemStack( Block.field_71981_t ) }, new ItemStack( Block.field_71978_w, 4 ) );
		assertTrue( Util.isAssemblerPattern( pattern ) );
		assertEquals( 4, Util.getAssemblerPattern( pattern ).getOutput().field_77994_a );
		assertTrue( Util.isBasicCell( Items.itemCell1k ) );
		// A 1k cell must report 1024 total bytes.
		assertEquals( 1024, Util.getBasicCell( Items.itemCell1k ).totalBytes() );
		ItemStack stick = new ItemStack( Item.field_77669_D );
		// A plain stick must be neither a pattern nor a cell.
		assertFalse( Util.isAssemblerPattern( stick ) || Util.isBasicCell( stick ) );
	}

	// another mod's device: asks the grid for a place once in the world and draws 5 units a tick
	public static class Device extends TileEntity implements IGridMachine
	{
		IGridInterface grid;
		boolean powered;

		public void func_70312_q()
		{
			super.func_70312_q();
			// Posted after the superclass call, with the tile's own world and location.
			MinecraftForge.EVENT_BUS.post( new GridTileLoadEvent( this, field_70331_k, getLocation() ) );
		}

		public IGridInterface getGrid()
		{
			return grid;
		}

		public void setGrid(IGridInterface gi)
		{
			grid = gi;
		}

		public boolean isPowered()
		{
			return powered;
		}

		public void setPowerStatus(boolean p)
		{
			powered = p;
		}

		public WorldCoord getLocation()
		{
			return new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
		}

		public float getPowerDrainPerTick()
		{
			// The test expects this 5 scaled by powerUsageMultiplier to be drawn per tick.
			return 5;
		}
	}

	@Test
	public void thirdPartyDeviceJoinsGridAndDrawsPower()
	{
		boolean req = AppEngConfiguration.requirePower;
		// Saved and restored in finally, so other tests see the original setting.
		AppEngConfiguration.requirePower = true;
		try
		{
			Host.world();
			Host.place( Blocks.blkController, 0, 64, 0 );
			// Controller at x 0, cable at 1 and device at 2 form one straight line, so the device
			// connects through the cable.
			Host.place( Blocks.blkColorlessCable, 1, 64, 0 );
			Device d = new Device();
			Host.w.func_72837_a( 2, 64, 0, d );
			// After three ticks the device must have the controller as its grid and still be
			// unpowered.
			Host.tick( 3 );
			TileController tc = (TileController) Host.w.func_72796_p( 0, 64, 0 );
			assertSame( tc, d.getGrid() );
			assertFalse( d.isPowered() );
			tc.injectEnergy( Direction.XN, 500 ); // as an IC2 cable would
			float charged = tc.storedPower;
			// addMEPower of 10 must take everything (0 returned) and raise stored power by exactly
			// 10.
			assertEquals( 0, tc.addMEPower( 10 ) ); // as an ME power source would
			assertEquals( charged + 10, tc.storedPower, 0 );
			Host.tick( 1 );
			// One tick with stored power must turn the device on.
			assertTrue( d.isPowered() );
			float before = tc.storedPower;
			Host.tick( 1 );
			// Over the next tick the controller's stored power must fall by the device's 5 scaled
			// by powerUsageMultiplier, within 0.01.
			assertEquals( 5 * AppEngConfiguration.powerUsageMultiplier, before - tc.storedPower, 0.01 );
		}
		finally
		{
			AppEngConfiguration.requirePower = req;
		}
	}

}
