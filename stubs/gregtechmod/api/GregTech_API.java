// Stand-in for GregTech's gregtechmod.api.GregTech_API: only the loaded check the mod calls.
package gregtechmod.api;

import cpw.mods.fml.common.Loader;

public class GregTech_API
{

	public static boolean isGregTechLoaded()
	{
		return Loader.isModLoaded( "GregTech_Addon" );
	}

}
