/*
 * Cluster contract: cycle CPUs, add and check crafts, fetch assembler tile entities by index.
 */
package appeng.api.me.util;

import net.minecraft.tileentity.TileEntity;

public interface IAssemblerCluster
{

	public abstract void cycleCpus();

	public abstract void addCraft();

	public abstract boolean canCraft();

	public abstract TileEntity getAssembler(int i);

}
