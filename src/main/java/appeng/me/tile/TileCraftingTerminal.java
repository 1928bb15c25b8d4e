/*
 * Adds a nine-slot crafting matrix to the terminal, saves it in a nested compound under
 * "craftMatrix" next to the terminal's own data, and moves its stacks into the drop list when
 * drops are gathered.
 */
package appeng.me.tile;

import appeng.common.AppEngInternalInventory;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * A terminal with a 3x3 crafting grid that stays in the block.
 */
public class TileCraftingTerminal extends TileTerminal
{

	public AppEngInternalInventory craftMatrix = new AppEngInternalInventory( this, 9 );

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		craftMatrix.readFromNBT( tag.func_74775_l( "craftMatrix" ) );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		NBTTagCompound c = new NBTTagCompound();
		craftMatrix.writeToNBT( c );
		tag.func_74766_a( "craftMatrix", c );
	}

	@Override
	public boolean getDrops(World w, int x, int y, int z, List drops)
	{
		// Every matrix slot is visited; each non-null stack is added to drops and its slot set to
		// null, so the stack ends up only in the list.
		for (int i = 0; i < craftMatrix.func_70302_i_(); i++)
		{
			ItemStack is = craftMatrix.func_70301_a( i );
			if ( is != null )
			{
				drops.add( is );
				craftMatrix.func_70299_a( i, null );
			}
		}
		// Only the matrix stacks are added here; super.getDrops is not called.
		return false;
	}

}
