// Stand-in for IC2's ic2.api.energy.tile.IEnergySink: an energy tile that consumes EU.
package ic2.api.energy.tile;

import ic2.api.Direction;

public interface IEnergySink extends IEnergyAcceptor
{

	int demandsEnergy();

	/**
	 * Returns the part of the amount not taken.
	 */
	int injectEnergy(Direction directionFrom, int amount);

	int getMaxSafeInput();

}
