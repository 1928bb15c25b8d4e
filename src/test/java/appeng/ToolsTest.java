/*
 * Checks the quartz tools and their recipes against the host's crafting manager, using craft to
 * lay out a 3x3 grid row by row and read back its result. Further tests check that each hand tool
 * is an instance of the host's tool class for its kind, that the wrench turns a drive, and that
 * the knife works in a recipe at any damage. The last test boots a second copy of the mod in its
 * own class loader with a config that turns off the entropy accelerator, and checks which items
 * that copy registered.
 */
package appeng;

import static org.junit.Assert.*;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.common.AppEng;
import appeng.gui.ContainerNull;
import appeng.me.tile.TileDrive;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.crafting.CraftingManager;

import org.junit.Test;

public class ToolsTest
{

	// the crafting manager's result for a 3x3 grid given row by row
	static ItemStack craft(ItemStack... cells)
	{
		// Cells are given row by row: index 0 is the top left and index 8 the bottom right.
		InventoryCrafting g = new InventoryCrafting( new ContainerNull(), 3, 3 );
		for (int i = 0; i < 9; i++)
			g.func_70299_a( i, cells[i] == null ? null : cells[i].func_77946_l() );
		return CraftingManager.func_77594_a().func_82787_a( g, Host.w );
	}

	static ItemStack pick(ItemStack q)
	{
		ItemStack s = new ItemStack( Item.field_77669_D );
		// Lays out three of q across the top row and a stick in the centre and bottom middle,
		// which is the pickaxe shape.
		return craft( q, q, q, null, s, null, null, s, null );
	}

	// "any quartz" takes certus and nether quartz for the tools, quartz dusts for the grindstone
	@Test
	public void quartzRecipes()
	{
		Host.world();
		assertTrue( Items.toolQuartzPick.func_77969_a( pick( Materials.matQuartz ) ) );
		assertTrue( Items.toolQuartzPick.func_77969_a( pick( new ItemStack( Item.field_94583_ca ) ) ) );
		// An item that is not quartz in the same layout gives no result.
		assertNull( pick( new ItemStack( Item.field_77703_o ) ) );

		ItemStack s = new ItemStack( Block.field_71981_t ), c = new ItemStack( Block.field_71978_w ), d = Materials.matQuartzDustNether;
		assertTrue( Blocks.blkGrinder.func_77969_a( craft( s, Materials.matWoodenGear, s, d, s, Materials.matQuartzDust, c, d, c ) ) );
		// Quartz gems in the places that take dust give no result, so the grinder recipe wants
		// dusts.
		assertNull( craft( s, Materials.matWoodenGear, s, Materials.matQuartz, s, Materials.matQuartz, c, Materials.matQuartz, c ) );
	}

	// the hand tools are the host's tools of their kind, of one material
	@Test
	public void handTools()
	{
		Host.world();
		Class[] kinds = { ItemAxe.class, ItemHoe.class, ItemSpade.class, ItemPickaxe.class, ItemSword.class };
		ItemStack[] t = { Items.toolQuartzAxe, Items.toolQuartzHoe, Items.toolQuartzShovel, Items.toolQuartzPick, Items.toolQuartzSword };
		for (int i = 0; i < 5; i++)
			assertTrue( kinds[i].isInstance( t[i].func_77973_b() ) && t[i].func_77973_b().func_77612_l() == t[0].func_77973_b().func_77612_l() );
	}

	// the quartz wrench turns a drive
	@Test
	public void wrenchTurnsDrive()
	{
		Host.world();
		Host.place( Blocks.blkDrive, 0, 64, 0 );
		TileDrive d = (TileDrive) Host.w.func_72796_p( 0, 64, 0 );
		Object before = d.orientation;
		// Puts the wrench into the player's selected hotbar slot, so the click is made with it.
		Host.p.field_71071_by.field_70462_a[Host.p.field_71071_by.field_70461_c] = Items.toolQuartzWrench.func_77946_l();
		assertTrue( Host.click( 0, 64, 0 ) );
		// Orientation is compared by identity, so any new orientation object counts as turned.
		assertNotSame( before, d.orientation );
		// The wrench click turns the drive and opens no screen.
		assertNull( Host.screen() );
	}

