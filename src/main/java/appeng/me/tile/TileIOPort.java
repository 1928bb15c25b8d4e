/*
 * Server-side automation tile that, while on a powered grid, works on the first input slot holding
 * a usable cell once per automationMinTickRate + 1 ticks. Items move between that cell's handler
 * and the grid's cell array, at most 256 per pass, and each item is paid for through
 * usePowerForAddition. A cell counts as done when a fill pass moves nothing or an empty pass
 * leaves it with no items. It then goes to the first free output slot. The mode is exposed as the
 * single "Mode" configuration and saved as "fill".
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.registries.AppEngCellRegistry;
import appeng.me.basetiles.TileMEWInventory;
import appeng.util.ItemList;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

/**
 * ME IO port: takes storage cells from its input slots (0-5), empties them into the grid (mode
 * Empty) or fills them from it (mode Fill), and puts each finished cell into a free output slot
 * (6-11).
 */
public class TileIOPort extends TileMEWInventory implements IGridTileEntity, IGridMachine, IConfigureableTile
{

	public static final int INPUTS = 6;
	public static final int ITEMS_PER_OPERATION = 256;

	/**
	 * true: grid to cells; false: cells to grid.
	 */
	public boolean fillCells = false;

	private int delay = 0;

	public TileIOPort()
	{
		// Twelve slots: 0 to 5 are inputs, 6 to 11 are outputs.
		super( INPUTS * 2 );
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		AppEngMultiBlock block = (AppEngMultiBlock) func_70311_o();
		return block.getSubBlock( func_70322_n() ).getBlockTextureFromSide( side.ordinal() );
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}

	@Override
	public String func_70303_b()
	{
		return "ME IO Port";
	}

	@Override
	public boolean func_94042_c()
	{
		return true;
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack is)
	{
		// Only input slots accept stacks, and only cells; output slots are written by
		// updateTileEntity itself.
		return slot < INPUTS && AppEngCellRegistry.isCell( is );
	}

	@Override
	public int func_70297_j_()
	{
		return 1;
	}

	@Override
	public List<String> getConfigurations()
	{
		List<String> l = new ArrayList<String>();
		l.add( "Mode" );
		return l;
	}

	@Override
	public String getConfiguration(String key)
	{
		if ( "Mode".equals( key ) )
			return fillCells ? "Fill" : "Empty";
		return null;
	}

	@Override
	public void setConfiguration(String key, String value)
	{
		// Any value other than "Fill", including null, selects Empty.
		if ( "Mode".equals( key ) )
			fillCells = "Fill".equals( value );
	}

	/**
	 * Moves items from one inventory to the other, paying one unit per item; returns how many
	 * moved.
	 */
	private int move(IGridInterface gi, IMEInventory from, IMEInventory to, int budget)
	{
		int moved = 0;
		for (IAEItemStack ais : from.getAvailableItems( new ItemList() ))
		{
			// Stops once the budget is spent; stacks of zero or less are skipped.
			if ( budget - moved <= 0 )
				break;
			if ( ais.getStackSize() <= 0 )
				continue;

			IAEItemStack req = ais.copy();
			// The request is clipped to the remaining budget, then to the space the destination
			// reports, then to the count power was paid for. Example: 500 available, a 256 budget,
			// 100 space and power for 80 give an extract request of 80.
			req.setStackSize( Math.min( ais.getStackSize(), budget - moved ) );

			long space = to.getAvailableSpaceByItem( req, req.getStackSize() );
			if ( space <= 0 )
				continue;
			req.setStackSize( Math.min( req.getStackSize(), space ) );

			int paid = gi.usePowerForAddition( (int) req.getStackSize(), 1 );
			if ( paid <= 0 )
				break;
			req.setStackSize( paid );

			IAEItemStack got = from.extractItems( req );
			if ( got == null )
				continue;

			long count = got.getStackSize();
			// Any part the destination refuses goes back to the source and is not counted as
			// moved.
			IAEItemStack left = to.addItems( got );
			if ( left != null && left.getStackSize() > 0 )
			{
				count -= left.getStackSize();
				from.addItems( left );
			}
			moved += count;
		}
		return moved;
	}

	@Override
	public void updateTileEntity()
	{
		if ( Platform.isClient() )
			return;

		// With automationMinTickRate 5, delay counts down 5, 4, 3, 2, 1 and work happens on the
		// sixth tick, when 0 passes the test.
		if ( delay-- > 0 )
			return;
		delay = AppEngConfiguration.automationMinTickRate;

		IGridInterface gi = getGrid();
		if ( gi == null || !isPowered() )
			return;

		IMEInventory net = gi.getCellArray();
		if ( net == null )
			return;

		for (int x = 0; x < INPUTS; x++)
		{
			ItemStack cell = func_70301_a( x );
			if ( cell == null || !AppEngCellRegistry.isCell( cell ) )
				continue;

			// A new handler is made from the cell stack on each pass; none is cached.
			IMEInventoryHandler h = AppEngCellRegistry.getCellHandler( cell );
			if ( h == null )
				continue;

			int moved = fillCells ? move( gi, net, h, ITEMS_PER_OPERATION ) : move( gi, h, net, ITEMS_PER_OPERATION );
			if ( moved > 0 )
				func_70296_d();

			// Fill mode is done when a pass moves nothing; Empty mode is done when the cell
			// reports no items left.
			boolean done = fillCells ? moved == 0 : h.getAvailableItems( new ItemList() ).size() == 0;
			if ( done )
			{
				// If every output slot is taken, the cell stays in its input slot.
				for (int y = INPUTS; y < INPUTS * 2; y++)
				{
					if ( func_70301_a( y ) == null )
					{
						func_70299_a( y, cell );
						func_70299_a( x, null );
						break;
					}
				}
			}
			// Only the first input slot with a cell and a handler is handled per pass; later slots
			// wait for later passes.
			return;
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		fillCells = tag.func_74767_n( "fill" );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		tag.func_74757_a( "fill", fillCells );
	}

}
