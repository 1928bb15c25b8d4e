// Stand-in for FML's cpw.mods.fml.common.registry.LanguageRegistry: translations per language, loaded from .properties files.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class LanguageRegistry
{

	private static final LanguageRegistry INSTANCE = new LanguageRegistry();

	private final Map<String, Properties> modLanguageData = new HashMap<String, Properties>();

	public static LanguageRegistry instance()
	{
		return INSTANCE;
	}

	public void addStringLocalization(String key, String value)
	{
		addStringLocalization( key, "en_US", value );
	}

	public void addStringLocalization(String key, String lang, String value)
	{
		Properties langPack = modLanguageData.get( lang );
		if ( langPack == null )
		{
			langPack = new Properties();
			modLanguageData.put( lang, langPack );
		}
		langPack.put( key, value );
	}

	/**
	 * The en_US text of the key, or "" when there is none.
	 */
	public String getStringLocalization(String key)
	{
		// FML uses the game's current language here, not always en_US.
		return getStringLocalization( key, "en_US" );
	}

	public String getStringLocalization(String key, String lang)
	{
		Properties langPack = modLanguageData.get( lang );
		if ( langPack == null || langPack.getProperty( key ) == null )
			return "";
		return langPack.getProperty( key );
	}

	/**
	 * Reads a .properties (or, when isXML, a properties XML) file for the language: a class path
	 * resource if there is one by that name, otherwise a file.
	 */
	public void loadLocalization(String localizationFile, String lang, boolean isXML)
	{
		InputStream in = null;
		try
		{
			in = LanguageRegistry.class.getResourceAsStream( localizationFile );
			// FML looks only on the class path, never for a file.
			if ( in == null && new File( localizationFile ).exists() )
				in = new FileInputStream( localizationFile );
			if ( in == null )
			{
				FMLLog.severe( "The language resource %s cannot be located!", localizationFile );
				return;
			}

			Properties langPack = new Properties();
			if ( isXML )
				langPack.loadFromXML( in );
			else
				langPack.load( new InputStreamReader( in, "UTF-8" ) );

			for (String key : langPack.stringPropertyNames())
				addStringLocalization( key, lang, langPack.getProperty( key ) );
		}
		catch (IOException e)
		{
			FMLLog.severe( "Unable to load localization from file %s: %s", localizationFile, e );
		}
		finally
		{
			if ( in != null )
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

}
