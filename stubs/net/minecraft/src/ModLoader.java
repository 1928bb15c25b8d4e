// Stand-in for FML's net.minecraft.src.ModLoader compatibility class: answers from FML's Loader.
package net.minecraft.src;

import cpw.mods.fml.common.Loader;

public class ModLoader
{

	public static boolean isModLoaded(String modname)
	{
		return Loader.isModLoaded( modname );
	}
}
