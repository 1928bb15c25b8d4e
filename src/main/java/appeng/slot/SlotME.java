/*
 * Virtual slot over a networked ME inventory that holds no item itself. On the client func_75211_c
 * reads entry typeOffset of the network's available-item list and caches a returned copy and a
 * display copy. On the server it reports only the stack given to attuneSlot. func_75209_a extracts
 * from the cell and addToInv inserts into it, both capped by usePowerForAddition, while the
 * inherited store and change hooks do nothing.
 */
package appeng.slot;

import appeng.api.IAEItemStack;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.me.NetworkedIMEI;
import appeng.util.AEItemStack;
import appeng.util.Platform;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class SlotME extends AppEngSlot
{
	
	private final NetworkedIMEI cp;
	private int typeOffset;
	private final int realOffset;
	
	/**
	 * Reported on the server by func_75211_c; set by attuneSlot, cleared by resetSlot.
	 */
	ItemStack AttunedSlot; // attuned slot...
	/**
	 * cmpClone is returned to callers and kept while the item stays the same; dspClone tracks the
	 * entry's size and is returned by getDisplayStack.
	 */
	ItemStack cmpClone;
	ItemStack dspClone;
	
	public void setScroll(int rows, int perRow) {
		// Skips whole scrolled rows, e.g. realOffset 3 with 2 rows of 9 reads entry 21.
		typeOffset = realOffset + rows * perRow;
	}
	
	public void resetSlot()
	{
		AttunedSlot = null;
	}
	
	public boolean attuneSlot(ItemStack i)
	{
		AttunedSlot = i;
		return true;
	}
	
	public SlotME(NetworkedIMEI inv, int _TypeOffset, int x, int y) {
		super( null, 0, x, y );
		cp = inv;
		realOffset = _TypeOffset;
		typeOffset = _TypeOffset;
	}
	
	/**
	 * Only a shrink of the same field_77993_c reaches func_75210_a, which does nothing here.
	 */
	public void func_75220_a(ItemStack current, ItemStack original)
	{
		if ( current != null && original != null )
		{
			if ( current.field_77993_c == original.field_77993_c )
			{
				int diff = original.field_77994_a - current.field_77994_a;
				if ( diff > 0 )
				{
					func_75210_a( current, diff );
				}
			}
		}
	}
	
	@Override
	protected void func_75210_a(ItemStack stack, int amount)
	{
		
	}
	
	@Override
	protected void func_75208_c(ItemStack stack)
	{
		
	}
	
	@Override
	public void func_82870_a(EntityPlayer player, ItemStack stack)
	{
		this.func_75218_e();
	}
	
	@Override
	public boolean func_75214_a(ItemStack i)
	{
		return true;
	}
	
	/**
	 * Returns what could not be stored, or null when all went in; with no cell the whole stack
	 * comes back. Negative sizes are reset to 1 first.
	 */
	public ItemStack addToInv(ItemStack stack)
	{
		IMEInventoryHandler ime = cp.provideCell();
		if ( stack == null )
			return null;
		if ( stack.field_77994_a < 0 )
			stack.field_77994_a = 1;
		if ( ime == null )
			return stack;
		
		IAEItemStack o = null;
		if ( AppEngConfiguration.requirePower )
		{
			// Only the granted count is offered: 64 asked with 40 granted leaves 24 in o, and any
			// of the 40 the cell rejects is added back.
			int ItemsToAdd = cp.usePowerForAddition( stack.field_77994_a, 1 );
			
			if ( ItemsToAdd <= 0 )
				return stack;
			
			IAEItemStack toAdd = AEItemStack.create( stack );
			o = AEItemStack.create( stack );
			
			toAdd.setStackSize( ItemsToAdd );
			o.setStackSize( stack.field_77994_a - ItemsToAdd );
			
			toAdd = ime.addItems( toAdd );
			
			if ( toAdd != null )
				o.incStackSize( toAdd.getStackSize() );
			if ( o.getStackSize() == 0 )
				o = null;
		}
		else
		{
			o = ime.addItems( AEItemStack.create( stack ) );
		}
		
		if ( o == null )
			return null;
		return o.getItemStack();
	}
	
	@Override
	public ItemStack func_75211_c()
	{
		if ( Platform.isServer() )
		{
			if ( AttunedSlot != null )
				return AttunedSlot;
			
			return null;
		}
		
		if ( isDisplay )
		{
			isDisplay = false;
			return getDisplayStack();
		}
		
		IAEItemStack is = null;
		List sr = cp.getAvailableItems();
		
		if ( sr != null && sr.size() > typeOffset )
			is = (IAEItemStack) sr.get( typeOffset );
		
		if ( is != null )
		{
			ItemStack ol = Platform.getSharedItemStack( is );
			
			// An entry with nothing stored but a requestable count shows it as a negative size,
			// e.g. 5 requestable gives -5.
			if ( is.getCountRequestable() > 0 && ol.field_77994_a == 0 )
				ol.field_77994_a = (int) Math.max( -is.getCountRequestable(), Integer.MIN_VALUE );
			
			// make a new item, if needed.
			if ( Platform.isSameItem( cmpClone, ol ) )
			{
				// For the same item only the display size is refreshed and the cached cmpClone is
				// returned.
				dspClone.field_77994_a = ol.field_77994_a;
				return cmpClone;
			}
			
			dspClone = ol.func_77946_l();
			cmpClone = Platform.cloneItemStack( ol );
			if ( isDisplay )
			{
				isDisplay = false;
				return getDisplayStack();
			}
			
			return cmpClone;
		}
		
		dspClone = null;
		cmpClone = null;
		
		return null;
	}
	
	@Override
	public ItemStack getDisplayStack()
	{
		// Called first so dspClone reflects the current list entry.
		func_75211_c();
		return dspClone;
	}
	
	@Override
	public void func_75215_d(ItemStack stack)
	{
		// nope
	}
	
	@Override
	public void func_75218_e()
	{
		// nope
	}
	
	@Override
	public int func_75219_a()
	{
		return 4096 * 16;
	}
	
	@Override
	public ItemStack func_75209_a(int amount) // actually pull out items...
	{
		IMEInventory ime = cp.provideCell();
		if ( ime == null )
			return null;
		
		ItemStack is = func_75211_c();
		if ( is == null )
			return null;
		
		IAEItemStack i = AEItemStack.create( is );
		
		// Extraction is capped at the count usePowerForAddition grants; zero extracts nothing.
		i.setStackSize( cp.usePowerForAddition( amount, 1 ) );
		
		if ( i.getStackSize() > 0 )
		{
			IAEItemStack rv = ime.extractItems( i );
			if ( rv != null )
				return rv.getItemStack();
		}
		
		return null;
	}
	
	@Override
	public boolean func_75217_a(IInventory inv, int slot)
	{
		return false;
	}
	
	@Override
	public boolean func_82869_a(EntityPlayer player)
	{
		IMEInventory ime = cp.provideCell();
		if ( ime == null )
			return false;
		
		return true;
	}
	
}
