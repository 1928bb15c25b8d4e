// Stand-in for Minecraft 1.5's net.minecraft.world.gen.feature.WorldGenMinable: an ore vein that replaces one block id.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class WorldGenMinable
{

	private int minableBlockId;
	private int minableBlockMeta;
	private int numberOfBlocks;
	private int blockToReplace;

	public WorldGenMinable(int id, int meta, int number, int target)
	{
		minableBlockId = id;
		minableBlockMeta = meta;
		numberOfBlocks = number;
		blockToReplace = target;
	}

	// a line of overlapping ellipsoids between two random points around (x+8, y, z+8).
	public boolean func_76484_a(World w, Random rand, int x, int y, int z)
	{
		// Math.sin is exact; the game's MathHelper.sin reads a lookup table, so veins may differ
		// slightly.
		float f = rand.nextFloat() * (float) Math.PI;
		double x1 = x + 8 + Math.sin( f ) * numberOfBlocks / 8.0F;
		double x2 = x + 8 - Math.sin( f ) * numberOfBlocks / 8.0F;
		double z1 = z + 8 + Math.cos( f ) * numberOfBlocks / 8.0F;
		double z2 = z + 8 - Math.cos( f ) * numberOfBlocks / 8.0F;
		double y1 = y + rand.nextInt( 3 ) - 2;
		double y2 = y + rand.nextInt( 3 ) - 2;

		for (int l = 0; l <= numberOfBlocks; l++)
		{
			double cx = x1 + (x2 - x1) * l / numberOfBlocks;
			double cy = y1 + (y2 - y1) * l / numberOfBlocks;
			double cz = z1 + (z2 - z1) * l / numberOfBlocks;
			double size = rand.nextDouble() * numberOfBlocks / 16.0D;
			double r = (Math.sin( l * Math.PI / numberOfBlocks ) + 1.0D) * size + 1.0D;

			for (int bx = MathHelper.func_76128_c( cx - r / 2.0D ); bx <= MathHelper.func_76128_c( cx + r / 2.0D ); bx++)
				for (int by = MathHelper.func_76128_c( cy - r / 2.0D ); by <= MathHelper.func_76128_c( cy + r / 2.0D ); by++)
					for (int bz = MathHelper.func_76128_c( cz - r / 2.0D ); bz <= MathHelper.func_76128_c( cz + r / 2.0D ); bz++)
					{
						double dx = (bx + 0.5D - cx) / (r / 2.0D);
						double dy = (by + 0.5D - cy) / (r / 2.0D);
						double dz = (bz + 0.5D - cz) / (r / 2.0D);
						// Only the block id is matched; Forge asks the found block's
						// isGenMineableReplaceable.
						if ( dx * dx + dy * dy + dz * dz < 1.0D && w.func_72798_a( bx, by, bz ) == blockToReplace )
							w.func_72832_d( bx, by, bz, minableBlockId, minableBlockMeta, 2 );
					}
		}

		return true;
	}
}
