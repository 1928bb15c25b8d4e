/*
 * The facing in orientation is the state every part shares. Placement or cycling sets it,
 * getFacedTile uses it to find the neighbour worked on, and the renderer places the plate by it.
 * It is saved to NBT and sent as a rotation byte after the superclass's packet data, so the read
 * order must match the write order.
 */
package appeng.me.basetiles;

import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;

/**
 * A cable-mounted device (import, export and storage bus, level emitter): it faces the block it works on, the grid
 * does not connect through that side, and it is drawn as a plate on it; its facing is saved and sent to clients.
 */
public abstract class TileBusBase extends TileCableBase
{

	public ForgeDirection orientation = ForgeDirection.NORTH;

	@Override
	public int getColor()
	{
		// No colour, so under the cable joining rule this bus joins cables of every colour.
		return -1;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}

	/**
	 * Draws a cable-mounted device: the cable body and a plate on the side it faces.
	 */
	@SideOnly(Side.CLIENT)
	public static void renderBus(ForgeDirection facing, IBlockAccess world, int x, int y, int z, Block block, RenderBlocks renderer)
	{
		// The plate spans 0.15 to 0.85 across and is 0.125 deep. b holds min x, y, z then max x,
		// y, z, e.g. DOWN gives a box from y 0 to 0.125.
		double lo = 0.5 - 0.35, hi = 0.5 + 0.35, d = 0.125;
		double[] b = { lo, lo, lo, hi, hi, hi };
		switch (facing)
		{
		case DOWN:
			b[1] = 0.0; b[4] = d;
			break;
		case UP:
			b[1] = 1.0 - d; b[4] = 1.0;
			break;
		case NORTH:
			b[2] = 0.0; b[5] = d;
			break;
		case SOUTH:
			b[2] = 1.0 - d; b[5] = 1.0;
			break;
		case WEST:
			b[0] = 0.0; b[3] = d;
			break;
		case EAST:
			b[0] = 1.0 - d; b[3] = 1.0;
			break;
		// UNKNOWN has no side, so nothing is drawn.
		default:
			return;
		}
		renderer.func_83020_a( b[0], b[1], b[2], b[3], b[4], b[5] );
		renderer.func_78570_q( block, x, y, z );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		renderer.field_78661_f = true;
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, AppEngTextureRegistry.Blocks.MECableColors[0].get(), false, 0.2 );
		// The plate is drawn with the same texture as the cable body. The override is cleared
		// straight after so it does not carry into later draws.
		AppEng.AppEngRenderer.setOverrideBlockTexture( block, AppEngTextureRegistry.Blocks.MECableColors[0].get() );
		renderBus( orientation, world, x, y, z, block, renderer );
		AppEng.AppEngRenderer.setOverrideBlockTexture( block, null );
		renderer.field_78661_f = false;
		// getColor here is -1, so the superclass draws no coloured cable and only resets the
		// render bounds to the full block.
		return super.renderWorldBlock( world, x, y, z, block, modelId, renderer );
	}

	public void cycleOrientation()
	{
		// Steps to the next of the six ordinals and wraps after EAST, e.g. EAST (5) becomes DOWN
		// (0).
		int o = 1 + orientation.ordinal();
		if ( o >= 6 )
			o = 0;
		orientation = ForgeDirection.getOrientation( o );
	}

	@Override
	public void setOrientationBySide(EntityPlayer player, int side, float hitx, float hity, float hitz)
	{
		// The bus faces away from the given side, e.g. side 1 (UP) gives DOWN.
		orientation = ForgeDirection.getOrientation( side ).getOpposite();
	}

	protected TileEntity getFacedTile()
	{
		return field_70331_k.func_72796_p( field_70329_l + orientation.offsetX, field_70330_m + orientation.offsetY, field_70327_n + orientation.offsetZ );
	}

	@Override
	public void configureTilePacket(DataOutputStream data) throws IOException
	{
		super.configureTilePacket( data );
		data.writeByte( getAERotationFromDirection( orientation ) );
	}

	@Override
	public void handleTilePacket(DataInputStream stream) throws IOException
	{
		super.handleTilePacket( stream );
		orientation = getDirectionFromAERotation( stream.readByte() );
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		// Tags saved without the key leave the current facing in place.
		if ( tag.func_74764_b( "orientation" ) )
			orientation = getDirectionFromAERotation( tag.func_74771_c( "orientation" ) );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		tag.func_74774_a( "orientation", getAERotationFromDirection( orientation ) );
	}

}
