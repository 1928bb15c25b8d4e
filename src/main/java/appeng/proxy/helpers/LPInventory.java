package appeng.proxy.helpers;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;

import java.util.List;

import net.minecraft.tileentity.TileEntity;

/**
 * What a Logistics Pipes request pipe can provide or craft. Nothing is stored here: entries are
 * requestable or craftable only, extraction places a request with the pipe (the items arrive
 * later through the pipes) and insertion is refused.
 */
public class LPInventory implements IMEInventory
{

	final List items;
	final TileEntity pipe;

	public LPInventory(List items, TileEntity te)
	{
		this.items = items;
		pipe = te;
	}

	@Override
	public IAEItemStack addItems(IAEItemStack input)
	{
		// Insertion is always refused: the whole input comes back.
		return input;
	}

	@Override
	public IAEItemStack extractItems(IAEItemStack request)
	{
		if ( request != null && request.getStackSize() > 0 && AppEng.LPProxy != null )
			AppEng.LPProxy.performRequest( pipe, request.getItemStack() );
		// Always null: requested items arrive later through the pipes, not as the return value.
		return null;
	}

	@Override
	public IItemList getAvailableItems(IItemList out)
	{
		// Entries must be IAEItemStack; each is added as a copy.
		for (Object o : items)
			out.add( ((IAEItemStack) o).copy() );
		return out;
	}

	@Override
	public long countOfItemType(IAEItemStack type)
	{
		// Nothing is held here, so count and space are always 0.
		return 0;
	}

	@Override
	public long getAvailableSpaceByItem(IAEItemStack type, long maxNeeded)
	{
		return 0;
	}

}
