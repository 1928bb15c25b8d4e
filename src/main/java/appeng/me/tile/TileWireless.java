/*
 * Wireless access point with one slot that takes only booster items. The boosters in that slot,
 * capped by configuration, widen the sphere that inRange tests against. getRange and inRange
 * recompute from the slot on each call, so changing the slot changes reach at once. It draws a
 * fixed 1.0 per tick.
 */
package appeng.me.tile;

import appeng.api.Materials;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEngConfiguration;
import appeng.common.base.AppEngMultiBlock;
import appeng.me.basetiles.TileMEWInventory;
import appeng.util.Platform;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

/**
 * Wireless access point: lets linked wireless terminals reach its grid within its range; each
 * booster in its slot (up to the configured number) adds the configured bonus to the base range.
 */
public class TileWireless extends TileMEWInventory implements IGridTileEntity, IGridMachine
{

	public TileWireless()
	{
		// One slot, index 0, which getBoosters reads.
		super( 1 );
	}

	public int getBoosters()
	{
		ItemStack is = func_70301_a( 0 );
		if ( is == null )
			return 0;
		// With 3 extenders allowed and 5 boosters in the slot, 3 count and the other 2 add
		// nothing; an empty slot gives 0.
		return Math.min( is.field_77994_a, AppEngConfiguration.WirelessRangeExtenders );
	}

	public double getRange()
	{
		return AppEngConfiguration.WirelessRange + getBoosters() * AppEngConfiguration.WirelessRangeExtenderBonus;
	}

	public boolean inRange(double x, double y, double z)
	{
		// The tested point sits 0.5 past each of the three coordinates. Comparing the squared
		// distance with the squared range avoids a square root.
		double dx = x - (field_70329_l + 0.5);
		double dy = y - (field_70330_m + 0.5);
		double dz = z - (field_70327_n + 0.5);
		double r = getRange();
		return dx * dx + dy * dy + dz * dz <= r * r;
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		AppEngMultiBlock block = (AppEngMultiBlock) func_70311_o();
		return block.getSubBlock( func_70322_n() ).getBlockTextureFromSide( side.ordinal() );
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}

	@Override
	public String func_70303_b()
	{
		return "ME Wireless Access Point";
	}

	@Override
	public boolean func_94042_c()
	{
		return true;
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack is)
	{
		// Only stacks of the booster material may go in the slot.
		return Platform.isSameItemType( Materials.matWirelessBooster, is );
	}

}
