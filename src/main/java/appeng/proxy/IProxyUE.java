package appeng.proxy;

import appeng.me.basetiles.TilePoweredBase;

public interface IProxyUE
{

	/**
	 * Draws up to amount joules from the tile's connected networks and returns what arrived.
	 */
	public abstract float aquireElectrcity(TilePoweredBase te, float amount);

	/**
	 * Detaches the tile through the UE network helper.
	 */
	public abstract void invalidate(TilePoweredBase te);

}
