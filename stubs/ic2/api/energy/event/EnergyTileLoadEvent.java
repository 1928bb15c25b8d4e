// Stand-in for IC2's ic2.api.energy.event.EnergyTileLoadEvent: posted on the Forge bus when a tile joins the energy net.
package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

public class EnergyTileLoadEvent extends EnergyTileEvent
{

	public EnergyTileLoadEvent(IEnergyTile energyTile)
	{
		super( energyTile );
	}

}
