// Stand-in for Minecraft 1.5's net.minecraft.tileentity.TileEntity (with Forge's canUpdate/onChunkUnload): only the members the mod calls.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.world.World;

public class TileEntity
{

	private static Map<String, Class> nameToClassMap = new HashMap<String, Class>();
	private static Map<Class, String> classToNameMap = new HashMap<Class, String>();

	public World field_70331_k;
	public int field_70329_l;
	public int field_70330_m;
	public int field_70327_n;
	protected boolean field_70328_o;

	// stand-in for the private addMapping that GameRegistry.registerTileEntity reaches.
	public static void addMapping(Class c, String id)
	{
		if ( nameToClassMap.containsKey( id ) )
			throw new IllegalArgumentException( "Duplicate id: " + id );
		nameToClassMap.put( id, c );
		classToNameMap.put( c, id );
	}

	public void func_70307_a(NBTTagCompound data)
	{
		field_70329_l = data.func_74762_e( "x" );
		field_70330_m = data.func_74762_e( "y" );
		field_70327_n = data.func_74762_e( "z" );
	}

	public void func_70310_b(NBTTagCompound data)
	{
		String id = classToNameMap.get( getClass() );
		if ( id == null )
			throw new RuntimeException( getClass() + " is missing a mapping! This is a bug!" );
		data.func_74778_a( "id", id );
		data.func_74768_a( "x", field_70329_l );
		data.func_74768_a( "y", field_70330_m );
		data.func_74768_a( "z", field_70327_n );
	}

	public void func_70316_g()
	{
	}

	public boolean canUpdate()
	{
		return true;
	}

	public void onChunkUnload()
	{
	}

	public boolean func_70320_p()
	{
		return field_70328_o;
	}

	public void func_70313_j()
	{
		field_70328_o = true;
	}

	public void func_70312_q()
	{
		field_70328_o = false;
	}

	public Block func_70311_o()
	{
		// Looked up on every call; the game caches the block after the first call until
		// updateContainingBlockInfo clears it.
		return Block.field_71973_m[ field_70331_k.func_72798_a( field_70329_l, field_70330_m, field_70327_n ) ];
	}

	public int func_70322_n()
	{
		// Read from the world on every call; the game caches the metadata after the first call
		// until updateContainingBlockInfo clears it.
		return field_70331_k.func_72805_g( field_70329_l, field_70330_m, field_70327_n );
	}

	// onInventoryChanged: the game marks the chunk for saving here; the stand-in world saves nothing.
	public void func_70296_d()
	{
	}

	public Packet func_70319_e()
	{
		return null;
	}
}
