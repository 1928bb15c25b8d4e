package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTextureRegistry;
import appeng.common.network.IAppEngNetworkTile;
import appeng.interfaces.InvOperation;
import appeng.me.basetiles.TileCableBase;
import appeng.util.AEItemStack;
import appeng.util.ItemList;
import appeng.util.Platform;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;

/**
 * ME level emitter: watches how many of the configured item the grid stores and emits a
 * redstone signal while that amount is at or above the limit.
 */
public class TileLevelEmitter extends TileCableBase implements IGridTileEntity, IGridMachine, IAppEngNetworkTile
{

	public ForgeDirection orientation = ForgeDirection.NORTH;

	/**
	 * Slot 0: the item watched.
	 */
	public AppEngInternalInventory config = new AppEngInternalInventory( this, 1 );

	public long limit = 0;
	public long count = 0;
	public boolean emitting = false;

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
	public float getPowerDrainPerTick()
	{
		return 1.0f;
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

	@Override
	public boolean outputsRedstoneUpdates()
	{
		return true;
	}

	@Override
	public boolean canConnectRedstone(int side)
	{
		return true;
	}

	@Override
	public int isProvidingWeakPower(int side)
	{
		return emitting ? 15 : 0;
	}

	@Override
	public int isProvidingStrongPower(int side)
	{
		return emitting ? 15 : 0;
	}

	private void setEmitting(boolean e)
	{
		if ( emitting != e )
		{
			emitting = e;
			notifyNeightbors();
			markForUpdate();
		}
	}

	private void updateState(IAEItemStack found)
	{
		ItemStack what = config.func_70301_a( 0 );
		count = found == null ? 0 : found.getStackSize();
		setEmitting( what != null && getGrid() != null && isPowered() && count >= limit );
	}

	/**
	 * Reads the count again from the grid (after a setting changed).
	 */
	private void recheck()
	{
		if ( Platform.isClient() )
			return;

		ItemStack what = config.func_70301_a( 0 );
		IGridInterface gi = getGrid();
		if ( what == null || gi == null || !isPowered() )
		{
			updateState( null );
			return;
		}

		IMEInventory inv = gi.getCellArray();
		IAEItemStack ais = AEItemStack.create( what );
		ais.setStackSize( inv == null ? 0 : inv.countOfItemType( ais ) );
		updateState( ais );
	}

	@Override
	public void onNetworkInventoryChange(ItemList items)
	{
		ItemStack what = config.func_70301_a( 0 );
		updateState( what == null ? null : items.findItem( AEItemStack.create( what ) ) );
	}

	@Override
	public void setGrid(IGridInterface gi)
	{
		super.setGrid( gi );
		recheck();
	}

	@Override
	public void setPowerStatus(boolean p)
	{
		super.setPowerStatus( p );
		recheck();
	}

	@Override
	public void InvChanged(IInternalInventory inv, int slot, InvOperation op)
	{
		recheck();
	}

	/**
	 * ACTION_SET_LIMIT carries the new limit as one long.
	 */
	@Override
	public void actionHandler(EntityPlayerMP pl, int action, DataInputStream data)
	{
		try
		{
			if ( action == ACTION_SET_LIMIT )
			{
				limit = data.readLong();
				if ( limit < 0 )
					limit = 0;
				recheck();
				markForUpdate();
			}
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			super.configureTilePacket( data );
			data.writeByte( getAERotationFromDirection( orientation ) );
			data.writeLong( limit );
			data.writeLong( count );
			data.writeBoolean( emitting );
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
			limit = stream.readLong();
			count = stream.readLong();
			boolean e = stream.readBoolean();
			if ( e != emitting )
			{
				emitting = e;
				notifyNeightbors();
			}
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
		limit = tag.func_74763_f( "limit" );
		emitting = tag.func_74767_n( "emitting" );
		config.readFromNBT( tag.func_74775_l( "config" ) );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		tag.func_74774_a( "orientation", getAERotationFromDirection( orientation ) );
		tag.func_74772_a( "limit", limit );
		tag.func_74757_a( "emitting", emitting );
		NBTTagCompound c = new NBTTagCompound();
		config.writeToNBT( c );
		tag.func_74766_a( "config", c );
	}

}
