// Stand-in for IC2's ic2.api.energy.tile.IEnergyTile: a tile that takes part in the energy net.
package ic2.api.energy.tile;

public interface IEnergyTile
{

	boolean isAddedToEnergyNet();

}
