// Stand-in for FML's cpw.mods.fml.common.ITickHandler: called at the start and end of each tick.
package cpw.mods.fml.common;

import java.util.EnumSet;

public interface ITickHandler
{

	void tickStart(EnumSet<TickType> type, Object... tickData);

	void tickEnd(EnumSet<TickType> type, Object... tickData);

	EnumSet<TickType> ticks();

	String getLabel();

}
