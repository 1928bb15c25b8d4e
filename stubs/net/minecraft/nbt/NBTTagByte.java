// Stand-in for Minecraft 1.5's net.minecraft.nbt.NBTTagByte: a tag holding one byte.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTBase
{

	public byte field_74756_a;

	public NBTTagByte(String name, byte data)
	{
		super( name );
		field_74756_a = data;
	}

	@Override
	public byte func_74732_a()
	{
		return 1;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagByte( func_74740_e(), field_74756_a );
	}

	@Override
	void func_74734_a(DataOutput out) throws IOException
	{
		out.writeByte( field_74756_a );
	}

	@Override
	void func_74735_a(DataInput in) throws IOException
	{
		field_74756_a = in.readByte();
	}

	@Override
	Object value()
	{
		return field_74756_a;
	}
}
