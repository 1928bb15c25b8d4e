// Stand-in for IC2's ic2.api.energy.event.EnergyTileUnloadEvent: posted on the Forge bus when a tile leaves the energy net.
package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

public class EnergyTileUnloadEvent extends EnergyTileEvent
{

	public EnergyTileUnloadEvent(IEnergyTile energyTile)
	{
		super( energyTile );
	}

}
