// Stand-in for BuildCraft's buildcraft.api.core.Position: a point with an orientation.
package buildcraft.api.core;

import net.minecraftforge.common.ForgeDirection;

public class Position
{

	public double x, y, z;
	public ForgeDirection orientation;

	public Position(double ci, double cj, double ck, ForgeDirection corientation)
	{
		x = ci;
		y = cj;
		z = ck;
		orientation = corientation;
	}

}
