/*
 * Implements an opaque quartz ore block with one texture on every side. It drops quartz, plus a
 * random amount of quartz dust, both scaled by the fortune level.
 */
package appeng.tech1.block;

import appeng.api.Materials;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.util.Platform;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class OreQuartz extends AppEngSubBlock {

	public OreQuartz(AppEngMultiBlock mb) {
		super(mb);
		
		unlocalizedName = "OreQuartz";
	}
	
	@Override
	public boolean isOpaqueCube() {
		return true;
	}
	
	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		return AppEngTextureRegistry.Blocks.OreQuartz.get();
	}
	
	@Override
	public void getDrops(World w, int x, int y, int z, int fortune, ArrayList drops)
	{
		ItemStack r = Materials.matQuartz.func_77946_l();
		// The count is one plus a random remainder. With fortune 0 the modulus is 1, so exactly
		// one quartz drops; higher fortune widens the range.
		r.field_77994_a = 1 + (Platform.getRandomInt() % (1+fortune));
		drops.add(r);
		
		int dust = Platform.getRandomInt() % (2+fortune);
		
		// Dust is added only when the remainder is positive, so a zero or negative roll adds no
		// empty stack.
		if ( dust > 0 )
		{
			r = Materials.matQuartzDust.func_77946_l();
			r.field_77994_a = dust;
			drops.add(r);
		}
	}

}
