package appeng.me.basetiles;

import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;

/**
 * A grid cable: joins the cables and ME devices around it, and is drawn as a centre box with an
 * arm toward each of them. Coloured cables join only their own colour and colourless ones (-1).
 */
public abstract class TileCableBase extends TileME implements IColoredMETile
{

	// x, y, z offsets of the six sides.
	static final int[][] SIDES = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };

	// client: when each grid was last told to blink, in milliseconds.
	private static final HashMap blinks = new HashMap();
	/**
	 * A grid blinks for 500 ms after initBlink.
	 */
	static final long BLINK_TIME = 500;

	// how many sides this cable is joined on.
	protected int connections = 0;

	public TileCableBase()
	{
	}

	/**
	 * Client: cables of grid gIdx show their core for a moment, as items move through it.
	 */
	public static void initBlink(int gIdx)
	{
		blinks.put( gIdx, System.currentTimeMillis() );
	}

	protected boolean isBlinking()
	{
		// gIdx is boxed to the same Integer key that initBlink stores.
		Long t = (Long) blinks.get( gIdx );
		return t != null && System.currentTimeMillis() - t < BLINK_TIME;
	}

	private AppEngSubBlock getSubBlock()
	{
		Block b = func_70311_o();
		if ( b instanceof AppEngMultiBlock )
			return ((AppEngMultiBlock) b).getSubBlock( func_70322_n() );
		return null;
	}

	/**
	 * The colour index of the cable's block, or -1 for no colour.
	 */
	@Override
	public int getColor()
	{
		AppEngSubBlock sb = getSubBlock();
		if ( sb instanceof IColoredMETile )
			return ((IColoredMETile) sb).getColor();
		return -1;
	}

	/**
	 * Whether this cable joins what is at x, y, z: a cable of a matching colour, or any ME
	 * device.
	 */
	public boolean connectsTo(IBlockAccess w, int x, int y, int z)
	{
		TileEntity te = w.func_72796_p( x, y, z );
		if ( te instanceof TileCableBase )
		{
			int mine = getColor();
			int other = ((TileCableBase) te).getColor();
			// A colourless cable joins any cable, and coloured cables join only their own colour.
			// For example, 3 joins 3 and -1, but not 5.
			return mine == -1 || other == -1 || mine == other;
		}
		// Any grid tile other than a cable joins whatever its colour.
		return te instanceof IGridTileEntity;
	}

	protected void updateConnections()
	{
		int count = 0;
		for (int[] s : SIDES)
			if ( connectsTo( field_70331_k, field_70329_l + s[0], field_70330_m + s[1], field_70327_n + s[2] ) )
				count++;
		// All six sides are counted afresh each time.
		connections = count;
	}

	@Override
	public void onNeighborBlockChange()
	{
		updateConnections();
		// Connections are refreshed before the superclass handles the change.
		super.onNeighborBlockChange();
	}

	@Override
	public void updateClientTile()
	{
		updateConnections();
		markForUpdate();
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		AppEngSubBlock sb = getSubBlock();
		// Without a sub-block, the plain cable texture is used.
		if ( sb == null )
			return AppEngTextureRegistry.Blocks.MECable.get();
		return sb.getBlockTextureFromSide( side.ordinal() );
	}

	/**
	 * The grid index, for blinking, and the power flag.
	 */
	public void configureTilePacket(DataOutputStream data) throws IOException
	{
		// Subclasses append their own fields after these two, and the read order in
		// handleTilePacket must match.
		data.writeInt( gIdx );
		data.writeBoolean( hasPower );
	}

	public void handleTilePacket(DataInputStream stream) throws IOException
	{
		gIdx = stream.readInt();
		hasPower = stream.readBoolean();
		// Connections are recomputed from the client's view of the neighbours.
		updateConnections();
	}

	/**
	 * Draws a coloured cable; subclasses draw their own and call this last, which puts the render
	 * bounds back to the full block.
	 */
	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		int color = getColor();
		if ( color >= 0 )
		{
			// The blinking core (half width 0.11) is drawn before the normal cable of half width
			// 0.18.
			renderCableAtTransient( 0.11, world, x, y, z, block, modelId, renderer, 0.0 );
			renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, AppEngTextureRegistry.Blocks.MECableColors[color].get(), false, 0.2 );
		}

		// Without this reset, the bounds would stay at the last arm or plate drawn.
		renderer.func_83020_a( 0.0, 0.0, 0.0, 1.0, 1.0, 1.0 );
		return true;
	}

	/**
	 * Draws a centre box of half width size and, unless centreOnly, an arm toward every joined
	 * side; where an arm meets a device rather than a cable, a plate of half width size + extra
	 * is drawn against it.
	 */
	@SideOnly(Side.CLIENT)
	protected void renderCableAt(double size, IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer, Icon texture, boolean centreOnly, double extra)
	{
		AppEng.AppEngRenderer.setOverrideBlockTexture( block, texture );

		// For example, a size of 0.18 gives a centre box from 0.32 to 0.68.
		double lo = 0.5 - size;
		double hi = 0.5 + size;
		renderer.func_83020_a( lo, lo, lo, hi, hi, hi );
		renderer.func_78570_q( block, x, y, z );

		if ( !centreOnly )
		{
			// The plate is clamped to the block. A size of 0.18 with an extra of 0.2 gives 0.12 to
			// 0.88, and the plate is 1/16 thick.
			double plateLo = Math.max( 0.0, 0.5 - size - extra );
			double plateHi = Math.min( 1.0, 0.5 + size + extra );
			double plate = 1.0 / 16.0;

			for (int[] s : SIDES)
			{
				if ( !connectsTo( world, x + s[0], y + s[1], z + s[2] ) )
					continue;

				renderer.func_83020_a( armMin( s[0], lo ), armMin( s[1], lo ), armMin( s[2], lo ), armMax( s[0], hi ), armMax( s[1], hi ), armMax( s[2], hi ) );
				renderer.func_78570_q( block, x, y, z );

				// A plate is drawn only when extra is above 0 and the neighbour is a device rather
				// than a cable.
				if ( extra > 0 && !(world.func_72796_p( x + s[0], y + s[1], z + s[2] ) instanceof TileCableBase) )
				{
					renderer.func_83020_a( plateMin( s[0], plateLo, plate ), plateMin( s[1], plateLo, plate ), plateMin( s[2], plateLo, plate ), plateMax( s[0], plateHi, plate ),
							plateMax( s[1], plateHi, plate ), plateMax( s[2], plateHi, plate ) );
					renderer.func_78570_q( block, x, y, z );
				}
			}
		}

		AppEng.AppEngRenderer.setOverrideBlockTexture( block, null );
	}

	private static double armMin(int d, double lo)
	{
		// An arm runs from the box face to the block edge on its own axis and keeps the box width
		// on the others. For example, with a size of 0.18, the +x arm spans x from 0.68 to 1.0.
		return d > 0 ? 1.0 - lo : (d < 0 ? 0.0 : lo);
	}

	private static double armMax(int d, double hi)
	{
		return d > 0 ? 1.0 : (d < 0 ? 1.0 - hi : hi);
	}

	private static double plateMin(int d, double lo, double plate)
	{
		// A plate lies flat against the block edge, 1/16 thick, on the arm's axis.
		return d > 0 ? 1.0 - plate : (d < 0 ? 0.0 : lo);
	}

	private static double plateMax(int d, double hi, double plate)
	{
		return d > 0 ? 1.0 : (d < 0 ? plate : hi);
	}

	/**
	 * The glowing core, drawn only while the cable's grid blinks.
	 */
	@SideOnly(Side.CLIENT)
	protected void renderCableAtTransient(double size, IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer, double extra)
	{
		if ( !isBlinking() )
			return;

		int color = getColor();
		// Colourless cables blink with the colour-0 texture, since -1 is no valid index.
		renderCableAt( size, world, x, y, z, block, modelId, renderer, AppEngTextureRegistry.Blocks.MECableColors[color < 0 ? 0 : color].get(), false, extra );
	}

}
