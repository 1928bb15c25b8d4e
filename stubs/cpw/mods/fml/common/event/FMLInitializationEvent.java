// Stand-in for FML's cpw.mods.fml.common.event.FMLInitializationEvent: the argument of a mod's @Mod.Init method.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent
{
}
