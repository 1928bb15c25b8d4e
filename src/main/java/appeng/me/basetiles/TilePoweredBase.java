/*
 * Base for powered network tiles that fill storedPower, up to maxStoredPower, from several energy
 * APIs. On the server, each update pulls from the MJ power provider and from the UE proxy. IC2
 * pushes energy in through injectEnergy, and addMEPower takes direct input, and each source has
 * its own conversion factor. init creates and configures the MJ provider only when power is
 * required and the proxy exists, and loads into it any tag kept by an earlier read. When
 * requirePower is off, every demand is zero and offered energy is handed back.
 */
package appeng.me.basetiles;

import appeng.api.me.tiles.IMEPowerStorage;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.util.Platform;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;

import ic2.api.Direction;
import ic2.api.energy.tile.IEnergySink;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

import universalelectricity.core.block.IConnector;

public abstract class TilePoweredBase extends TileME implements IConnector, IPowerReceptor, IEnergySink, IMEPowerStorage
{

	public float maxStoredPower, storedPower;

	@Override
	public void updateTileEntity()
	{
		if ( Platform.isClient() )
			return;

		if ( pp != null && AppEngConfiguration.requirePower )
		{
			// MJ counts as five units each. With max 1000 and stored 500, want is 100 MJ, capped
			// by the provider's max stored, and whatever is returned is stored times 5.
			float want = (maxStoredPower - storedPower) / 5.0f;
			float used = pp.useEnergy( 1, Math.min( want, (float) pp.getMaxEnergyStored() ), true );
			storedPower += used * 5.0f;
		}

		if ( AppEngConfiguration.requirePower && AppEng.UEProxy != null )
		{
			// UE is asked for the gap times 20, and the answer is divided by 20. A gap of 100
			// requests 2000, and a full 2000 returned adds 100.
			float needed = maxStoredPower - storedPower;
			float ratio = 20.0f;

			storedPower += (AppEng.UEProxy.aquireElectrcity( this, needed * ratio ) / ratio);
		}
	}

	protected abstract int getMaxStoredPower();

	@Override
	public void func_70313_j()
	{
		super.func_70313_j();
		if ( AppEng.UEProxy != null )
			AppEng.UEProxy.invalidate( this );
	}

	public TilePoweredBase()
	{

	}

	@Override
	public void init()
	{
		super.init();

		if ( AppEng.PowerMJProxy != null && AppEngConfiguration.requirePower )
		{
			pp = AppEng.PowerMJProxy.createPowerProvider();
			if ( pp != null )
				pp.configure( 0, 1, 320, 8, 640 );
			if ( savedMJ != null )
				AppEng.PowerMJProxy.loadPowerProvider( this, savedMJ );

			field_70331_k.func_72898_h( field_70329_l, field_70330_m, field_70327_n,
					field_70331_k.func_72798_a( field_70329_l, field_70330_m, field_70327_n ) ); // notify neighbours of the change
		}
	}

	// IC2 Power-In
	@Override
	public boolean acceptsEnergyFrom(TileEntity emitter, Direction direction)
	{
		return true;
	}

	@Override
	public int demandsEnergy()
	{
		if ( !AppEngConfiguration.requirePower )
			return 0;

		// IC2 demand is half the gap, rounded down and never negative. A gap of 7 gives 3, which
		// matches the 2-per-unit rate in injectEnergy.
		int diff = (int) Math.floor( (maxStoredPower - storedPower) / (float) 2 );
		return diff > 0 ? diff : 0;
	}

	/**
	 * When power is not required, returns amt and stores nothing. Otherwise it fills to the max and
	 * returns the excess rounded up: stored 90, max 100 and amt 15 leave 100 stored and return 5.
	 */
	public int addMEPower(int amt)
	{
		if ( !AppEngConfiguration.requirePower )
			return amt;

		storedPower += amt;
		if ( storedPower > maxStoredPower )
		{
			int diff = (int) Math.ceil( (storedPower - maxStoredPower) );
			storedPower = maxStoredPower;
			return diff;
		}
		return 0;
	}

	@Override
	public int injectEnergy(Direction directionFrom, int amount)
	{
		if ( !AppEngConfiguration.requirePower )
			return amount;

		// Each IC2 unit stores 2 units, and 0 is always reported as unused.
		storedPower += 2 * amount;
		return 0;
	}

	@Override
	public int getMaxSafeInput()
	{
		return 2048;
	}

	// MJ Power.
	IPowerProvider pp;
	NBTTagCompound savedMJ; // the NBT read before init creates pp, loaded into it there

	@Override
	public void setPowerProvider(IPowerProvider provider)
	{
		pp = provider;
	}

	@Override
	public IPowerProvider getPowerProvider()
	{
		return pp;
	}

	@Override
	public void doWork()
	{

	}

	@Override
	public int powerRequest(ForgeDirection direction)
	{
		if ( !AppEngConfiguration.requirePower )
			return 0;

		// The cast applies to the difference before the division. A gap of 14.9 becomes 14, then
		// 2.
		return (int) (maxStoredPower - storedPower) / 5;
	}

	@Override
	public void func_70307_a(NBTTagCompound tagCompound)
	{
		super.func_70307_a( tagCompound );
		// storedPower comes back as the int the save wrote, so any fraction is lost across a save
		// and load.
		storedPower = tagCompound.func_74762_e( "storedPower" );
		savedMJ = tagCompound;

		if ( AppEng.PowerMJProxy != null )
			AppEng.PowerMJProxy.loadPowerProvider( this, tagCompound );
	}

	@Override
	public void func_70310_b(NBTTagCompound tagCompound)
	{
		super.func_70310_b( tagCompound );
		tagCompound.func_74768_a( "storedPower", (int) storedPower );

		if ( AppEng.PowerMJProxy != null )
			AppEng.PowerMJProxy.savePowerProvider( this, tagCompound );
	}

	// Universal Electricity!
	@Override
	public boolean canConnect(ForgeDirection direction)
	{
		return true;
	}

}
