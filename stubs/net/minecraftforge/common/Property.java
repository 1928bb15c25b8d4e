// Stand-in for Forge's net.minecraftforge.common.Property: one typed configuration value (or list of values).
package net.minecraftforge.common;

public class Property
{

	public enum Type
	{
		STRING('S'),
		INTEGER('I'),
		BOOLEAN('B'),
		DOUBLE('D');

		final char id;

		private Type(char id)
		{
			this.id = id;
		}

		static Type tryParse(char id)
		{
			for (Type t : values())
				if ( t.id == id )
					return t;
			return STRING;
		}
	}

	final String name;
	String value;
	String[] values;
	final boolean isList;
	final Type type;
	public String comment;

	public Property(String name, String value, Type type)
	{
		this.name = name;
		this.value = value;
		this.type = type;
		isList = false;
	}

	public Property(String name, String[] values, Type type)
	{
		this.name = name;
		this.values = values;
		this.type = type;
		isList = true;
	}

	public String getString()
	{
		return value;
	}

	public String[] getStringList()
	{
		return values;
	}

	public int getInt()
	{
		return getInt( -1 );
	}

	public int getInt(int _default)
	{
		try
		{
			return Integer.parseInt( value );
		}
		catch (NumberFormatException e)
		{
			return _default;
		}
	}

	public boolean isIntValue()
	{
		try
		{
			Integer.parseInt( value );
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	public boolean getBoolean(boolean _default)
	{
		if ( isBooleanValue() )
			return Boolean.parseBoolean( value );
		return _default;
	}

	public boolean isBooleanValue()
	{
		return "true".equalsIgnoreCase( value ) || "false".equalsIgnoreCase( value );
	}

	public double getDouble(double _default)
	{
		try
		{
			return Double.parseDouble( value );
		}
		catch (NumberFormatException e)
		{
			return _default;
		}
		catch (NullPointerException e)
		{
			return _default;
		}
	}

	public boolean isDoubleValue()
	{
		try
		{
			Double.parseDouble( value );
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
		catch (NullPointerException e)
		{
			return false;
		}
	}

	public void set(String value)
	{
		this.value = value;
	}

}
