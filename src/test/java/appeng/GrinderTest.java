/*
 * Tests the grindstone's recipes, screen, sides and crank. grindstone gives a fresh world with a
 * grindstone at 0,64,0. crank puts a crank into the player's first hotbar slot, clicks the
 * grindstone to fit it, then clicks the block above once per turn. The recipe test swaps the
 * shared static ore list for a single metal name and puts it back in finally, so other tests keep
 * the configured list.
 */
package appeng;

import static org.junit.Assert.*;

import appeng.api.Blocks;
import appeng.api.IAppEngGrinderRecipe;
import appeng.api.Materials;
import appeng.common.AppEngApi;
import appeng.common.AppEngConfiguration;
import appeng.common.registries.AppEngGrinderRecipeManager;
import appeng.tech1.container.ContainerGrinder;
import appeng.tech1.tile.TileGrinder;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.Test;

public class GrinderTest
{

	// a grindstone placed at 0,64,0 in a fresh world
	static TileGrinder grindstone()
	{
		Host.world();
		Host.place( Blocks.blkGrinder, 0, 64, 0 );
		return (TileGrinder) Host.w.func_72796_p( 0, 64, 0 );
	}

	// the player puts a crank on the grindstone and turns it
	static void crank(int turns)
	{
		Host.p.field_71071_by.field_70462_a[0] = Materials.matCrank.func_77946_l();
		Host.click( 0, 64, 0 );
		for (int t = 0; t < turns; t++)
			Host.click( 0, 65, 0 );
	}

	@Test
	public void postInitFillsRecipesAndOreDictionaryMetals()
	{
		Host.world();
		// The first built-in recipe maps its input to matIronDust at an energy cost of 4; the
		// second needs an input stack of 2.
		IAppEngGrinderRecipe r = AppEngApi.getGrinderRecipeManage().getRecipeForInput( new ItemStack( Item.field_77703_o ) );
		assertTrue( r.getOutput().func_77969_a( Materials.matIronDust ) );
		assertEquals( 4, r.getEnergyCost() );
		assertEquals( 2, AppEngApi.getGrinderRecipeManage().getRecipeForInput( new ItemStack( Item.field_77685_T ) ).getInput().field_77994_a );

		// a configured metal with a dust in the ore dictionary: its ore gives two dusts, its ingot one
		String[] ores = AppEngConfiguration.grinderOres;
		AppEngConfiguration.grinderOres = new String[] { "V2Metal" };
		try
		{
			// Dust, ore and ingot are registered under one metal name with metas 7 and 8; a fresh
			// manager reads them, so the ore gives 2 dusts and the ingot costs 4.
			OreDictionary.registerOre( "dustV2Metal", new ItemStack( Item.field_77669_D, 1, 7 ) );
			OreDictionary.registerOre( "oreV2Metal", new ItemStack( Block.field_71981_t, 1, 7 ) );
			OreDictionary.registerOre( "ingotV2Metal", new ItemStack( Item.field_77669_D, 1, 8 ) );
			AppEngGrinderRecipeManager m = new AppEngGrinderRecipeManager();
			m.addOreDiciontaryEntires();
			assertEquals( 2, m.getRecipeForInput( new ItemStack( Block.field_71981_t, 1, 7 ) ).getOutput().field_77994_a );
			assertEquals( 4, m.getRecipeForInput( new ItemStack( Item.field_77669_D, 1, 8 ) ).getEnergyCost() );
		}
		finally
		{
			AppEngConfiguration.grinderOres = ores;
		}
	}

	@Test
	public void guiTakesOnlyGrindableInputsAndSidesExposeTheirSlots()
	{
		TileGrinder te = grindstone();
		Host.click( 0, 64, 0 );
		assertTrue( Host.p.field_71070_bA instanceof ContainerGrinder );
		Host.screen().draw( 0, 0 );
		assertTrue( Minecraft.func_71410_x().field_71466_p.drawn.contains( "Quartz Grind Stone" ) );
		Host.putInto( 0, new ItemStack( Item.field_77669_D ) );
		// An item with no recipe is refused, leaving slot 0 null, while a recipe input is accepted
		// with its full stack of 2.
		assertNull( te.func_70301_a( 0 ) );
		Host.putInto( 0, new ItemStack( Item.field_77703_o, 2 ) );
		assertEquals( 2, te.func_70301_a( 0 ).field_77994_a );
		// Side 0 exposes output slots 3 to 5, side 1 none, and side 2 input slots 0 to 2;
		// inserting into output slot 3 is refused.
		assertArrayEquals( new int[] { 3, 4, 5 }, te.func_94128_d( 0 ) );
		assertEquals( 0, te.func_94128_d( 1 ).length );
		assertArrayEquals( new int[] { 0, 1, 2 }, te.func_94128_d( 2 ) );
		assertFalse( te.func_102007_a( 3, new ItemStack( Item.field_77703_o ), 0 ) );
	}

	@Test
	public void crankGrindsTwoIngotsOneAfterTheOther()
	{
		TileGrinder te = grindstone();
		te.func_70299_a( 1, new ItemStack( Item.field_77703_o, 2 ) );
		// With a cost of 4, three turns do not finish the first ingot and the fourth does; four
		// more turns grind the second, leaving 2 dust and input slot 1 empty.
		crank( 3 );
		assertNull( te.func_70301_a( 3 ) );
		crank( 1 );
		assertTrue( te.func_70301_a( 3 ).func_77969_a( Materials.matIronDust ) );
		assertEquals( 1, te.func_70301_a( 1 ).field_77994_a );
		crank( 4 );
		assertEquals( 2, te.func_70301_a( 3 ).field_77994_a );
		assertNull( te.func_70301_a( 1 ) );
	}

	@Test
	public void apiRecipeGrinds()
	{
		TileGrinder te = grindstone();
		// A recipe added with cost 2 makes its input valid for slot 0, and two turns give the
		// output, checked by its damage value of 4.
		AppEngApi.getGrinderRecipeManage().addRecipe( new ItemStack( Item.field_77669_D, 1, 3 ), new ItemStack( Item.field_77669_D, 1, 4 ), 2 );
		assertTrue( te.func_94041_b( 0, new ItemStack( Item.field_77669_D, 1, 3 ) ) );
		te.func_70299_a( 0, new ItemStack( Item.field_77669_D, 1, 3 ) );
		crank( 2 );
		assertEquals( 4, te.func_70301_a( 3 ).func_77960_j() );
	}

}
