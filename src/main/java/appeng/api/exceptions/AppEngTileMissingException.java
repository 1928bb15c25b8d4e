package appeng.api.exceptions;

import net.minecraft.world.World;

/**
 * The tile expected at a position is gone, or its chunk is not loaded.
 */
public class AppEngTileMissingException extends Exception
{

	public final World world;
	public final int x;
	public final int y;
	public final int z;

	public AppEngTileMissingException(World w, int _x, int _y, int _z)
	{
		// For example, "Missing tile at 1, 64, 0"; the fields hold the same position for handlers.
		super( "Missing tile at " + _x + ", " + _y + ", " + _z );
		world = w;
		x = _x;
		y = _y;
		z = _z;
	}

}
