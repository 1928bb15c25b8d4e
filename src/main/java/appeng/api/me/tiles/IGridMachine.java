package appeng.api.me.tiles;

/**
 * A grid tile that draws power every tick; the grid sums the drains.
 */
public interface IGridMachine extends IGridTileEntity
{

	/**
	 * A drain per tick. For example, machines at 0.5 and 1.5 make the grid drain 2 per tick.
	 */
	float getPowerDrainPerTick();

}
