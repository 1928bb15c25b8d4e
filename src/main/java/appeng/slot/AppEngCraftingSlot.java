/*
 * A result slot that also reaches into a separate crafting grid: on take, the grid is walked in
 * index order, one item comes off each occupied slot, and leftovers that cannot go back are
 * spawned in one batch at the end.
 */
package appeng.slot;

import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Crafting result slot: taking the result uses up one item of every crafting grid slot; a
 * container item (e.g. the cutting knife) stays in its grid slot.
 */
public class AppEngCraftingSlot extends AppEngSlot
{

	private final IInventory craftMatrix;
	private final EntityPlayer thePlayer;

	public AppEngCraftingSlot(EntityPlayer player, IInventory craftMatrix, IInventory resultInventory, int slotIndex, int x, int y)
	{
		super( resultInventory, slotIndex, x, y );
		thePlayer = player;
		this.craftMatrix = craftMatrix;
	}

	@Override
	public boolean func_75214_a(ItemStack is)
	{
		return false;
	}

	@Override
	public void func_82870_a(EntityPlayer player, ItemStack is)
	{
		List drops = new ArrayList();

		for (int x = 0; x < craftMatrix.func_70302_i_(); x++)
		{
			ItemStack in = craftMatrix.func_70301_a( x );
			if ( in == null )
				continue;

			craftMatrix.func_70298_a( x, 1 );

			Item it = in.func_77973_b();
			if ( it != null && it.hasContainerItem() )
			{
				ItemStack left = it.getContainerItemStack( in );
				// For example, a knife at damage 50 comes back at 51, over its limit of 50, so it
				// is null and nothing stays.
				if ( left == null )
					continue;

				// The container item returns to the grid only if that slot has emptied; otherwise
				// it is queued to drop at the player.
				if ( craftMatrix.func_70301_a( x ) == null )
					craftMatrix.func_70299_a( x, left );
				else
					drops.add( left );
			}
		}

		func_75218_e();

		// Without a player from either source, queued leftovers are not spawned.
		EntityPlayer p = player == null ? thePlayer : player;
		if ( drops.size() > 0 && p != null )
			Platform.spawnDrops( p.field_70170_p, (int) p.field_70165_t, (int) p.field_70163_u, (int) p.field_70161_v, drops );
	}

}
