// Stand-in for Minecraft 1.5's net.minecraft.nbt.NBTTagString: a tag holding one String.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase
{

	public String field_74751_a;

	public NBTTagString(String name, String data)
	{
		super( name );
		// Null is kept here; the game's constructor throws IllegalArgumentException on it.
		field_74751_a = data;
	}

	@Override
	public byte func_74732_a()
	{
		return 8;
	}

	@Override
	public NBTBase func_74737_b()
	{
		return new NBTTagString( func_74740_e(), field_74751_a );
	}

	@Override
	void func_74734_a(DataOutput out) throws IOException
	{
		out.writeUTF( field_74751_a );
	}

	@Override
	void func_74735_a(DataInput in) throws IOException
	{
		field_74751_a = in.readUTF();
	}

	@Override
	Object value()
	{
		return field_74751_a;
	}
}
