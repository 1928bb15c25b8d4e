// Stand-in for FML's cpw.mods.fml.common.FMLLog: formats and logs through java.util.logging.
package cpw.mods.fml.common;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FMLLog
{

	/**
	 * Uses default handlers; FML also writes its own file.
	 */
	private static final Logger log = Logger.getLogger( "ForgeModLoader" );

	public static void log(Level level, String format, Object... data)
	{
		log.log( level, String.format( format, data ) );
	}

	public static void severe(String format, Object... data)
	{
		log( Level.SEVERE, format, data );
	}

	public static void info(String format, Object... data)
	{
		log( Level.INFO, format, data );
	}

}
