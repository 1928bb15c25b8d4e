package appeng.util;

import appeng.api.IAEItemStack;

import net.minecraft.item.ItemStack;

/**
 * An item type with long stored and requestable counts and a craftable flag.
 */
public class AEItemStack implements IAEItemStack
{

	private final ItemStack def;
	private ItemStack shared;

	private long stackSize;
	private long countRequestable;
	private boolean isCraftable;

	private AEItemStack(ItemStack is)
	{
		// The template keeps size 1. The count lives in stackSize as a long, so it can exceed an
		// int.
		def = is.func_77946_l();
		def.field_77994_a = 1;
		stackSize = is.field_77994_a;
	}

	private AEItemStack(AEItemStack is)
	{
		// The template is shared with the copy. This class never changes it after construction.
		def = is.def;
		stackSize = is.stackSize;
		countRequestable = is.countRequestable;
		isCraftable = is.isCraftable;
	}

	public static AEItemStack create(ItemStack is)
	{
		// A null stack gives null, not an empty entry.
		if ( is == null )
			return null;
		return new AEItemStack( is );
	}

	private static int clamp(long size)
	{
		// Counts outside int range are capped: 3,000,000,000 stored yields a stack of
		// 2,147,483,647.
		if ( size > Integer.MAX_VALUE )
			return Integer.MAX_VALUE;
		if ( size < Integer.MIN_VALUE )
			return Integer.MIN_VALUE;
		return (int) size;
	}

	/**
	 * A stack kept by this entry, its size set from the stored count on every call; callers may
	 * change its size.
	 */
	public ItemStack getSharedItemStack()
	{
		if ( shared == null )
			shared = def.func_77946_l();
		// The size is reset on every call, so a caller's change lasts only until the next call.
		shared.field_77994_a = clamp( stackSize );
		return shared;
	}

	@Override
	public ItemStack getItemStack()
	{
		// A fresh copy on each call. Changing it leaves this entry untouched.
		ItemStack is = def.func_77946_l();
		is.field_77994_a = clamp( stackSize );
		return is;
	}

	@Override
	public long getStackSize()
	{
		return stackSize;
	}

	@Override
	public void setStackSize(long size)
	{
		stackSize = size;
	}

	@Override
	public void incStackSize(long i)
	{
		stackSize += i;
	}

	@Override
	public long getCountRequestable()
	{
		return countRequestable;
	}

	@Override
	public void setCountRequestable(long count)
	{
		countRequestable = count;
	}

	@Override
	public void incCountRequestable(long i)
	{
		countRequestable += i;
	}

	@Override
	public boolean isCraftable()
	{
		return isCraftable;
	}

	@Override
	public void setCraftable(boolean craftable)
	{
		isCraftable = craftable;
	}

	@Override
	public IAEItemStack copy()
	{
		// The copy starts without a shared stack of its own.
		return new AEItemStack( this );
	}

	@Override
	public int hashCode()
	{
		// Only id and damage feed the hash: id 5, damage 3 gives (5 << 16) ^ 3 = 327683. Stacks
		// differing only in NBT share a hash.
		return (def.field_77993_c << 16) ^ def.func_77960_j();
	}

	/**
	 * Same item (id, damage, NBT or special comparison) as another IAEItemStack or a plain
	 * ItemStack, whatever the counts.
	 */
	@Override
	public boolean equals(Object o)
	{
		// Stored counts, requestable counts and the craftable flag are not compared.
		if ( o instanceof AEItemStack )
			return Platform.isSameItem( def, ((AEItemStack) o).def );
		if ( o instanceof IAEItemStack )
			return Platform.isSameItem( def, ((IAEItemStack) o).getItemStack() );
		if ( o instanceof ItemStack )
			return Platform.isSameItem( def, (ItemStack) o );
		return false;
	}

}
