// Stand-in for BuildCraft's buildcraft.api.power.IPowerReceptor: a tile that takes MJ through its power provider.
package buildcraft.api.power;

import net.minecraftforge.common.ForgeDirection;

public interface IPowerReceptor
{

	void setPowerProvider(IPowerProvider provider);

	IPowerProvider getPowerProvider();

	void doWork();

	int powerRequest(ForgeDirection from);

}
