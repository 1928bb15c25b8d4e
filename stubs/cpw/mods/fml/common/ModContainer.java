// Stand-in for FML's cpw.mods.fml.common.ModContainer: one loaded mod as the loader lists it.
package cpw.mods.fml.common;

public interface ModContainer
{

	String getModId();

	String getVersion();

	Object getMod();

}
