// Stand-in for Minecraft 1.5's net.minecraft.nbt.NBTTagShort: a tag holding one short.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagShort extends NBTBase
{

	public short field_74752_a;

	public NBTTagShort(String name, short data)
	{
		super( name );
		field_74752_a = data;
	}

	@Override
	public byte func_74732_a()
	{
		return 2;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagShort( func_74740_e(), field_74752_a );
	}

	@Override
	void func_74734_a(DataOutput out) throws IOException
	{
		out.writeShort( field_74752_a );
	}

	@Override
	void func_74735_a(DataInput in) throws IOException
	{
		field_74752_a = in.readShort();
	}

	@Override
	Object value()
	{
		return field_74752_a;
	}
}
