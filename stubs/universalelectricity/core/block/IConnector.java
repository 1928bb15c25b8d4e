// Stand-in for Universal Electricity's universalelectricity.core.block.IConnector: a tile wires may connect to.
package universalelectricity.core.block;

import net.minecraftforge.common.ForgeDirection;

public interface IConnector
{

	boolean canConnect(ForgeDirection direction);

}
