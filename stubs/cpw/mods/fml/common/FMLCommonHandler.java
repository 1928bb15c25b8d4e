// Stand-in for FML's cpw.mods.fml.common.FMLCommonHandler: the effective side switch and the running server.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler
{

	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

	private Side effectiveSide = Side.SERVER;

	public static FMLCommonHandler instance()
	{
		return INSTANCE;
	}

	// Stand-in: the physical side; this host is a client, which runs the server too.
	public Side getSide()
	{
		return Side.CLIENT;
	}

	/**
	 * Set by hand here, SERVER at first; FML goes by the current thread.
	 */
	public Side getEffectiveSide()
	{
		return effectiveSide;
	}

	/**
	 * Stand-in: the host switches sides (CLIENT while it runs client code, SERVER otherwise).
	 */
	public void setEffectiveSide(Side side)
	{
		effectiveSide = side;
	}

	public MinecraftServer getMinecraftServerInstance()
	{
		return MinecraftServer.func_71276_C();
	}

}
