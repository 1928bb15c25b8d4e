package appeng;

import static org.junit.Assert.*;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEng;
import appeng.gui.ContainerNull;
import cpw.mods.fml.common.registry.GameRegistry;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.util.StatCollector;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.Test;

/**
 * One start of the host world is checked for configuration, registration, recipes, the creative
 * tab, translation and logging.
 */
public class LifecycleTest
{

	@Test
	public void startWritesConfigRegistersAndTranslates() throws Exception
	{
		Host.world();

		// the configuration file holds its keys after the start
		String cfg = new String( Files.readAllBytes( AppEng.config.file.toPath() ), "UTF-8" );
		assertTrue( cfg.contains( "lastStarted" ) );
		assertTrue( cfg.contains( "requirePower=false" ) );
		assertTrue( cfg.contains( "powerUsageMultiplier" ) );

		// blocks and items are registered under the configured ids
		assertSame( AppEng.blockMultiA, Block.field_71973_m[AppEng.config.blockMulti] );
		// The item table is indexed by the configured item id plus 256.
		assertSame( AppEng.itemMulti, Item.field_77698_e[AppEng.config.itemMulti + 256] );
		assertFalse( GameRegistry.blocks.isEmpty() );

		// eight colourless cables around a dye give eight coloured cables
		InventoryCrafting grid = new InventoryCrafting( new ContainerNull(), 3, 3 );
		// All nine slots get a cable first; the centre is then replaced by the dye, leaving eight
		// cables around it.
		for (int i = 0; i < 9; i++)
			grid.func_70299_a( i, Blocks.blkColorlessCable.func_77946_l() );
		grid.func_70299_a( 4, new ItemStack( Item.field_77756_aW, 1, 4 ) ); // lapis: "dyeBlue"
		ItemStack out = CraftingManager.func_77594_a().func_82787_a( grid, Host.w );
		assertNotNull( out );
		assertTrue( out.func_77969_a( Blocks.blkCable_Colored[0] ) );
		assertEquals( 8, out.field_77994_a );

		// iron dust smelts to an iron ingot
		ItemStack ingot = FurnaceRecipes.func_77602_a().getSmeltingResult( Materials.matIronDust );
		assertEquals( Item.field_77703_o.field_77779_bT, ingot.field_77993_c );

		// ore names, and a cell crafted at the table
		assertTrue( OreDictionary.getOres( "dustIron" ).get( 0 ).func_77969_a( Materials.matIronDust ) );
		ItemStack gold = new ItemStack( Block.field_71946_M ), red = new ItemStack( Item.field_77767_aC ), iron = new ItemStack( Item.field_77703_o );
		// Rows read gold, red, gold / red, storage cell, red / iron, iron, iron.
		ItemStack[] cell = { gold, red, gold, red, Materials.matStorageCell, red, iron, iron, iron };
		for (int i = 0; i < 9; i++)
			grid.func_70299_a( i, cell[i] );
		assertTrue( CraftingManager.func_77594_a().func_82787_a( grid, Host.w ).func_77969_a( Items.itemCell1k ) );

		// the creative tab lists the sub items
		List listed = new ArrayList();
		AppEngConfiguration.creativeTab.func_78018_a( listed );
		// Only a lower bound is checked, so adding sub items does not break this test.
		assertTrue( listed.size() > 50 );

		// a block's name is translated
		assertEquals( "ME Controller", StatCollector.func_74838_a( Blocks.blkController.func_77973_b().func_77667_c( Blocks.blkController ) + ".name" ) );
		// an item of an id no sub item holds, as an old save or a command gives it
		assertEquals( "Untitled", AppEng.itemMulti.func_77628_j( new ItemStack( AppEng.itemMulti, 1, 9 ) ) );
	}

	// the mod's log lines reach the FML log only while logging is enabled
	@Test
	public void logsOnlyWhenEnabled()
	{
		// Collects every message the FML logger receives; the mod prefixes its lines with
		// "[AppEng] ".
		final List<String> logged = new ArrayList<String>();
		Handler h = new Handler()
		{
			public void publish(LogRecord r)
			{
				logged.add( r.getMessage() );
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};
		Logger.getLogger( "ForgeModLoader" ).addHandler( h );
		// The flag and the handler are restored in the finally block so a failed assertion leaves
		// other tests unaffected.
		boolean was = AppEngConfiguration.allowLogging;
		try
		{
			AppEngConfiguration.allowLogging = false;
			AppEng.log( "hidden" );
			AppEngConfiguration.allowLogging = true;
			AppEng.log( "shown" );
			assertEquals( Arrays.asList( "[AppEng] shown" ), logged );
		}
		finally
		{
			AppEngConfiguration.allowLogging = was;
			Logger.getLogger( "ForgeModLoader" ).removeHandler( h );
		}
	}

}
