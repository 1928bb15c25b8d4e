/*
 * Keeps one merged record per item type in insertion order; the records map each stack to itself
 * and finds them by the stacks' own equality. Every add method goes through getOrCreate, which
 * finds or makes a zeroed record, and then raises the stored count, the requestable count or the
 * craftable flag on that record.
 */
package appeng.util;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A list of item types; adding an item of a type already listed merges into that entry.
 */
public class ItemList implements IItemList
{

	/**
	 * Each record is both key and value, so a lookup with any equal stack returns the stored
	 * record.
	 */
	private final LinkedHashMap<IAEItemStack, IAEItemStack> records = new LinkedHashMap<IAEItemStack, IAEItemStack>();

	private IAEItemStack getOrCreate(IAEItemStack option)
	{
		IAEItemStack st = records.get( option );
		if ( st == null )
		{
			// The record is made from option.copy() with its counts zeroed, so the first stack is
			// counted once, by the caller's increment: adding a stack of 5 makes a record of 0,
			// which incStackSize(5) then raises to 5.
			st = option.copy();
			st.setStackSize( 0 );
			st.setCountRequestable( 0 );
			st.setCraftable( false );
			records.put( st, st );
		}
		return st;
	}

	@Override
	public void addStorage(IAEItemStack option)
	{
		if ( option == null )
			return;
		getOrCreate( option ).incStackSize( option.getStackSize() );
	}

	@Override
	public void addCrafting(IAEItemStack option)
	{
		if ( option == null )
			return;
		getOrCreate( option ).setCraftable( true );
	}

	@Override
	public void addRequestable(IAEItemStack option)
	{
		if ( option == null )
			return;
		IAEItemStack st = getOrCreate( option );
		st.incCountRequestable( option.getCountRequestable() );
		// Craftable is only ever switched on here; a later non-craftable stack does not clear it.
		if ( option.isCraftable() )
			st.setCraftable( true );
	}

	@Override
	public void add(IAEItemStack option)
	{
		if ( option == null )
			return;
		IAEItemStack st = getOrCreate( option );
		st.incStackSize( option.getStackSize() );
		st.incCountRequestable( option.getCountRequestable() );
		if ( option.isCraftable() )
			st.setCraftable( true );
	}

	/**
	 * The entries as ItemStacks, sized by their stored counts.
	 */
	@Override
	public List getItems()
	{
		List out = new ArrayList();
		for (IAEItemStack is : records.values())
			out.add( is.getItemStack() );
		return out;
	}

	@Override
	public IAEItemStack findItem(IAEItemStack option)
	{
		if ( option == null )
			return null;
		return records.get( option );
	}

	@Override
	public int size()
	{
		return records.size();
	}

	@Override
	public Iterator<IAEItemStack> iterator()
	{
		return records.values().iterator();
	}

}
