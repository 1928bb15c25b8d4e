// Stand-in for IC2's ic2.api.energy.event.EnergyTileEvent: a Forge world event about an energy tile.
package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.event.world.WorldEvent;

public class EnergyTileEvent extends WorldEvent
{

	public final IEnergyTile energyTile;

	public EnergyTileEvent(IEnergyTile energyTile)
	{
		super( ((TileEntity) energyTile).field_70331_k );
		this.energyTile = energyTile;
	}

}
