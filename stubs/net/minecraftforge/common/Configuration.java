// Stand-in for Forge's net.minecraftforge.common.Configuration: categories of typed keys read from and written to a .cfg file.
package net.minecraftforge.common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Configuration
{

	public static final String CATEGORY_BLOCK = "block";
	public static final String CATEGORY_ITEM = "item";

	public File file;
	private final Map<String, Map<String, Property>> categories = new TreeMap<String, Map<String, Property>>();
	private final Map<String, String> customCategoryComments = new HashMap<String, String>();

	public Configuration(File file)
	{
		this.file = file;
		load();
	}

	public Property getBlock(String key, int defaultID)
	{
		// The stored or default id comes back unchecked; Forge's getBlock checks it against blocks
		// already in use and picks a free id when it is taken.
		return get( CATEGORY_BLOCK, key, defaultID );
	}

	public Property getItem(String key, int defaultID)
	{
		// The stored or default id comes back unchecked and unshifted; Forge's getItem checks it
		// against the item list.
		return get( CATEGORY_ITEM, key, defaultID );
	}

	public Property get(String category, String key, int defaultValue)
	{
		return get( category, key, defaultValue, null );
	}

	public Property get(String category, String key, int defaultValue, String comment)
	{
		Property prop = get( category, key, Integer.toString( defaultValue ), comment, Property.Type.INTEGER );
		if ( !prop.isIntValue() )
			prop.value = Integer.toString( defaultValue );
		return prop;
	}

	public Property get(String category, String key, boolean defaultValue)
	{
		return get( category, key, defaultValue, null );
	}

	public Property get(String category, String key, boolean defaultValue, String comment)
	{
		Property prop = get( category, key, Boolean.toString( defaultValue ), comment, Property.Type.BOOLEAN );
		if ( !prop.isBooleanValue() )
			prop.value = Boolean.toString( defaultValue );
		return prop;
	}

	public Property get(String category, String key, double defaultValue)
	{
		return get( category, key, defaultValue, null );
	}

	public Property get(String category, String key, double defaultValue, String comment)
	{
		Property prop = get( category, key, Double.toString( defaultValue ), comment, Property.Type.DOUBLE );
		if ( !prop.isDoubleValue() )
			prop.value = Double.toString( defaultValue );
		return prop;
	}

	public Property get(String category, String key, String defaultValue)
	{
		return get( category, key, defaultValue, null );
	}

	public Property get(String category, String key, String defaultValue, String comment)
	{
		return get( category, key, defaultValue, comment, Property.Type.STRING );
	}

	public Property get(String category, String key, String[] defaultValue)
	{
		return get( category, key, defaultValue, null );
	}

	public Property get(String category, String key, String[] defaultValue, String comment)
	{
		Map<String, Property> cat = getCategory( category );
		Property prop = cat.get( key );
		if ( prop == null || !prop.isList )
		{
			prop = new Property( key, defaultValue, Property.Type.STRING );
			cat.put( key, prop );
		}
		prop.comment = comment;
		return prop;
	}

	private Property get(String category, String key, String defaultValue, String comment, Property.Type type)
	{
		Map<String, Property> cat = getCategory( category );
		Property prop = cat.get( key );
		if ( prop == null || prop.isList )
		{
			prop = new Property( key, defaultValue, type );
			cat.put( key, prop );
		}
		else if ( prop.type != type )
		{
			prop = new Property( key, prop.value, type );
			cat.put( key, prop );
		}
		prop.comment = comment;
		return prop;
	}

	private Map<String, Property> getCategory(String category)
	{
		Map<String, Property> cat = categories.get( category );
		if ( cat == null )
		{
			cat = new TreeMap<String, Property>();
			categories.put( category, cat );
		}
		return cat;
	}

	public void addCustomCategoryComment(String category, String comment)
	{
		customCategoryComments.put( category, comment );
	}

	/**
	 * Reads the file, if there is one; values read replace those held.
	 */
	public void load()
	{
		// A missing file is left missing; Forge's load first creates the parent folders and an
		// empty file.
		if ( file == null || !file.exists() )
			return;

		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader( new InputStreamReader( new FileInputStream( file ), "UTF-8" ) );

			Map<String, Property> cat = null;
			String listName = null;
			Property.Type listType = null;
			List<String> list = null;

			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();

				if ( list != null )
				{
					if ( line.equals( ">" ) )
					{
						cat.put( listName, new Property( listName, list.toArray( new String[list.size()] ), listType ) );
						list = null;
					}
					else if ( line.length() > 0 )
						list.add( line );
					continue;
				}

				if ( line.length() == 0 || line.startsWith( "#" ) )
					continue;

				if ( cat == null )
				{
					if ( line.endsWith( "{" ) )
						cat = getCategory( unquote( line.substring( 0, line.length() - 1 ).trim() ) );
					continue;
				}

				if ( line.equals( "}" ) )
				{
					cat = null;
					continue;
				}

				Property.Type type = Property.Type.STRING;
				if ( line.length() > 1 && line.charAt( 1 ) == ':' )
				{
					type = Property.Type.tryParse( line.charAt( 0 ) );
					line = line.substring( 2 );
				}

				if ( line.endsWith( "<" ) )
				{
					listName = unquote( line.substring( 0, line.length() - 1 ).trim() );
					listType = type;
					list = new ArrayList<String>();
					continue;
				}

				int eq = line.indexOf( '=' );
				if ( eq < 0 )
					continue;

				String name = unquote( line.substring( 0, eq ).trim() );
				cat.put( name, new Property( name, line.substring( eq + 1 ), type ) );
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException( "Error loading " + file, e );
		}
		finally
		{
			close( reader );
		}
	}

	public void save()
	{
		if ( file == null )
			return;

		BufferedWriter out = null;
		try
		{
			if ( file.getParentFile() != null )
				file.getParentFile().mkdirs();

			out = new BufferedWriter( new OutputStreamWriter( new FileOutputStream( file ), "UTF-8" ) );

			out.write( "# Configuration file\n# Generated on " + DateFormat.getInstance().format( new Date() ) + "\n\n" );

			for (Map.Entry<String, Map<String, Property>> c : categories.entrySet())
			{
				out.write( "####################\n# " + c.getKey() + "\n####################\n" );
				writeComment( out, "", customCategoryComments.get( c.getKey() ) );
				out.write( "\n" + quote( c.getKey() ) + " {\n" );

				for (Property p : c.getValue().values())
				{
					writeComment( out, "    ", p.comment );
					out.write( "    " + p.type.id + ":" + quote( p.name ) );
					if ( p.isList )
					{
						out.write( " <\n" );
						if ( p.values != null )
							for (String v : p.values)
								out.write( "        " + v + "\n" );
						out.write( "     >\n" );
					}
					else
						out.write( "=" + (p.value == null ? "" : p.value) + "\n" );
				}

				out.write( "}\n\n" );
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException( "Error saving " + file, e );
		}
		finally
		{
			close( out );
		}
	}

	private static void writeComment(BufferedWriter out, String indent, String comment) throws IOException
	{
		if ( comment == null || comment.length() == 0 )
			return;
		for (String l : comment.split( "\r?\n" ))
			out.write( indent + "# " + l + "\n" );
	}

	private static String quote(String name)
	{
		for (char ch : name.toCharArray())
			if ( !Character.isLetterOrDigit( ch ) && ch != '.' && ch != '_' && ch != '-' )
				return "\"" + name + "\"";
		return name;
	}

	private static String unquote(String name)
	{
		if ( name.length() >= 2 && name.startsWith( "\"" ) && name.endsWith( "\"" ) )
			return name.substring( 1, name.length() - 1 );
		return name;
	}

	private static void close(java.io.Closeable c)
	{
		if ( c == null )
			return;
		try
		{
			c.close();
		}
		catch (IOException e)
		{
		}
	}

}
