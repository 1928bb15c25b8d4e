/*
 * Captures a tile entity's world and block coordinates at construction and later looks the tile up
 * again there; the constructor throws a RuntimeException when the tile's world field is null.
 */
package appeng.api;

import appeng.api.exceptions.AppEngTileMissingException;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class TileRef extends WorldCoord
{

	private World w;

	public TileRef(TileEntity te) {
		super(te.field_70329_l, te.field_70330_m, te.field_70327_n);
		w = te.field_70331_k;
		if (te.field_70331_k == null)
			throw new RuntimeException(
					"Tile has no world.");
	}

	public Object getTile() throws AppEngTileMissingException
	{
		// Checks a flag on the chunk at x, z first; if it fails, or no tile is found,
		// AppEngTileMissingException is thrown.
		if (w.func_72938_d(x, z).field_76636_d)
		{
			TileEntity te = w.func_72796_p(x, y, z);

			if (te != null)
			{

				return te;

			}
		}

		throw new AppEngTileMissingException(w, x, y, z);
	}
}
