// Stand-in for Minecraft 1.5's net.minecraft.nbt.NBTTagDouble: a tag holding one double.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagDouble extends NBTBase
{

	public double field_74755_a;

	public NBTTagDouble(String name, double data)
	{
		super( name );
		field_74755_a = data;
	}

	@Override
	public byte func_74732_a()
	{
		return 6;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagDouble( func_74740_e(), field_74755_a );
	}

	@Override
	void func_74734_a(DataOutput out) throws IOException
	{
		out.writeDouble( field_74755_a );
	}

	@Override
	void func_74735_a(DataInput in) throws IOException
	{
		field_74755_a = in.readDouble();
	}

	@Override
	Object value()
	{
		return field_74755_a;
	}
}
