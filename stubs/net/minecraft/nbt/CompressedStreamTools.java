// Stand-in for Minecraft 1.5's net.minecraft.nbt.CompressedStreamTools: GZIP-compressed NBT compounds.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools
{

	public static NBTTagCompound func_74796_a(InputStream in) throws IOException
	{
		DataInputStream data = new DataInputStream( new BufferedInputStream( new GZIPInputStream( in ) ) );
		try
		{
			return func_74794_a( data );
		}
		finally
		{
			data.close();
		}
	}

	public static void func_74799_a(NBTTagCompound tag, OutputStream out) throws IOException
	{
		DataOutputStream data = new DataOutputStream( new GZIPOutputStream( out ) );
		try
		{
			NBTBase.func_74731_a( tag, data );
		}
		finally
		{
			data.close();
		}
	}

	public static NBTTagCompound func_74792_a(byte[] bytes) throws IOException
	{
		return func_74796_a( new ByteArrayInputStream( bytes ) );
	}

	public static byte[] func_74798_a(NBTTagCompound tag) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		func_74799_a( tag, bytes );
		return bytes.toByteArray();
	}

	public static NBTTagCompound func_74794_a(java.io.DataInput in) throws IOException
	{
		NBTBase tag = NBTBase.func_74739_b( in );
		if ( tag instanceof NBTTagCompound )
			return (NBTTagCompound) tag;
		throw new IOException( "Root tag must be a named compound tag" );
	}
}
