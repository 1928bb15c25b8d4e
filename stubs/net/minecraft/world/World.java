// Stand-in for Minecraft 1.5's net.minecraft.world.World: block id, metadata and tile entity per position, neighbour notices, redstone, entities and a tick.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;
import cpw.mods.fml.common.registry.TickRegistry;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.packet.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.chunk.Chunk;

public class World implements IBlockAccess
{

	// offsets of the six neighbours, by side: down, up, north, south, west, east.
	private static final int[][] SIDES = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };

	public WorldProvider field_73011_w = new WorldProvider();
	public boolean field_72995_K = false;
	public Random field_73012_v = new Random();
	public List field_73009_h = new ArrayList();
	public List field_72996_f = new ArrayList();

	private Map<Long, int[]> blocks = new HashMap<Long, int[]>();
	private Map<Long, TileEntity> tiles = new HashMap<Long, TileEntity>();
	private Chunk chunk = new Chunk();

	private static long key(int x, int y, int z)
	{
		// x and z keep 26 bits and y keeps 12, so positions 2^26 apart in x or z share a key.
		return ((long) x & 0x3FFFFFF) << 38 | ((long) y & 0xFFF) << 26 | ((long) z & 0x3FFFFFF);
	}

	@Override
	public int func_72798_a(int x, int y, int z)
	{
		int[] b = blocks.get( key( x, y, z ) );
		return b == null ? 0 : b[ 0 ];
	}

	@Override
	public int func_72805_g(int x, int y, int z)
	{
		int[] b = blocks.get( key( x, y, z ) );
		return b == null ? 0 : b[ 1 ];
	}

	@Override
	public TileEntity func_72796_p(int x, int y, int z)
	{
		return tiles.get( key( x, y, z ) );
	}

	/**
	 * Every position gives this one chunk, unlike Minecraft, which returns the chunk holding x and
	 * z.
	 */
	public Chunk func_72938_d(int x, int z)
	{
		return chunk;
	}

	/**
	 * setBlock: the old block's breakBlock runs and its tile ends, the new block's tile is made, placed and validated, then
	 * onBlockAdded; flag 2 sends the block to clients, flag 1 tells the neighbours.
	 */
	public boolean func_72832_d(int x, int y, int z, int id, int meta, int flags)
	{
		// Only y is checked here; Minecraft's setBlock also refuses x or z outside ±30,000,000.
		if ( y < 0 || y >= 256 )
			return false;

		int oldId = func_72798_a( x, y, z );
		int oldMeta = func_72805_g( x, y, z );
		if ( oldId == id && oldMeta == meta )
			return false;

		if ( id == 0 )
			blocks.remove( key( x, y, z ) );
		else
			blocks.put( key( x, y, z ), new int[] { id, meta } );

		Block old = Block.field_71973_m[ oldId ];
		if ( old != null && !field_72995_K )
			old.func_71852_a( this, x, y, z, oldId, oldMeta );
		func_72932_q( x, y, z );

		Block block = Block.field_71973_m[ id ];
		if ( block != null )
		{
			if ( block.hasTileEntity( meta ) )
				func_72837_a( x, y, z, block.createTileEntity( this, meta ) );
			if ( !field_72995_K )
				block.func_71861_g( this, x, y, z );
		}

		if ( (flags & 2) != 0 )
			func_72845_h( x, y, z );
		if ( (flags & 1) != 0 && !field_72995_K )
			func_72898_h( x, y, z, oldId );
		return true;
	}

	public boolean func_72921_c(int x, int y, int z, int meta, int flags)
	{
		int[] b = blocks.get( key( x, y, z ) );
		if ( b == null || b[ 1 ] == meta )
			return false;
		b[ 1 ] = meta;
		if ( (flags & 2) != 0 )
			func_72845_h( x, y, z );
		if ( (flags & 1) != 0 && !field_72995_K )
			func_72898_h( x, y, z, b[ 0 ] );
		return true;
	}

	// setBlockTileEntity: the tile takes this world and position and is validated; a tile already there ends.
	public void func_72837_a(int x, int y, int z, TileEntity te)
	{
		if ( te == null || te.func_70320_p() )
			return;
		func_72932_q( x, y, z );
		te.field_70331_k = this;
		te.field_70329_l = x;
		te.field_70330_m = y;
		te.field_70327_n = z;
		te.func_70312_q();
		tiles.put( key( x, y, z ), te );
		field_73009_h.add( te );
	}

	// removeBlockTileEntity: the tile is invalidated and leaves the world.
	public void func_72932_q(int x, int y, int z)
	{
		TileEntity te = tiles.remove( key( x, y, z ) );
		if ( te != null )
		{
			te.func_70313_j();
			field_73009_h.remove( te );
		}
	}

	// markBlockForUpdate: on the server the tile's description packet goes, at the end of the tick, to the clients of
	// the players in this world (none for a world the host has left); a client only redraws.
	private final Set<List<Integer>> toUpdate = new LinkedHashSet<List<Integer>>();

	public void func_72845_h(int x, int y, int z)
	{
		if ( FMLCommonHandler.instance().getEffectiveSide().isServer() )
			toUpdate.add( Arrays.asList( x, y, z ) );
	}

	private void sendUpdates()
	{
		for (List<Integer> c : new ArrayList<List<Integer>>( toUpdate ))
		{
			toUpdate.remove( c );
			TileEntity te = func_72796_p( c.get( 0 ), c.get( 1 ), c.get( 2 ) );
			Packet p = te == null ? null : te.func_70319_e();
			for (Object pl : new ArrayList( MinecraftServer.func_71276_C().func_71203_ab().field_72404_b ))
				if ( p != null && ((Entity) pl).field_70170_p == this )
					PacketDispatcher.sendPacketToPlayer( p, (Player) pl );
		}
	}

	// notifyBlocksOfNeighborChange
	public void func_72898_h(int x, int y, int z, int id)
	{
		for (int[] s : SIDES)
		{
			Block b = Block.field_71973_m[ func_72798_a( x + s[ 0 ], y + s[ 1 ], z + s[ 2 ] ) ];
			if ( b != null )
				b.func_71863_a( this, x + s[ 0 ], y + s[ 1 ], z + s[ 2 ], id );
		}
	}

	// updateAllLightTypes: the stand-in keeps no light, every position is lit by full daylight.
	public void func_72969_x(int x, int y, int z)
	{
	}

	// isBlockIndirectlyGettingPowered: a neighbour's weak power, or for a solid neighbour the strong power reaching it.
	public boolean func_72864_z(int x, int y, int z)
	{
		for (int side = 0; side < 6; side++)
		{
			int nx = x + SIDES[ side ][ 0 ], ny = y + SIDES[ side ][ 1 ], nz = z + SIDES[ side ][ 2 ];
			Block b = Block.field_71973_m[ func_72798_a( nx, ny, nz ) ];
			if ( b == null )
				continue;
			int power = b.isBlockNormalCube( this, nx, ny, nz ) ? strongPowerInput( nx, ny, nz ) : b.func_71865_a( this, nx, ny, nz, side );
			if ( power > 0 )
				return true;
		}
		return false;
	}

	private int strongPowerInput(int x, int y, int z)
	{
		int power = 0;
		for (int side = 0; side < 6; side++)
		{
			Block b = Block.field_71973_m[ func_72798_a( x + SIDES[ side ][ 0 ], y + SIDES[ side ][ 1 ], z + SIDES[ side ][ 2 ] ) ];
			if ( b != null )
				power = Math.max( power, b.func_71855_c( this, x + SIDES[ side ][ 0 ], y + SIDES[ side ][ 1 ], z + SIDES[ side ][ 2 ], side ) );
		}
		return power;
	}

	public boolean func_72838_d(Entity e)
	{
		// Always true here; Minecraft refuses an entity whose chunk is not loaded.
		field_72996_f.add( e );
		return true;
	}

	// getEntitiesWithinAABB: live entities of the class whose position lies in the box.
	public List func_72872_a(Class c, AxisAlignedBB box)
	{
		List out = new ArrayList();
		for (Object o : field_72996_f)
		{
			Entity e = (Entity) o;
			// Only the entity's position is tested; Minecraft tests whether its bounding box meets
			// the box.
			if ( c.isInstance( e ) && !e.field_70128_L && e.field_70165_t >= box.field_72340_a && e.field_70165_t <= box.field_72336_d
					&& e.field_70163_u >= box.field_72338_b && e.field_70163_u <= box.field_72337_e && e.field_70161_v >= box.field_72339_c
					&& e.field_70161_v <= box.field_72334_f )
				out.add( e );
		}
		return out;
	}

	// stand-in: one game tick, the registered tick handlers, every tile that asks to be ticked, then the players' open containers.
	public void tick()
	{
		TickRegistry.tickAll( this );
		for (Object o : new ArrayList( field_73009_h ))
		{
			TileEntity te = (TileEntity) o;
			if ( !te.func_70320_p() && te.canUpdate() )
				te.func_70316_g();
		}
		// as each server player's tick does: its open container sends its changes
		for (Object pl : new ArrayList( MinecraftServer.func_71276_C().func_71203_ab().field_72404_b ))
			if ( ((Entity) pl).field_70170_p == this )
				((EntityPlayer) pl).field_71070_bA.func_75142_b();
		sendUpdates();
	}
}
