// Stand-in for Minecraft 1.5's net.minecraft.nbt.NBTTagLong: a tag holding one long.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagLong extends NBTBase
{

	public long field_74753_a;

	public NBTTagLong(String name, long data)
	{
		super( name );
		field_74753_a = data;
	}

	@Override
	public byte func_74732_a()
	{
		return 4;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagLong( func_74740_e(), field_74753_a );
	}

	@Override
	void func_74734_a(DataOutput out) throws IOException
	{
		out.writeLong( field_74753_a );
	}

	@Override
	void func_74735_a(DataInput in) throws IOException
	{
		field_74753_a = in.readLong();
	}

	@Override
	Object value()
	{
		return field_74753_a;
	}
}
