/*
 * Checks quartz ore world generation, mineshaft loot and the drops from mining the ore. ores
 * counts quartz ore blocks, matched on block id and meta, over an area 8 blocks wider than the
 * filled stone on each side and between two heights. Generation runs twice on the same world,
 * first with the option off and then on. The mining test breaks a freshly placed ore 200 times
 * with fortune 2 and keeps the largest drop counts seen.
 */
package appeng;

import static org.junit.Assert.*;

import appeng.api.Blocks;
import appeng.api.Materials;
import appeng.common.AppEngConfiguration;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.util.WeightedRandomChestContent;
import net.minecraft.world.World;
import net.minecraftforge.common.ChestGenHooks;

import org.junit.Test;

public class WorldTest
{

	static int ores(World w, int y0, int y1)
	{
		int n = 0;
		for (int x = -8; x < 48; x++)
			for (int z = -8; z < 48; z++)
				for (int y = y0; y < y1; y++)
					if ( w.func_72798_a( x, y, z ) == Blocks.blkQuartzOre.field_77993_c && w.func_72805_g( x, y, z ) == Blocks.blkQuartzOre.func_77960_j() )
						n++;
		return n;
	}

	// a new chunk of stone gets ore veins (stone only, none when the option is off)
	@Test
	public void generateOre()
	{
		World w = Host.world();
		// Fills a 40 by 40 area from y 1 to 39 with block id 1, so ore can only appear where that
		// block was placed.
		for (int x = 0; x < 40; x++)
			for (int z = 0; z < 40; z++)
				for (int y = 1; y < 40; y++)
					w.func_72832_d( x, y, z, 1, 0, 0 );
		try
		{
			AppEngConfiguration.enableWorldGenQuartz = false;
			GameRegistry.generateWorld( 0, 0, w, null, null );
			assertEquals( 0, ores( w, 0, 90 ) );
			AppEngConfiguration.enableWorldGenQuartz = true;
			GameRegistry.generateWorld( 0, 0, w, null, null );
			assertTrue( ores( w, 0, 40 ) > 0 );
			// No ore above y 40, where no stone was placed.
			assertEquals( 0, ores( w, 40, 90 ) );
		}
		finally
		{
			AppEngConfiguration.enableWorldGenQuartz = true;
		}
	}

	// quartz and quartz dust are in the mineshaft corridor loot
	@Test
	public void mineshaftLoot()
	{
		Host.world();
		int found = 0;
		for (WeightedRandomChestContent c : ChestGenHooks.getItems( "mineshaftCorridor", new Random() ))
			if ( (c.field_76297_b.func_77969_a( Materials.matQuartz ) || c.field_76297_b.func_77969_a( Materials.matQuartzDust )) && c.field_76296_c == 3 && c.field_76292_a == 2 )
				found++;
		assertEquals( 2, found );
	}

	// breaking placed ore drops 1..1+fortune quartz and 0..1+fortune dust, never the ore
	@Test
	public void mineOre()
	{
		World w = Host.world();
		int maxQ = 0, maxD = 0;
		for (int i = 0; i < 200; i++)
		{
			Host.place( Blocks.blkQuartzOre, 0, 64, 0 );
			Block b = Block.field_71973_m[w.func_72798_a( 0, 64, 0 )];
			int meta = w.func_72805_g( 0, 64, 0 );
			assertTrue( b.canSilkHarvest( w, Host.p, 0, 64, 0, meta ) );
			w.func_72832_d( 0, 64, 0, 0, 0, 3 );
			// Drops are asked for with fortune 2 after the block is removed, using the block and
			// meta read before it was removed.
			List<ItemStack> drops = b.getBlockDropped( w, 0, 64, 0, meta, 2 );
			assertTrue( drops.get( 0 ).func_77969_a( Materials.matQuartz ) );
			maxQ = Math.max( maxQ, drops.get( 0 ).field_77994_a );
			if ( drops.size() > 1 )
			{
				assertTrue( drops.get( 1 ).func_77969_a( Materials.matQuartzDust ) );
				maxD = Math.max( maxD, drops.get( 1 ).field_77994_a );
			}
		}
		// With fortune 2, the largest counts seen over 200 breaks should reach 1 + 2 = 3 for both
		// quartz and dust.
		assertEquals( 3, maxQ );
		assertEquals( 3, maxD );
	}

}
