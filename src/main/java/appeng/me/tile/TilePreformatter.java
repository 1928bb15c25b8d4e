/*
 * Holds one cell in cellinv, 63 type slots and a matching mode for preformatting that cell. The
 * mode is exposed through IConfigureableTile under the single key MatchingMode, with the enum
 * constant name as its value. setConfiguration ignores other keys and names that are not
 * constants. The block does not tick. NBT stores the cell, the type slots and the mode name.
 * Loading the mode goes through setConfiguration, so an unusable stored value leaves the current
 * mode in place.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEngInternalInventory;
import appeng.common.IInventoryNotifyable;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngTile;
import appeng.me.MEIInventoryWrapper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * Cell preformatter: restricts the basic cell in its cell slot to the item types set in its
 * type slots, names it, and sets fuzzy or precise matching (the work itself is done by packet 4).
 */
public class TilePreformatter extends AppEngTile implements IConfigureableTile
{

	public static enum MatchingMode
	{
		Precise, Fuzzy
	}

	/**
	 * The type slots, readable as an ME inventory (getIMEI) for the cell's preformatted list.
	 */
	public static class TypeInventory extends AppEngInternalInventory
	{

		public TypeInventory(IInventoryNotifyable owner, int size)
		{
			super( owner, size );
		}

		public IMEInventory getIMEI()
		{
			// A new wrapper is built on every call, over the live type slots with null as its
			// second argument.
			return new MEIInventoryWrapper( this, null );
		}

	}

	public AppEngInternalInventory cellinv = new AppEngInternalInventory( this, 1 );
	/**
	 * 63 type slots.
	 */
	public TypeInventory types = new TypeInventory( this, 63 );
	public MatchingMode mMode = MatchingMode.Precise;

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		AppEngMultiBlock block = (AppEngMultiBlock) func_70311_o();
		return block.getSubBlock( func_70322_n() ).getBlockTextureFromSide( side.ordinal() );
	}

	@Override
	public boolean requiresTickingUpdates()
	{
		return false;
	}

	@Override
	public List<String> getConfigurations()
	{
		List<String> l = new ArrayList<String>();
		l.add( "MatchingMode" );
		return l;
	}

	@Override
	public String getConfiguration(String key)
	{
		// Gives the constant name, for example "Precise"; any other key gives null.
		if ( "MatchingMode".equals( key ) )
			return mMode.name();
		return null;
	}

	@Override
	public void setConfiguration(String key, String value)
	{
		if ( "MatchingMode".equals( key ) )
		{
			try
			{
				// valueOf matches names exactly: "fuzzy" throws, is ignored, and the mode stays as
				// it was.
				mMode = MatchingMode.valueOf( value );
			}
			catch (IllegalArgumentException e)
			{
			}
		}
	}

	@Override
	public boolean getDrops(World w, int x, int y, int z, List drops)
	{
		// Only the cell slot is dropped; the type slots are not added to the drops.
		ItemStack is = cellinv.func_70301_a( 0 );
		if ( is != null )
		{
			drops.add( is );
			cellinv.func_70299_a( 0, null );
		}
		return false;
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		cellinv.readFromNBT( tag.func_74775_l( "cell" ) );
		types.readFromNBT( tag.func_74775_l( "types" ) );
		// When there is no "mode" entry the current mode, Precise by default, is kept.
		if ( tag.func_74764_b( "mode" ) )
			setConfiguration( "MatchingMode", tag.func_74779_i( "mode" ) );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		NBTTagCompound c = new NBTTagCompound();
		cellinv.writeToNBT( c );
		tag.func_74766_a( "cell", c );
		NBTTagCompound t = new NBTTagCompound();
		types.writeToNBT( t );
		tag.func_74766_a( "types", t );
		tag.func_74778_a( "mode", mMode.name() );
	}

}
