/*
 * Recognises GregTech quantum chest tiles and wraps one as an IMEInventory; GregTechHandler calls
 * isQuantumChest before getQuantumChest.
 */
package appeng.proxy;

import appeng.api.me.util.IMEInventory;

import net.minecraft.tileentity.TileEntity;

public interface IProxyGregTech
{

	public abstract IMEInventory getQuantumChest(TileEntity te);

	public abstract boolean isQuantumChest(TileEntity te);

}
