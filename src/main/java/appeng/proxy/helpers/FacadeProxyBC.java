/*
 * Facade storage for one tile, kept in a six-slot array. addFacade fills only an empty side, and
 * dropFacades empties every side through the tile. NBT holds one compound per occupied side. The
 * stream holds a side mask followed by id and damage pairs. facadeRender draws a thin plate for
 * each occupied side.
 */
package appeng.proxy.helpers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.ForgeDirection;

/**
 * One per tile: the BuildCraft facade stack on each of the six sides, or null.
 */
public class FacadeProxyBC implements IFacadeProxy
{

	/**
	 * Indexed by ForgeDirection ordinal 0 to 5; null means no facade on that side.
	 */
	ItemStack facades[] = new ItemStack[6];

	@Override
	public void facadeRender(RenderBlocks renderer, Block block, IFacadeTile tile, int x, int y, int z, float a, float b)
	{
		float t = 1.0f / 16.0f;

		// Each facade is a 1/16 thick plate covering its whole side.
		for (int s = 0; s < 6; s++)
		{
			if ( facades[s] == null )
				continue;

			ForgeDirection d = ForgeDirection.getOrientation( s );
			// Only the bounds on the side d faces are narrowed. For EAST, minX becomes 15/16, so
			// the plate spans 15/16 to 1 on x and the full block on y and z.
			float minX = d == ForgeDirection.EAST ? 1.0f - t : 0.0f;
			float maxX = d == ForgeDirection.WEST ? t : 1.0f;
			float minY = d == ForgeDirection.UP ? 1.0f - t : 0.0f;
			float maxY = d == ForgeDirection.DOWN ? t : 1.0f;
			float minZ = d == ForgeDirection.SOUTH ? 1.0f - t : 0.0f;
			float maxZ = d == ForgeDirection.NORTH ? t : 1.0f;

			renderer.func_83020_a( minX, minY, minZ, maxX, maxY, maxZ );
			renderer.func_78570_q( block, x, y, z );
		}
	}

	@Override
	public boolean hasFacade(IFacadeTile tile, ForgeDirection side)
	{
		// UNKNOWN has ordinal 6, past the array's end, so it is rejected before indexing.
		if ( side == null || side == ForgeDirection.UNKNOWN )
			return false;
		return facades[side.ordinal()] != null;
	}

	@Override
	public boolean addFacade(IFacadeTile tile, ForgeDirection side, ItemStack facade)
	{
		if ( side == null || side == ForgeDirection.UNKNOWN || hasFacade( tile, side ) )
			return false;
		facades[side.ordinal()] = facade;
		return true;
	}

	@Override
	public void dropFacades(IFacadeTile tile)
	{
		for (int s = 0; s < 6; s++)
		{
			if ( facades[s] != null )
				tile.dropFacadeItem( facades[s] );
			// Every slot is cleared, so the tile holds no facade after dropping.
			facades[s] = null;
		}
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		NBTTagCompound f = new NBTTagCompound();
		for (int s = 0; s < 6; s++)
		{
			if ( facades[s] != null )
			{
				NBTTagCompound is = new NBTTagCompound();
				facades[s].func_77955_b( is );
				f.func_74766_a( "#" + s, is );
			}
		}
		tag.func_74766_a( "facades", f );
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		NBTTagCompound f = tag.func_74775_l( "facades" );
		for (int s = 0; s < 6; s++)
		{
			// Sides missing from the compound are cleared, so a load replaces the previous state
			// completely.
			if ( f.func_74764_b( "#" + s ) )
				facades[s] = ItemStack.func_77949_a( f.func_74775_l( "#" + s ) );
			else
				facades[s] = null;
		}
	}

	@Override
	public void writeToStream(DataOutputStream data) throws IOException
	{
		// A bit mask of the occupied sides, then id and damage of each facade in side order.
		int mask = 0;
		for (int s = 0; s < 6; s++)
			if ( facades[s] != null )
				mask |= 1 << s;

		data.writeByte( mask );
		for (int s = 0; s < 6; s++)
		{
			if ( facades[s] != null )
			{
				data.writeInt( facades[s].field_77993_c );
				data.writeInt( facades[s].func_77960_j() );
			}
		}
	}

	@Override
	public void readFromStream(DataInputStream stream) throws IOException
	{
		// The mask uses only the low six bits, at most 63, so reading it as a signed byte changes
		// nothing.
		int mask = stream.readByte();
		for (int s = 0; s < 6; s++)
		{
			if ( (mask & (1 << s)) != 0 )
			{
				int id = stream.readInt();
				int dmg = stream.readInt();
				// The stream carries only id and damage, so the rebuilt stacks hold a single item
				// and no NBT.
				facades[s] = new ItemStack( id, 1, dmg );
			}
			else
				facades[s] = null;
		}
	}

}
