package appeng.me.tile;

import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTextureRegistry;
import appeng.common.network.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;

/**
 * ME import bus: faces an inventory and moves its items into the grid's storage. Basic takes
 * anything; Fuzzy and Precision take only the items set in their filter (Fuzzy ignores damage
 * and NBT).
 */
public class TileInputCable extends TileCableBase implements IGridTileEntity, IGridMachine, ITileIOCable, IAppEngNetworkTile
{

	public static final int ITEMS_PER_OPERATION = 64;

	public ITileIOCable.Version ver = ITileIOCable.Version.Basic;
	public ForgeDirection orientation = ForgeDirection.NORTH;
	public AppEngInternalInventory config = new AppEngInternalInventory( this, 9 );

	private int delay = 0;

	@Override
	public int getColor()
	{
		return -1;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	@Override
	public ITileIOCable.Version getVersion()
	{
		return ver;
	}

	@Override
	public String getName()
	{
		return "AppEng.Gui.ImportBus";
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}

	/**
	 * Draws a cable-mounted device: the cable body and a plate on the side it faces.
	 */
	@SideOnly(Side.CLIENT)
	static void renderBus(ForgeDirection facing, IBlockAccess world, int x, int y, int z, Block block, RenderBlocks renderer)
	{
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
		AppEng.AppEngRenderer.setOverrideBlockTexture( block, AppEngTextureRegistry.Blocks.MECableColors[0].get() );
		TileInputCable.renderBus( orientation, world, x, y, z, block, renderer );
		AppEng.AppEngRenderer.setOverrideBlockTexture( block, null );
		renderer.field_78661_f = false;
		return super.renderWorldBlock( world, x, y, z, block, modelId, renderer );
	}

	public void cycleOrientation()
	{
		int o = 1 + orientation.ordinal();
		if ( o >= 6 )
			o = 0;
		orientation = ForgeDirection.getOrientation( o );
	}

	@Override
	public void setOrientationBySide(EntityPlayer player, int side, float hitx, float hity, float hitz)
	{
		orientation = ForgeDirection.getOrientation( side ).getOpposite();
	}

	private TileEntity getFacedTile()
	{
		return field_70331_k.func_72796_p( field_70329_l + orientation.offsetX, field_70330_m + orientation.offsetY, field_70327_n + orientation.offsetZ );
	}

	/**
	 * For Fuzzy: the first stack in the faced inventory with the same item id as the filter.
	 */
	static ItemStack fuzzyMatch(TileEntity te, ItemStack filter)
	{
		if ( te instanceof IInventory )
		{
			IInventory inv = (IInventory) te;
			for (int x = 0; x < inv.func_70302_i_(); x++)
			{
				ItemStack is = inv.func_70301_a( x );
				if ( is != null && is.field_77993_c == filter.field_77993_c )
					return is;
			}
			return null;
		}
		return filter;
	}

	/**
	 * Moves up to howMany items matching filter (any when null) from the faced inventory into the
	 * grid, paying one unit per item; returns how many moved.
	 */
	private int importItems(InventoryAdaptor ia, IGridInterface gi, IMEInventory net, ItemStack filter, int howMany)
	{
		ItemStack avail = ia.simulateRemove( howMany, filter );
		if ( avail == null || avail.field_77994_a <= 0 )
			return 0;

		ItemStack left = Platform.calculateItemAddition( net, avail );
		int fits = avail.field_77994_a - (left == null ? 0 : left.field_77994_a);
		if ( fits <= 0 )
			return 0;

		int paid = gi.usePowerForAddition( fits, 1 );
		if ( paid <= 0 )
			return 0;

		ItemStack taken = ia.removeItems( paid, avail );
		if ( taken == null )
			return 0;

		ItemStack back = Platform.addItems( net, taken );
		if ( back != null )
			ia.addItems( back );
		return taken.field_77994_a - (back == null ? 0 : back.field_77994_a);
	}

	@Override
	public void updateTileEntity()
	{
		if ( Platform.isClient() )
			return;

		if ( delay-- > 0 )
			return;
		delay = AppEngConfiguration.automationMinTickRate;

		IGridInterface gi = getGrid();
		if ( gi == null || !isPowered() )
			return;

		TileEntity te = getFacedTile();
		InventoryAdaptor ia = InventoryAdaptor.getAdaptor( te, orientation.getOpposite() );
		if ( ia == null )
			return;

		IMEInventory net = gi.getCellArray();
		if ( net == null )
			return;

		if ( ver == ITileIOCable.Version.Basic )
		{
			importItems( ia, gi, net, null, ITEMS_PER_OPERATION );
			return;
		}

		int budget = ITEMS_PER_OPERATION;
		for (int x = 0; x < config.func_70302_i_() && budget > 0; x++)
		{
			ItemStack f = config.func_70301_a( x );
			if ( f == null )
				continue;
			if ( ver == ITileIOCable.Version.Fuzzy )
				f = fuzzyMatch( te, f );
			if ( f != null )
				budget -= importItems( ia, gi, net, f, budget );
		}
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			super.configureTilePacket( data );
			data.writeByte( getAERotationFromDirection( orientation ) );
			data.writeByte( ver.ordinal() );
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try
		{
			super.handleTilePacket( stream );
			orientation = getDirectionFromAERotation( stream.readByte() );
			ver = ITileIOCable.Version.values()[stream.readByte()];
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		if ( tag.func_74764_b( "orientation" ) )
			orientation = getDirectionFromAERotation( tag.func_74771_c( "orientation" ) );
		if ( tag.func_74764_b( "ver" ) )
			ver = ITileIOCable.Version.values()[tag.func_74771_c( "ver" )];
		config.readFromNBT( tag.func_74775_l( "config" ) );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		tag.func_74774_a( "orientation", getAERotationFromDirection( orientation ) );
		tag.func_74774_a( "ver", (byte) ver.ordinal() );
		NBTTagCompound c = new NBTTagCompound();
		config.writeToNBT( c );
		tag.func_74766_a( "config", c );
	}

}
