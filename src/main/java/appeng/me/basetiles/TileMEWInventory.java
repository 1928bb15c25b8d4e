/*
 * Base for network tiles with a fixed array of item slots, exposed through IInventory. The array
 * length is fixed in the constructor. The size field can only be lowered, and it limits the slot
 * count reported and the slots saved and loaded. Putting an item into a slot or taking one out
 * calls func_72845_h at the tile's coordinates. updateViewingParty refreshes containers open on
 * this tile, on the server only. The orientation is saved next to the slots under the key "r".
 */
package appeng.me.basetiles;

import appeng.gui.AppEngContainer;
import appeng.util.Platform;

import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraftforge.common.ForgeDirection;

public abstract class TileMEWInventory extends TileME implements IInventory
{

	private int size;
	public ForgeDirection orientation;

	protected void setInventorySize(int newSize)
	{
		// Only a size smaller than the array takes effect, so size never exceeds inv.length. An
		// equal or larger value is ignored.
		if ( inv.length > newSize )
			size = newSize;
	}

	protected ItemStack[] inv;

	public TileMEWInventory(int invSize)
	{
		size = invSize;
		inv = new ItemStack[invSize];
		orientation = ForgeDirection.NORTH;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return inv[slot];
	}

	@Override
	public ItemStack func_70298_a(int slot, int amt)
	{
		if ( inv[slot] != null )
		{
			ItemStack stack = func_70301_a( slot );
			ItemStack split = null;

			// If amt covers the whole stack, that stack object is returned and the slot is
			// emptied. Otherwise the result comes from stack.func_77979_a( amt ), and the slot
			// keeps its stack.
			if ( stack.field_77994_a <= amt )
			{
				split = stack;
				inv[slot] = null;
			}
			else
			{
				split = stack.func_77979_a( amt );
			}

			field_70331_k.func_72845_h( field_70329_l, field_70330_m, field_70327_n ); // update!

			return split;
		}

		return null;
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack itemstack)
	{
		inv[slot] = itemstack;
		field_70331_k.func_72845_h( field_70329_l, field_70330_m, field_70327_n ); // update!
	}

	void updateViewingParty()
	{
		if ( Platform.isServer() )
		{
			// Players are found in a box reaching 5 blocks past each face of the tile's block.
			// Only a player whose open container is an AppEngContainer for this tile gets
			// updateClient.
			float range = 5.0f;

			List players = field_70331_k.func_72872_a( EntityPlayer.class, AxisAlignedBB.func_72332_a().func_72299_a(
					field_70329_l - range, field_70330_m - range, field_70327_n - range, field_70329_l + 1 + range,
					field_70330_m + 1 + range, field_70327_n + 1 + range ) );
			Iterator it = players.iterator();
			while (it.hasNext())
			{
				EntityPlayer ep = (EntityPlayer) it.next();
				if ( ep.field_71070_bA instanceof AppEngContainer )
				{
					AppEngContainer aec = (AppEngContainer) ep.field_71070_bA;
					if ( aec.getTile() == this )
						aec.updateClient();
				}
			}
		}
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public void func_70295_k_()
	{

	}

	@Override
	public void func_70305_f()
	{

	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		tag.func_74768_a( "r", getAERotationFromDirection( orientation ) );

		// Each slot below size is written under "#0", "#1" and so on. An empty slot is still
		// written, as an empty compound.
		for (int x = 0; x < size; x++)
		{
			NBTTagCompound c = new NBTTagCompound();
			if ( inv[x] != null )
				inv[x].func_77955_b( c );

			tag.func_74766_a( "#" + x, c );
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		if ( tag.func_74764_b( "r" ) )
			orientation = getDirectionFromAERotation( (byte) tag.func_74762_e( "r" ) );

		// Only indices below size are read. Each "#x" compound found is passed to
		// ItemStack.func_77949_a, and the result goes into slot x.
		for (int x = 0; x < size; x++)
		{
			NBTTagCompound c = tag.func_74775_l( "#" + x );
			if ( c != null )
				inv[x] = ItemStack.func_77949_a( c );
		}
	}

	@Override
	public int func_70302_i_()
	{
		return size;
	}

}
