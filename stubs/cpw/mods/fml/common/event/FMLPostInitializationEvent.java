// Stand-in for FML's cpw.mods.fml.common.event.FMLPostInitializationEvent: the argument of a mod's @Mod.PostInit method.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent
{
}
