// Stand-in for Minecraft 1.5's net.minecraft.nbt.NBTTagCompound: named tags by key, missing keys read as 0, "" or an empty compound.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase
{

	private Map<String, NBTBase> tags = new HashMap<String, NBTBase>();

	public NBTTagCompound()
	{
		super( "" );
	}

	public NBTTagCompound(String name)
	{
		super( name );
	}

	@Override
	public byte func_74732_a()
	{
		return 10;
	}

	@Override
	void func_74734_a(DataOutput out) throws IOException
	{
		for (NBTBase tag : tags.values())
			NBTBase.func_74731_a( tag, out );
		out.writeByte( 0 );
	}

	@Override
	void func_74735_a(DataInput in) throws IOException
	{
		tags.clear();
		NBTBase tag;
		while ( (tag = NBTBase.func_74739_b( in )) != null )
			tags.put( tag.func_74740_e(), tag );
	}

	@Override
	Object value()
	{
		return tags;
	}

	@Override
	public NBTBase func_74737_b()
	{
		NBTTagCompound copy = new NBTTagCompound( func_74740_e() );
		for (Map.Entry<String, NBTBase> e : tags.entrySet())
			copy.tags.put( e.getKey(), e.getValue().func_74737_b() );
		return copy;
	}

	public Collection func_74758_c()
	{
		return tags.values();
	}

	public void func_74782_a(String key, NBTBase tag)
	{
		tags.put( key, tag.func_74738_o( key ) );
	}

	public boolean func_74764_b(String key)
	{
		return tags.containsKey( key );
	}

	public void func_74774_a(String key, byte v)
	{
		tags.put( key, new NBTTagByte( key, v ) );
	}

	public void func_74777_a(String key, short v)
	{
		tags.put( key, new NBTTagShort( key, v ) );
	}

	public void func_74768_a(String key, int v)
	{
		tags.put( key, new NBTTagInt( key, v ) );
	}

	public void func_74772_a(String key, long v)
	{
		tags.put( key, new NBTTagLong( key, v ) );
	}

	public void func_74778_a(String key, String v)
	{
		tags.put( key, new NBTTagString( key, v ) );
	}

	public void func_74766_a(String key, NBTTagCompound v)
	{
		func_74782_a( key, v );
	}

	public void func_74757_a(String key, boolean v)
	{
		func_74774_a( key, (byte) (v ? 1 : 0) );
	}

	public byte func_74771_c(String key)
	{
		// A key holding another tag type throws a plain ClassCastException in this stub, while
		// Minecraft wraps it in a crash report naming the key.
		return tags.containsKey( key ) ? ((NBTTagByte) tags.get( key )).field_74756_a : 0;
	}

	public short func_74765_d(String key)
	{
		return tags.containsKey( key ) ? ((NBTTagShort) tags.get( key )).field_74752_a : 0;
	}

	public int func_74762_e(String key)
	{
		return tags.containsKey( key ) ? ((NBTTagInt) tags.get( key )).field_74748_a : 0;
	}

	public long func_74763_f(String key)
	{
		return tags.containsKey( key ) ? ((NBTTagLong) tags.get( key )).field_74753_a : 0;
	}

	public String func_74779_i(String key)
	{
		return tags.containsKey( key ) ? ((NBTTagString) tags.get( key )).field_74751_a : "";
	}

	public NBTTagCompound func_74775_l(String key)
	{
		return tags.containsKey( key ) ? (NBTTagCompound) tags.get( key ) : new NBTTagCompound( key );
	}

	public NBTTagList func_74761_m(String key)
	{
		return tags.containsKey( key ) ? (NBTTagList) tags.get( key ) : new NBTTagList( key );
	}

	public boolean func_74767_n(String key)
	{
		return func_74771_c( key ) != 0;
	}
}
