package appeng.api.me.tiles;

/**
 * A grid tile that takes part in the grid only while enabled.
 */
public interface IFulllyOptionalMETile
{

	/**
	 * False takes the tile out of the grid until it returns true again.
	 */
	boolean isEnabled();

}
