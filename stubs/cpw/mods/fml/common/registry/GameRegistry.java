// Stand-in for FML's cpw.mods.fml.common.registry.GameRegistry: blocks, items, tiles, recipes and world generators.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.IWorldGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

public class GameRegistry
{

	private static final List<IWorldGenerator> worldGenerators = new ArrayList<IWorldGenerator>();
	// Stand-in: the names given at registration, so a run can look them up.
	public static final Map<String, Block> blocks = new HashMap<String, Block>();
	public static final Map<String, Item> items = new HashMap<String, Item>();

	public static void registerWorldGenerator(IWorldGenerator generator)
	{
		worldGenerators.add( generator );
	}

	/**
	 * Runs every registered world generator for one chunk, with a random seeded from the chunk
	 * position as FML seeds it (the stand-in world has no seed of its own, so 0 is used).
	 */
	public static void generateWorld(int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider)
	{
		long worldSeed = 0;
		Random fmlRandom = new Random( worldSeed );
		long xSeed = fmlRandom.nextLong() >> 2 + 1L;
		long zSeed = fmlRandom.nextLong() >> 2 + 1L;
		fmlRandom.setSeed( (xSeed * chunkX + zSeed * chunkZ) ^ worldSeed );

		for (IWorldGenerator generator : new ArrayList<IWorldGenerator>( worldGenerators ))
			generator.generate( fmlRandom, chunkX, chunkZ, world, chunkGenerator, chunkProvider );
	}

	public static void registerBlock(Block block, String name)
	{
		registerBlock( block, ItemBlock.class, name );
	}

	/**
	 * Makes the block's item through the item class's (int) constructor, as FML does.
	 */
	public static void registerBlock(Block block, Class<? extends ItemBlock> itemclass, String name)
	{
		try
		{
			itemclass.getConstructor( int.class ).newInstance( block.field_71990_ca - 256 );
		}
		catch (Exception e)
		{
			throw new RuntimeException( "Cannot make the item for block " + name, e );
		}
		blocks.put( name, block );
	}

	public static void registerItem(Item item, String name)
	{
		items.put( name, item );
	}

	public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String id)
	{
		TileEntity.addMapping( tileEntityClass, id );
	}

	public static void addRecipe(ItemStack output, Object... params)
	{
		CraftingManager.func_77594_a().func_92103_a( output, params );
	}

	public static void addRecipe(IRecipe recipe)
	{
		CraftingManager.func_77594_a().func_77592_b().add( recipe );
	}

	public static void addShapelessRecipe(ItemStack output, Object... params)
	{
		CraftingManager.func_77594_a().func_77596_b( output, params );
	}

	public static void addSmelting(int input, ItemStack output, float xp)
	{
		FurnaceRecipes.func_77602_a().func_77600_a( input, output, xp );
	}

}
