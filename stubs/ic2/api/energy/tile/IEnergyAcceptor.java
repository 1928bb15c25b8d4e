// Stand-in for IC2's ic2.api.energy.tile.IEnergyAcceptor: an energy tile that accepts energy from some sides.
package ic2.api.energy.tile;

import ic2.api.Direction;

import net.minecraft.tileentity.TileEntity;

public interface IEnergyAcceptor extends IEnergyTile
{

	boolean acceptsEnergyFrom(TileEntity emitter, Direction direction);

}
