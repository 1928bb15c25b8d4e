// Stand-in for Minecraft 1.5's net.minecraft.nbt.NBTTagInt: a tag holding one int.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTBase
{

	public int field_74748_a;

	public NBTTagInt(String name, int data)
	{
		super( name );
		field_74748_a = data;
	}

	@Override
	public byte func_74732_a()
	{
		return 3;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagInt( func_74740_e(), field_74748_a );
	}

	@Override
	void func_74734_a(DataOutput out) throws IOException
	{
		out.writeInt( field_74748_a );
	}

	@Override
	void func_74735_a(DataInput in) throws IOException
	{
		field_74748_a = in.readInt();
	}

	@Override
	Object value()
	{
		return field_74748_a;
	}
}
