// Stand-in for Minecraft 1.5's net.minecraft.nbt.NBTTagList: an ordered list of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase
{

	private List<NBTBase> tagList = new ArrayList<NBTBase>();

	public NBTTagList()
	{
		super( "" );
	}

	public NBTTagList(String name)
	{
		super( name );
	}

	@Override
	public byte func_74732_a()
	{
		return 9;
	}

	@Override
	void func_74734_a(DataOutput out) throws IOException
	{
		out.writeByte( tagList.isEmpty() ? 1 : tagList.get( 0 ).func_74732_a() );
		out.writeInt( tagList.size() );
		for (NBTBase tag : tagList)
			tag.func_74734_a( out );
	}

	@Override
	void func_74735_a(DataInput in) throws IOException
	{
		byte type = in.readByte();
		int count = in.readInt();
		tagList.clear();
		for (int i = 0; i < count; i++)
		{
			NBTBase tag = NBTBase.func_74733_a( type, "" );
			tag.func_74735_a( in );
			tagList.add( tag );
		}
	}

	@Override
	Object value()
	{
		return tagList;
	}

	@Override
	public NBTBase func_74737_b()
	{
		NBTTagList copy = new NBTTagList( func_74740_e() );
		for (NBTBase tag : tagList)
			copy.tagList.add( tag.func_74737_b() );
		return copy;
	}

	public void func_74742_a(NBTBase tag)
	{
		tagList.add( tag );
	}

	public NBTBase func_74743_b(int index)
	{
		return tagList.get( index );
	}

	public int func_74745_c()
	{
		return tagList.size();
	}
}
