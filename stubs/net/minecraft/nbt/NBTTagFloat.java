// Stand-in for Minecraft 1.5's net.minecraft.nbt.NBTTagFloat: a tag holding one float.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTBase
{

	public float field_74750_a;

	public NBTTagFloat(String name, float data)
	{
		super( name );
		field_74750_a = data;
	}

	@Override
	public byte func_74732_a()
	{
		return 5;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagFloat( func_74740_e(), field_74750_a );
	}

	@Override
	void func_74734_a(DataOutput out) throws IOException
	{
		out.writeFloat( field_74750_a );
	}

	@Override
	void func_74735_a(DataInput in) throws IOException
	{
		field_74750_a = in.readFloat();
	}

	@Override
	Object value()
	{
		return field_74750_a;
	}
}