	// the uncooked processor takes the cutting knife at any damage
	@Test
	public void knifeAnyDamage()
	{
		Host.world();
		ItemStack r = new ItemStack( Item.field_77767_aC ), k = Items.toolQuartzKnife.func_77946_l();
		// The same knife stack is reused, and its damage is set before each craft, so both 0 and
		// 37 are tried.
		for (int dmg : new int[] { 0, 37 })
		{
			k.func_77964_b( dmg );
			assertTrue( Materials.matProcessorBasicUncooked.func_77969_a( craft( null, k, null, r, new ItemStack( Item.field_77717_p ), r, null, Materials.matSilicon, null ) ) );
		}
	}

	// the accelerator is crafted as postInit says and does nothing when used; a start with it off registers none
	@Test
	public void entropyAccelerator() throws Exception
	{
		Host.world();
		ItemStack q = Materials.matFluxCrystal, acc = craft( new ItemStack( Block.field_72036_aT ), q, null, q, Materials.matConversionMatrix, null, null, null, new ItemStack( Item.field_77703_o ) );
		assertTrue( Items.toolEntropyAccelerator.func_77969_a( acc ) );
		// Sets block id 9, meta 0 at the target so the test can check the use leaves it unchanged.
		Host.w.func_72832_d( 0, 64, 0, 9, 0, 3 );
		assertFalse( acc.func_77973_b().func_77648_a( acc, Host.p, Host.w, 0, 64, 0, 1, 0.5f, 0.5f, 0.5f ) );
		assertEquals( 9, Host.w.func_72798_a( 0, 64, 0 ) );

		File cfg = new File( Files.createTempDirectory( "appeng-off" ).toFile(), AppEng.config.file.getName() );
		// The config disables the version checker and the entropy accelerator only.
		Files.write( cfg.toPath(), "appeng.options {\n B:enableVersionChecker=false\n}\nfeatures {\n B:enableEntropyAcc=false\n}\n".getBytes( "UTF-8" ) );
		String[] cp = System.getProperty( "java.class.path" ).split( File.pathSeparator );
		URL[] urls = new URL[cp.length];
		for (int i = 0; i < cp.length; i++)
			urls[i] = new File( cp[i] ).toURI().toURL();
		// The new loader's parent is the system loader's parent, so the mod and its statics are
		// loaded again apart from the copy this test already uses.
		ClassLoader cl = new URLClassLoader( urls, ClassLoader.getSystemClassLoader().getParent() );
		Class<?> c = cl.loadClass( "appeng.common.AppEng" );
		Object mod = c.newInstance();
		cl.loadClass( "cpw.mods.fml.common.Loader" ).getMethod( "registerMod", Object.class ).invoke( null, mod );
		// Runs preInit, load and postInit in that order; only the Pre event is built with the
		// config file.
		for (String[] st : new String[][] { { "preInit", "Pre" }, { "load", "" }, { "postInit", "Post" } })
		{
			Class<?> ev = cl.loadClass( "cpw.mods.fml.common.event.FML" + st[1] + "InitializationEvent" );
			c.getMethod( st[0], ev ).invoke( mod, st[1].equals( "Pre" ) ? ev.getConstructor( File.class ).newInstance( cfg ) : ev.newInstance() );
		}
		Class<?> items = cl.loadClass( "appeng.api.Items" );
		// Fields are read from the second copy's Items class; the accelerator is absent while
		// another tool is still registered, so only that feature was turned off.
		assertNull( items.getField( "toolEntropyAccelerator" ).get( null ) );
		assertNotNull( items.getField( "toolVibrationCatalyst" ).get( null ) );
	}

}
