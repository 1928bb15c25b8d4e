// Stand-in for Minecraft 1.5's net.minecraft.nbt.NBTBase: a named tag with its binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase
{

	private String name;

	protected NBTBase(String name)
	{
		this.name = name == null ? "" : name;
	}

	public String func_74740_e()
	{
		return name;
	}

	public NBTBase func_74738_o(String name)
	{
		this.name = name == null ? "" : name;
		return this;
	}

	public abstract byte func_74732_a();

	public abstract NBTBase func_74737_b();

	abstract void func_74734_a(DataOutput out) throws IOException;

	abstract void func_74735_a(DataInput in) throws IOException;

	// the payload, compared by equals and hashCode.
	abstract Object value();

	@Override
	public boolean equals(Object o)
	{
		if ( !(o instanceof NBTBase) )
			return false;
		NBTBase t = (NBTBase) o;
		return t.func_74732_a() == func_74732_a() && t.name.equals( name ) && t.value().equals( value() );
	}

	@Override
	public int hashCode()
	{
		return name.hashCode() ^ func_74732_a() ^ value().hashCode();
	}

	public static NBTBase func_74739_b(DataInput in) throws IOException
	{
		byte type = in.readByte();
		// A zero type byte ends a compound; this stub returns null for it, where Minecraft returns
		// an end tag object.
		if ( type == 0 )
			return null;
		NBTBase tag = func_74733_a( type, in.readUTF() );
		tag.func_74735_a( in );
		return tag;
	}

	public static void func_74731_a(NBTBase tag, DataOutput out) throws IOException
	{
		out.writeByte( tag.func_74732_a() );
		out.writeUTF( tag.func_74740_e() );
		tag.func_74734_a( out );
	}

	public static NBTBase func_74733_a(byte type, String name)
	{
		switch ( type )
		{
			case 1:
				return new NBTTagByte( name, (byte) 0 );
			case 2:
				return new NBTTagShort( name, (short) 0 );
			case 3:
				return new NBTTagInt( name, 0 );
			case 4:
				return new NBTTagLong( name, 0 );
			case 8:
				return new NBTTagString( name, "" );
			case 9:
				return new NBTTagList( name );
			case 10:
				return new NBTTagCompound( name );
			// Float, double, byte-array and int-array types throw in this stub though Minecraft
			// reads them, and an unknown type throws where Minecraft returns null.
			default:
				throw new IllegalArgumentException( "Unknown tag type " + type );
		}
	}
}
