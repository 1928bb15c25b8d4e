package appeng.api;

import net.minecraftforge.common.ForgeDirection;

/**
 * A block position.
 */
public class WorldCoord
{

	public int x;
	public int y;
	public int z;

	public WorldCoord(int _x, int _y, int _z)
	{
		x = _x;
		y = _y;
		z = _z;
	}

	/**
	 * Moves this position length blocks toward dir and returns it.
	 */
	public WorldCoord add(ForgeDirection dir, int length)
	{
		// Changes this object in place and returns it. For example, (0,64,0).add(UP, 2) gives
		// (0,66,0).
		x += dir.offsetX * length;
		y += dir.offsetY * length;
		z += dir.offsetZ * length;
		return this;
	}

}
