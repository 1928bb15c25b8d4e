/*
 * Base for network tiles that keeps the tile's grid link and a power flag. setGrid stores the grid
 * and its index, and clearing the grid also turns power off. setGrid and setPowerStatus call
 * markForUpdate only when the value really changes. getGrid returns the grid only while it reports
 * itself valid. terminate posts a GridTileUnloadEvent for tiles that also implement
 * IGridTileEntity.
 */
package appeng.me.basetiles;

import appeng.api.events.GridTileUnloadEvent;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.common.base.AppEngTile;
import appeng.util.ItemList;

import java.util.List;

import net.minecraftforge.common.MinecraftForge;

public abstract class TileME extends AppEngTile
{
	protected TileME()
	{

	}

	private IGridInterface myGrid = null;
	public boolean hasPower = false;
	/**
	 * Holds the index of the current grid, or 0 when no grid is set.
	 */
	public int gIdx = 0;

	public boolean isPowered()
	{
		return hasPower;
	}

	@Override
	protected void terminate()
	{
		super.terminate();

		if ( this instanceof IGridTileEntity )
		{
			MinecraftForge.EVENT_BUS.post( new GridTileUnloadEvent( (IGridTileEntity) this , field_70331_k , getLocation() ) );
		}
	}

	@Override
	public void func_70296_d()
	{
		super.func_70296_d();
		// With no grid set, only the superclass step runs.
		if ( myGrid != null )
		{
			myGrid.onInventoryChange();
		}
	}

	public void onNetworkInventoryChange(ItemList list)
	{

	}

	public float getStoragePowerUsage(List cellArray)
	{
		float current = 0.0f;
		for (Object I : cellArray)
		{
			IMEInventoryHandler cell = (IMEInventoryHandler) I;
			// Each cell is priced by totalBytes cast to int. The values 1024, 4096, 16384 and
			// 65536 add tier 1 to 4 power, and any other size adds nothing. For example, two 4096
			// cells and one 999 cell sum to twice tier2Power.
			switch ((int) cell.totalBytes())
			{
			case 1024:
				current += AppEngConfiguration.tier1Power;
				break;
			case 4096:
				current += AppEngConfiguration.tier2Power;
				break;
			case 16384:
				current += AppEngConfiguration.tier3Power;
				break;
			case 65536:
				current += AppEngConfiguration.tier4Power;
				break;
			default:
				break;
			}
		}
		return current;
	}

	public IGridInterface getGrid()
	{
		// A grid that reports itself invalid comes back as null, but the field still keeps it.
		return myGrid instanceof IGridInterface ? (myGrid.isValid() ? myGrid : null) : null;
	}

	public void triggerPowerUpdate()
	{
		if ( myGrid != null )
			myGrid.triggerPowerUpdate();
	}

	public void setGrid(IGridInterface gi)
	{
		if ( gi != myGrid )
		{
			myGrid = gi;
			if ( gi != null )
				gIdx = gi.getGridIndex();
			else
				gIdx = 0;

			if ( myGrid == null )
				setPowerStatus( false );

			markForUpdate();
		}
	}

	public void setPowerStatus(boolean _hasPower)
	{
		if ( hasPower != _hasPower )
		{
			hasPower = _hasPower;
			markForUpdate();
		}
	}

}
