/*
 * Keeps BuildCraft power behind one type: it creates power providers and loads or saves a powered
 * tile's provider state in an NBT compound.
 */
package appeng.proxy;

import appeng.me.basetiles.TilePoweredBase;

import buildcraft.api.power.IPowerProvider;

import net.minecraft.nbt.NBTTagCompound;

public interface IProxyPowerMJ
{

	public abstract IPowerProvider createPowerProvider();

	public abstract void loadPowerProvider(TilePoweredBase te, NBTTagCompound tagCompound);

	public abstract void savePowerProvider(TilePoweredBase te, NBTTagCompound tagCompound);

}
