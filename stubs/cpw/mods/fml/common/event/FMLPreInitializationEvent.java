// Stand-in for FML's cpw.mods.fml.common.event.FMLPreInitializationEvent: carries the mod's suggested config file.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent
{

	private final File configurationFile;

	/**
	 * Stand-in: the host names the config file (FML uses config/<modid>.cfg).
	 */
	public FMLPreInitializationEvent(File suggestedConfigurationFile)
	{
		configurationFile = suggestedConfigurationFile;
	}

	public File getSuggestedConfigurationFile()
	{
		return configurationFile;
	}

}
