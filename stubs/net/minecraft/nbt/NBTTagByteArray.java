// Stand-in for Minecraft 1.5's net.minecraft.nbt.NBTTagByteArray: a tag holding a byte array.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByteArray extends NBTBase
{

	public byte[] field_74754_a;

	public NBTTagByteArray(String name, byte[] data)
	{
		super( name );
		field_74754_a = data;
	}

	@Override
	public byte func_74732_a()
	{
		return 7;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagByteArray( func_74740_e(), field_74754_a.clone() );
	}

	@Override
	void func_74734_a(DataOutput out) throws IOException
	{
		out.writeInt( field_74754_a.length );
		out.write( field_74754_a );
	}

	@Override
	void func_74735_a(DataInput in) throws IOException
	{
		field_74754_a = new byte[ in.readInt() ];
		in.readFully( field_74754_a );
	}

	@Override
	Object value()
	{
		return field_74754_a;
	}
}
