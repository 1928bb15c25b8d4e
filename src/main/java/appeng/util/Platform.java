/*
 * Static helpers for side checks, item comparison, NBT access, moving items between ME
 * inventories, the world and lists, orientation cycling, recipe lookup, and area updates packed
 * into custom payload packets. isSameItem builds on isSameItemType and isSameTag, and a registered
 * special comparison provider may take over from the tag check. createBulkUpdate and
 * parseBulkUpdate share one byte layout and must be changed together.
 */
package appeng.util;

import appeng.api.IAEItemStack;
import appeng.api.IItemComparisionProvider;
import appeng.api.ISpecialComparisonRegistry;
import appeng.api.WorldCoord;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEngApi;
import appeng.gui.AppEngContainer;
import appeng.interfaces.IConfigEnum;

import cpw.mods.fml.common.FMLCommonHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class Platform
{

	/**
	 * Shared generator behind getRandomInt, which spawnDrops uses for drop offsets.
	 */
	private static Random rdwGen = new Random();

	public static class bulkPacket
	{

		public NBTTagCompound tc;
		public WorldCoord min;
		public WorldCoord max;

	}

	public static boolean isClient()
	{
		return FMLCommonHandler.instance().getEffectiveSide().isClient();
	}

	public static boolean isServer()
	{
		return FMLCommonHandler.instance().getEffectiveSide().isServer();
	}

	public static int getRandomInt()
	{
		// The Integer.MAX_VALUE bound keeps results non-negative, which the modulo arithmetic in
		// spawnDrops relies on.
		return rdwGen.nextInt( Integer.MAX_VALUE );
	}

	public static ItemStack cloneItemStack(ItemStack is)
	{
		if ( is == null )
			return null;
		return is.func_77946_l();
	}

	public static ItemStack getSharedItemStack(IAEItemStack is)
	{
		if ( is instanceof AEItemStack )
			return ((AEItemStack) is).getSharedItemStack();
		// Other IAEItemStack implementations fall back to getItemStack.
		return is.getItemStack();
	}

	/**
	 * Same id and damage; size and NBT are ignored.
	 */
	public static boolean isSameItemType(ItemStack a, ItemStack b)
	{
		if ( a == null || b == null )
			return false;
		return a.field_77993_c == b.field_77993_c && a.func_77960_j() == b.func_77960_j();
	}

	/**
	 * Same id, damage and NBT (or the same item by a special comparison provider); size is
	 * ignored.
	 */
	public static boolean isSameItem(ItemStack a, ItemStack b)
	{
		if ( a == null || b == null )
			return false;

		if ( !isSameItemType( a, b ) )
			return false;

		ISpecialComparisonRegistry reg = AppEngApi.getSpecialComparsonRegistry();
		if ( reg != null )
		{
			// The provider is chosen from a alone and decides only when it also accepts b;
			// otherwise the tags are compared.
			IItemComparisionProvider prov = reg.getSpecialComparison( a );
			if ( prov != null && prov.canHandle( b ) )
				return prov.isSameItem( a, b );
		}

		return isSameTag( a.field_77990_d, b.field_77990_d );
	}

	/**
	 * Compares the entries only: a stack's tag takes the name "tag" once the stack is saved.
	 */
	static boolean isSameTag(NBTTagCompound a, NBTTagCompound b)
	{
		// A null tag equals only another null tag, so a stack with no tag and a stack with an
		// empty compound differ.
		if ( a == null || b == null )
			return a == b;
		return new HashSet( a.func_74758_c() ).equals( new HashSet( b.func_74758_c() ) );
	}

	public static NBTTagCompound openNbtData(ItemStack is)
	{
		NBTTagCompound tag = is.field_77990_d;
		// When the stack has no tag, an empty compound is created and attached, so writes into the
		// returned tag are stored on the stack.
		if ( tag == null )
		{
			tag = new NBTTagCompound();
			is.field_77990_d = tag;
		}
		return tag;
	}

	public static IConfigEnum nextEnum(IConfigEnum e)
	{
		IConfigEnum[] values = e.getValues();
		// Finds e by identity; the modulo wraps the last value to the first, so with 3 values
		// index 2 returns values[0]. If e is not among its own values, values[0] is returned.
		for (int x = 0; x < values.length; x++)
		{
			if ( values[x] == e )
				return values[(x + 1) % values.length];
		}
		return values[0];
	}

	public static ForgeDirection cycleOrientations(ForgeDirection current, boolean upAndDown)
	{
		if ( upAndDown )
		{
			// A null start goes to ordinal 0, and each call steps to the next ordinal; the reset
			// at 6 keeps results within ordinals 0 to 5.
			int o = current == null ? 0 : current.ordinal() + 1;
			if ( o >= 6 )
				o = 0;
			return ForgeDirection.getOrientation( o );
		}

		// Without upAndDown it turns clockwise, north to east to south to west; any other value,
		// including null, up or down, gives NORTH.
		if ( current == ForgeDirection.NORTH )
			return ForgeDirection.EAST;
		if ( current == ForgeDirection.EAST )
			return ForgeDirection.SOUTH;
		if ( current == ForgeDirection.SOUTH )
			return ForgeDirection.WEST;
		return ForgeDirection.NORTH;
	}

	/**
	 * Adds the stack to the inventory; returns what did not fit, or null.
	 */
	public static ItemStack addItems(IMEInventory inv, ItemStack is)
	{
		if ( is == null )
			return null;
		// With no inventory nothing fits, so the whole stack is the leftover.
		if ( inv == null )
			return is;

		IAEItemStack left = inv.addItems( AEItemStack.create( is ) );
		// A leftover of zero or less counts as everything fitting.
		if ( left == null || left.getStackSize() <= 0 )
			return null;
		return left.getItemStack();
	}

	/**
	 * What addItems would leave over, without changing the inventory; null when all would fit.
	 */
	public static ItemStack calculateItemAddition(IMEInventory inv, ItemStack is)
	{
		if ( is == null )
			return null;
		if ( inv == null )
			return is;

		// With 64 items and room 40, a copy of size 24 is returned; a negative room counts as 0,
		// so the whole stack is left over.
		long room = inv.getAvailableSpaceByItem( AEItemStack.create( is ), is.field_77994_a );
		if ( room >= is.field_77994_a )
			return null;

		ItemStack left = is.func_77946_l();
		left.field_77994_a = (int) (is.field_77994_a - Math.max( 0, room ));
		return left;
	}

	/**
	 * Extracts up to the stack's size; returns what was extracted, or null.
	 */
	public static ItemStack extractItems(IMEInventory inv, ItemStack is)
	{
		if ( is == null || inv == null )
			return null;

		// The stack's size is the request; what comes back may be smaller.
		IAEItemStack got = inv.extractItems( AEItemStack.create( is ) );
		if ( got == null || got.getStackSize() <= 0 )
			return null;
		return got.getItemStack();
	}

	/**
	 * Adds is to the list of IAEItemStack, summing into an equal entry when there is one.
	 */
	public static void sumItemToList(List list, IAEItemStack is)
	{
		for (Object o : list)
		{
			IAEItemStack entry = (IAEItemStack) o;
			// When no entry is equal, is itself goes into the list, so later sums into that entry
			// change the caller's stack.
			if ( entry.equals( is ) )
			{
				entry.incStackSize( is.getStackSize() );
				return;
			}
		}
		list.add( is );
	}

	public static void spawnDrops(World w, int x, int y, int z, List drops)
	{
		// Item entities are only spawned on the server side.
		if ( isClient() )
			return;

		for (Object o : drops)
		{
			ItemStack is = (ItemStack) o;
			if ( is != null && is.field_77994_a > 0 )
			{
				// getRandomInt() % 32 - 16 lies in -16..15; divided by 82 that moves each drop
				// about -0.195 to 0.183 blocks from the block centre. Each drop spawns as a copy,
				// and null or empty stacks are skipped.
				double offsetX = (getRandomInt() % 32 - 16) / 82.0;
				double offsetY = (getRandomInt() % 32 - 16) / 82.0;
				double offsetZ = (getRandomInt() % 32 - 16) / 82.0;
				EntityItem ei = new EntityItem( w, 0.5 + offsetX + x, 0.5 + offsetY + y, 0.5 + offsetZ + z, is.func_77946_l() );
				w.func_72838_d( ei );
			}
		}
	}

	/**
	 * True for air or a block that may be replaced.
	 */
	public static boolean isEmpty(World w, int x, int y, int z)
	{
		int id = w.func_72798_a( x, y, z );
		// Id 0 is air.
		if ( id == 0 )
			return true;
		// An id with no registered block also counts as empty.
		Block blk = Block.field_71973_m[id];
		return blk == null || blk.isBlockReplaceable( w, x, y, z );
	}

	/**
	 * Closes the screens of all players whose open container belongs to the tile.
	 */
	public static void closeContainers(TileEntity te)
	{
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
		// Without a running server there are no players to check.
		if ( server == null )
			return;

		List playerList = server.func_71203_ab().field_72404_b;
		if ( playerList == null )
			return;

		// Walks a snapshot array, so changes to the player list during the loop do not disturb the
		// iteration.
		for (Object o : playerList.toArray())
		{
			EntityPlayer player = (EntityPlayer) o;
			if ( player.field_71070_bA instanceof AppEngContainer )
			{
				// Compared by identity, so only containers opened on this exact tile are closed.
				if ( ((AppEngContainer) player.field_71070_bA).getTile() == te )
					player.func_71053_j();
			}
		}
	}

	public static IRecipe findMatchingRecipe(InventoryCrafting ic, World w)
	{
		// Returns the first recipe that matches, in the crafting manager's list order.
		List recipes = CraftingManager.func_77594_a().func_77592_b();
		for (Object o : recipes)
		{
			IRecipe r = (IRecipe) o;
			if ( r.func_77569_a( ic, w ) )
				return r;
		}
		return null;
	}

	public static ItemStack findMatchingRecipeOutput(InventoryCrafting ic, World w)
	{
		IRecipe r = findMatchingRecipe( ic, w );
		if ( r == null )
			return null;
		return r.func_77572_b( ic );
	}

	/**
	 * Layout: packet type, min x/y/z, max x/y/z, then the compressed NBT.
	 */
	public static Packet250CustomPayload createBulkUpdate(int packetType, NBTTagCompound tc, WorldCoord min, WorldCoord max)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream( bytes );

			// Seven ints (28 bytes) come before the compressed NBT; parseBulkUpdate reads them
			// back in the same order.
			data.writeInt( packetType );
			data.writeInt( min.x );
			data.writeInt( min.y );
			data.writeInt( min.z );
			data.writeInt( max.x );
			data.writeInt( max.y );
			data.writeInt( max.z );
			CompressedStreamTools.func_74799_a( tc, data );

			return new Packet250CustomPayload( "AX2AppEng.net", bytes.toByteArray() );
		}
		catch (IOException e)
		{
			// A write failure gives null instead of a packet.
			return null;
		}
	}

	public static bulkPacket parseBulkUpdate(Packet250CustomPayload packet)
	{
		try
		{
			DataInputStream stream = new DataInputStream( new ByteArrayInputStream( packet.field_73629_c ) );
			// The packet type is skipped; only the coordinates and the tag are returned.
			stream.readInt();

			bulkPacket bp = new bulkPacket();
			bp.min = new WorldCoord( stream.readInt(), stream.readInt(), stream.readInt() );
			bp.max = new WorldCoord( stream.readInt(), stream.readInt(), stream.readInt() );
			bp.tc = CompressedStreamTools.func_74796_a( stream );
			return bp;
		}
		catch (IOException e)
		{
			// A short or corrupt payload gives null.
			return null;
		}
	}

}
