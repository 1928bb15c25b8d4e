// Stand-in for FML's cpw.mods.fml.common.TickType: the kinds of tick a tick handler asks for.
package cpw.mods.fml.common;

public enum TickType
{
	WORLD,
	RENDER,
	GUILOAD,
	CLIENT,
	WORLDLOAD,
	SERVER,
	PLAYER;
}
