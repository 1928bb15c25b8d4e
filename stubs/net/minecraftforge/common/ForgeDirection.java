// Stand-in for Forge's net.minecraftforge.common.ForgeDirection: the six block faces (vanilla side order) plus UNKNOWN.
package net.minecraftforge.common;

public enum ForgeDirection
{
	/** -Y */
	DOWN(0, -1, 0),

	/** +Y */
	UP(0, 1, 0),

	/** -Z */
	NORTH(0, 0, -1),

	/** +Z */
	SOUTH(0, 0, 1),

	/** -X */
	WEST(-1, 0, 0),

	/** +X */
	EAST(1, 0, 0),

	UNKNOWN(0, 0, 0);

	public final int offsetX;
	public final int offsetY;
	public final int offsetZ;

	public static final ForgeDirection[] VALID_DIRECTIONS = { DOWN, UP, NORTH, SOUTH, WEST, EAST };
	public static final int[] OPPOSITES = { 1, 0, 3, 2, 5, 4, 6 };

	private ForgeDirection(int x, int y, int z)
	{
		offsetX = x;
		offsetY = y;
		offsetZ = z;
	}

	public static ForgeDirection getOrientation(int id)
	{
		if ( id >= 0 && id < VALID_DIRECTIONS.length )
			return VALID_DIRECTIONS[id];
		return UNKNOWN;
	}

	public ForgeDirection getOpposite()
	{
		return getOrientation( OPPOSITES[ordinal()] );
	}

}
