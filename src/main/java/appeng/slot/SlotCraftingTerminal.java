/*
 * Crafting result slot for a networked terminal. doClick chooses how many crafts a click allows
 * and where the output goes, then calls craftItem once per craft. On the server craftItem rebuilds
 * a 3x3 grid from the matrix and matches a recipe. It then pulls a refill for each ingredient from
 * the grid's cell array and lets the parent slot handle the take. Finally it puts refills into
 * emptied positions, returns the rest to the network or drops them.
 */
package appeng.slot;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.gui.ContainerNull;
import appeng.me.MEInventoryUtil;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;
import appeng.util.inv.AdaptorPlayerHand;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;

public class SlotCraftingTerminal extends AppEngCraftingSlot implements ISlotPlayerSide
{
	
	/*
	 * Grid we are part of...
	 */
	IGridTileEntity gridEntity;
	
	private final IInventory craftMatrix;
	
	public SlotCraftingTerminal(TileEntity te, EntityPlayer player, IInventory craftMatrix, IInventory resultInventory, int s, int x, int y)
	{
		super( player, craftMatrix, resultInventory, s, x, y );
		
		this.craftMatrix = craftMatrix;
		gridEntity = (IGridTileEntity) te;
	}
	
	/**
	 * Left empty so the inherited take handling does nothing here; craftItem calls the parent
	 * version itself.
	 */
	@Override
	public void func_82870_a(EntityPlayer p, ItemStack is)
	{
		// handled elsewhere...
	}
	
	/**
	 * Returns the crafted stack, or null when the slot's stack differs from request or, on the
	 * server, no recipe matches; with a null inv no refills are extracted.
	 */
	ItemStack craftItem(EntityPlayer p, ItemStack request, IMEInventory inv)
	{
		ItemStack is = func_75211_c();
		
		MEInventoryUtil util = new MEInventoryUtil( inv );
		
		if ( is != null && Platform.isSameItem( request, is ) )
		{
			// Holds, per matrix position, the refill taken from the network; skipped positions
			// stay null.
			ItemStack set[] = new ItemStack[craftMatrix.func_70302_i_()];
			List drops = new ArrayList();
			
			if ( Platform.isServer() && gridEntity != null )
			{
				// Recipe matching and refill tracking use this copy of matrix positions 0 to 8,
				// leaving craftMatrix untouched.
				InventoryCrafting ic = new InventoryCrafting( new ContainerNull(), 3, 3 );
				for (int x = 0; x < 9; x++)
					ic.func_70299_a( x, craftMatrix.func_70301_a( x ) );
				
				IRecipe r = Platform.findMatchingRecipe( ic, p.field_70170_p );
				if ( r == null )
				{
					// automatic fail, not a valid recipe!
					return null;
				}
				is = r.func_77572_b( ic );
				
				IGridInterface gi = gridEntity.getGrid();
				if ( gi != null && r != null && inv != null && util != null )
					for (int x = 0; x < craftMatrix.func_70302_i_(); x++)
					{
						// Each occupied position costs one unit through usePowerForAddition; when
						// that grants 0 the position gets no refill.
						if ( craftMatrix.func_70301_a( x ) != null && gi.usePowerForAddition( 1, 1 ) > 0 )
						{
							set[x] = util.extractItemsByRecipe( p.field_70170_p, r, is, ic, craftMatrix.func_70301_a( x ), x );
							ic.func_70299_a( x, set[x] );
						}
					}
			}
			
			// Refilling runs after this call: positions that are null afterwards receive their
			// entry from set.
			super.func_82870_a( p, is );
			
			if ( Platform.isServer() && gridEntity != null )
			{
				IGridInterface gi = gridEntity.getGrid();
				
				if ( gi != null )
				{
					for (int x = 0; x < craftMatrix.func_70302_i_(); x++)
						if ( craftMatrix.func_70301_a( x ) == null )
						{
							craftMatrix.func_70299_a( x, set[x] );
						}
						else
						{
							// A refill whose position is still occupied goes back to the network,
							// and whatever doesn't fit is dropped at the player.
							ItemStack fail = Platform.addItems( inv, set[x] );
							if ( fail != null )
								drops.add( fail );
						}
				}
			}
			
			p.field_71070_bA.func_75130_a( craftMatrix );
			
			if ( drops.size() > 0 )
				Platform.spawnDrops( p.field_70170_p, (int) p.field_70165_t, (int) p.field_70163_u, (int) p.field_70161_v, drops );
			
			return is;
		}
		
		return null;
	}
	
	/**
	 * Clients return at once. Shift sends output to the player's inventory and mouseClick > 0 to
	 * the held stack, both repeating up to floor(func_77976_d / per-craft count) times, e.g. 64 /
	 * 4 = 16; a plain click crafts once into the held stack.
	 */
	public void doClick(int mouseClick, int shift, EntityPlayer who)
	{
		if ( func_75211_c() == null )
			return;
		
		if ( Platform.isClient() )
			return;
		
		int howManyPerCraft = func_75211_c().field_77994_a;
		int maxTimesToCraft = 0;
		
		InventoryAdaptor ia = null;
		
		if ( shift > 0 )
		{
			ia = InventoryAdaptor.getAdaptor( who, null );
			maxTimesToCraft = (int) Math.floor( (double) func_75211_c().func_77976_d() / howManyPerCraft );
		}
		else if ( mouseClick > 0 )
		{
			ia = new AdaptorPlayerHand( who );
			maxTimesToCraft = (int) Math.floor( (double) func_75211_c().func_77976_d() / howManyPerCraft );
		}
		else
		{
			ia = new AdaptorPlayerHand( who );
			maxTimesToCraft = 1;
		}
		
		if ( ia == null )
			return;
		
		// This copy of the current result is the request and fit check for every iteration.
		ItemStack rs = Platform.cloneItemStack( func_75211_c() );
		if ( rs == null )
			return;
		
		IMEInventory inv = null;
		if ( gridEntity.getGrid() != null )
		{
			inv = gridEntity.getGrid().getCellArray();
		}
		
		for (int x = 0; x < maxTimesToCraft; x++)
		{
			// A craft runs only when the whole result fits; a failed check skips that iteration
			// without ending the loop.
			if ( ia.simulateAdd( rs ) == null )
			{
				
				ItemStack extra = ia.addItems( craftItem( who, rs, inv ) );
				// Any leftover is dropped at the player and stops further crafting.
				if ( extra != null )
				{
					List drops = new ArrayList();
					drops.add( extra );
					Platform.spawnDrops( who.field_70170_p, (int) who.field_70165_t, (int) who.field_70163_u, (int) who.field_70161_v, drops );
					return;
				}
				
			}
		}
	}
	
}
