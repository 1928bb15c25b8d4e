/*
 * Connects an ME storage grid to the outside world through item query, extract and add calls,
 * outward item pushing, crafting requests and facade handling. The API calls all go through
 * getApiArray. It returns the grid's own cell array, or a wrapper over this tile when export slots
 * are configured or the grid is unpowered. Crafting holds patterns, and any change to it posts a
 * pattern update event. Exports is compared against the tile's own slots every few ticks, and a
 * mismatch sets reqUpdate, which makes updateTileEntity ask the grid for an update. Facade
 * rendering, saving and network sync are delegated to FP.
 */
package appeng.me.tile;

import appeng.api.WorldCoord;
import appeng.api.events.GridPatternUpdateEvent;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IPushable;
import appeng.api.me.tiles.ITileInterfaceApi;
import appeng.api.me.tiles.InterfaceCraftingPattern;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.InterfaceCraftingResponse;
import appeng.common.AppEng;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTextureRegistry;
import appeng.common.network.IAppEngNetworkTile;
import appeng.interfaces.InvOperation;
import appeng.me.MEIInventoryWrapper;
import appeng.me.basetiles.TileMEWInventory;
import appeng.me.crafting.CraftingManager;
import appeng.me.crafting.ICraftingManagerOwner;
import appeng.proxy.helpers.IFacadeProxy;
import appeng.proxy.helpers.IFacadeTile;
import appeng.util.AEItemStack;
import appeng.util.InventoryAdaptor;
import appeng.util.ItemList;
import appeng.util.Platform;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

public class TileInterfaceBase extends TileMEWInventory implements IFacadeTile, ICraftingManagerOwner, IPushable, IInventory, ITileInterfaceApi, IAppEngNetworkTile, IGridMachine
{

	/**
	 * With a grid, power and no configured exports, callers reach the grid's cell array directly;
	 * every other case goes through a wrapper over this tile.
	 */
	@Override
	public IMEInventory getApiArray()
	{
		if ( getGrid() != null && hasPower )
			if ( Exports.isEmpty() )
				return getGrid().getCellArray();
			else
				return new MEIInventoryWrapper( this, null );
		else
			return new MEIInventoryWrapper( this, null );
	}
	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// Facades are drawn first, then the core box is shrunk by 1/16 on each faced side so it
		// stays inside them; with facades on EAST and WEST, X spans 0.0625 to 0.9375.
		FP.facadeRender( renderer, block, this, x, y, z, 0.0f, 0.0f );

		float minX = 0.0f;
		float minY = 0.0f;
		float minZ = 0.0f;
		float maxX = 1.0f;
		float maxY = 1.0f;
		float maxZ = 1.0f;

		float thickness = 1.0f / 16.0f;

		if ( FP.hasFacade( this, ForgeDirection.EAST ) ) maxX -= thickness;
		if ( FP.hasFacade( this, ForgeDirection.WEST ) ) minX += thickness;

		if ( FP.hasFacade( this, ForgeDirection.UP ) ) maxY -= thickness;
		if ( FP.hasFacade( this, ForgeDirection.DOWN ) ) minY += thickness;

		if ( FP.hasFacade( this, ForgeDirection.SOUTH ) ) maxZ -= thickness;
		if ( FP.hasFacade( this, ForgeDirection.NORTH ) ) minZ += thickness;

		// The shrunken box is handed to the renderer before the block render result is returned.
		renderer.func_83020_a( minX, minY, minZ, maxX, maxY, maxZ );
		return renderer.func_78570_q( block, x, y, z );
	}

	/**
	 * Returns 0 without power, grid or inventory.
	 */
	@Override
	public int apiCurrentAvailableSpace(ItemStack i,int MaxNeeded)
	{
		if ( !hasPower )
			return 0;

		if ( getGrid() == null )
			return 0;

		IMEInventory ime = getApiArray();
		if ( ime == null )
			return 0;

		long room = ime.getAvailableSpaceByItem( AEItemStack.create( i ), MaxNeeded );
		// The network reports room as a long, so it is clamped; 3,000,000,000 becomes
		// Integer.MAX_VALUE.
		if ( room >= Integer.MAX_VALUE )
			return Integer.MAX_VALUE;

		return (int) room;
	}

	/**
	 * A null request is returned as is, while missing power or grid gives null.
	 */
	@Override
	public ItemStack apiExtractNetworkItem(ItemStack i, boolean doExtract)
	{
		if ( i == null )
			return i;

		if ( !hasPower )
			return null;

		if ( getGrid() == null )
			return null;

		IMEInventory ime = getApiArray();
		if ( ime == null )
			return null;

		if ( doExtract )
			return Platform.extractItems( ime, i );
		else
		{
			// Simulation reports what could be taken: a request for 64 with 100 stored returns 64,
			// and with 10 stored returns 10 (or a size-0 copy when none are stored).
			long howMany = ime.countOfItemType( AEItemStack.create( i ) );
			ItemStack result = i.func_77946_l();
			if ( howMany > i.field_77994_a )
				return result;
			result.field_77994_a = howMany > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) howMany;
			return result;
		}

	}

	/**
	 * Returns the leftover that was not stored, or the input unchanged when nothing can be stored.
	 */
	@Override
	public ItemStack apiAddNetworkItem(ItemStack i, boolean doAdd)
	{
		if ( i == null )
			return i;

		if ( !hasPower )
			return i;

		if ( getGrid() == null )
			return i;

		IMEInventory ime = getApiArray();
		if ( ime == null )
			return i;

		if ( doAdd )
		{
			// Power limits how many items may enter. When it covers the whole stack, everything is
			// added in one call.
			int howMany = getGrid().usePowerForAddition( i.field_77994_a, 1 );
			if ( howMany >= i.field_77994_a )
				return Platform.addItems( ime, i );

			// A copy is split so the caller's stack is untouched. Offering 64 with power for 40
			// leaves 24; if the network then rejects 10 of the 40, the result is 34.
			i = i.func_77946_l();
			ItemStack myPart = i.func_77979_a( howMany );

			myPart = Platform.addItems( ime, myPart );
			if ( myPart != null )
				i.field_77994_a += myPart.field_77994_a;

			return i;
		}
		else
			return Platform.calculateItemAddition( ime, i );
	}

	/**
	 * Yields copies of the stored stacks with a positive size, or an empty list when grid, power
	 * or inventory is missing.
	 */
	@Override
	public List apiGetNetworkContents()
	{
		if ( getGrid() == null )
			return new ArrayList();

		if ( !hasPower )
			return new ArrayList();

		IMEInventory ime = getApiArray();
		if ( ime == null )
			return new ArrayList();

		List out = ime.getAvailableItems( new ItemList() ).getItems();

		List output = new ArrayList();
		Iterator i = out.iterator();

		while (i.hasNext())
		{
			ItemStack s = (ItemStack) i.next();
			if ( s.field_77994_a > 0 )
				output.add( s.func_77946_l() );
		}
		return output;
	}
	/**
	 * Chosen once in the constructor, and used for facade rendering, drops, NBT and packet sync.
	 */
	IFacadeProxy FP;

	/**
	 * Pipes are recognised only through the BuildCraft proxy, so without it no side ever counts as
	 * a pipe.
	 */
	private boolean hasPipe(ForgeDirection dir)
	{
		WorldCoord entityPos = getLocation();

		entityPos.add( dir, 1 );

		TileEntity te = field_70331_k.func_72796_p( entityPos.x, entityPos.y, entityPos.z );

		// BC Pipes pathway
		if ( AppEng.BCProxy != null )
			return AppEng.BCProxy.isPipe( te );

		return false;
	}

	/**
	 * Returns null when the pipe took the stack, otherwise returns the same stack unchanged; a
	 * pipe never accepts it partially here.
	 */
	public ItemStack pushToPipe(ForgeDirection dir, ItemStack is)
	{
		if ( is == null )
			return is;

		WorldCoord entityPos = getLocation();
		entityPos.add( dir, 1 );

		TileEntity te = field_70331_k.func_72796_p( entityPos.x, entityPos.y, entityPos.z );

		// BC Pipes pathway
		if ( AppEng.BCProxy != null )
			if ( AppEng.BCProxy.addItemsToPipe( te, is, dir ) )
				return null;

		return is;
	}

	/**
	 * Inserts through the neighbour's face pointing back at this tile. Other interface tiles are
	 * skipped, so two interfaces never hand items to each other.
	 */
	public ItemStack pushToInv(ForgeDirection dir, ItemStack is)
	{
		if ( is == null )
			return is;

		WorldCoord wc = getLocation();
		wc.add( dir, 1 );

		TileEntity te = field_70331_k.func_72796_p( wc.x, wc.y, wc.z );

		if ( te != null && !(te instanceof TileInterfaceBase) )
		{
			InventoryAdaptor ia = InventoryAdaptor.getAdaptor( te, dir.getOpposite() );
			if ( ia != null )
				is = ia.addItems( is );
		}
		return is;
	}

	/**
	 * The fresh CraftingManager means a late jobDone from the old manager fails the identity check
	 * there.
	 */
	@Override
	public void setGrid(IGridInterface gi)
	{
		super.setGrid( gi );
		reqUpdate = true;
		craftingManager = new CraftingManager( this );
	}

	@Override
	public boolean getDrops(World w, int x, int y, int z, List drops)
	{
		// Pattern slots are dropped here, and each is cleared so it cannot be dropped twice; the
		// facades drop through dropFacadeItem.
		FP.dropFacades( this );
		IInventory inv = Crafting;
		for (int l = 0; l < inv.func_70302_i_(); ++l)
		{
			ItemStack is = inv.func_70301_a( l );
			if ( is != null )
			{
				drops.add( is );
				inv.func_70299_a( l, null );
			}
		}
		return false;
	}

	/**
	 * Pattern inventory, which is also dropped by getDrops and saved as "cr".
	 */
	public AppEngInternalInventory Crafting;
	/**
	 * Wanted contents per slot, checked slot by slot against the tile's own inventory of the same
	 * size.
	 */
	public AppEngInternalInventory Exports;
	/**
	 * Set on any slot change, grid change or finished job, and it drives grid.requestUpdate in
	 * updateTileEntity.
	 */
	public boolean reqUpdate = true;

	@Override
	public void InvChanged(IInternalInventory inv, int slot, InvOperation Operation)
	{
		// Only pattern changes notify the grid; export edits are picked up by the periodic
		// comparison instead.
		if ( inv == Crafting )
			MinecraftForge.EVENT_BUS.post( new GridPatternUpdateEvent( field_70331_k, getLocation(), getGrid() ) );
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		ItemStack o = super.func_70298_a( slot, amount );
		reqUpdate = true;
		return o;
	}

	@Override
	public void func_70299_a(int i, ItemStack itemstack)
	{
		super.func_70299_a( i, itemstack );
		reqUpdate = true;
	}

	/**
	 * Skips items the manager is already crafting, and relies on the grid's controller being a
	 * TileController.
	 */
	void requestCrafting(ItemStack i)
	{
		IGridInterface gi = getGrid();
		if ( gi != null )
		{
			if ( craftingManager.isCrafting( i ) )
				return;

			TileController tc = (TileController) (gi.getController() );

			craftingManager.requestedPreReqs( tc.craftingRequest( i, true, true ) );
		}
	}

	/**
	 * Counts ticks since the last reset, which gates the export comparison.
	 */
	public int loopsSinceUpdate = 0;

	@Override
	public void updateTileEntity()
	{
		// The post-increment compares the old value, so the comparison first runs when the counter
		// was 33. It stops at the first slot whose presence, item or count differs from Exports;
		// for example, 16 wanted against 12 held sets reqUpdate.
		if ( loopsSinceUpdate++ > 32 && !reqUpdate )
			for (int x = 0; x < Exports.func_70302_i_(); x++)
			{
				ItemStack r = Exports.func_70301_a( x );
				ItemStack m = func_70301_a( x );
				if ( r != null || m != null )
				{
					if ( r == null || m == null )
					{
						reqUpdate = true;
						break;
					}

					if ( !Platform.isSameItem( r, m ) )
					{
						reqUpdate = true;
						break;
					}

					if ( r.field_77994_a != m.field_77994_a )
					{
						reqUpdate = true;
						break;
					}
				}
			}

		if ( reqUpdate )
		{
			IGridInterface gi = getGrid();
			// A grid takes the update request; without one the counter restarts so the comparison
			// waits again.
			if ( reqUpdate && gi != null )
				gi.requestUpdate( this );
			else
				loopsSinceUpdate = 0;
		}
	}

	public TileInterfaceBase(int ExportSize, int CraftingSize)
	{
		// The own inventory is built with ExportSize slots so the slot indices in updateTileEntity
		// line up with Exports.
		super( ExportSize );
		Crafting = new AppEngInternalInventory( this, CraftingSize );
		Exports = new AppEngInternalInventory( this, ExportSize );
		craftingManager = new CraftingManager( this );
		// UNKNOWN means no facing, so pushing and capability checks try all six sides.
		orientation = ForgeDirection.UNKNOWN;
		FP = AppEng.BCProxy != null ? AppEng.BCProxy.createFacadeProxy() : AppEng.nFacadeProxy;
	}

	private CraftingManager craftingManager;

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );

		// "r1" marks saves made with an orientation; when it is missing on load, orientation falls
		// back to UNKNOWN.
		tag.func_74757_a( "r1", true );
		NBTTagCompound c = new net.minecraft.nbt.NBTTagCompound();
		NBTTagCompound e = new net.minecraft.nbt.NBTTagCompound();

		NBTTagCompound m = new net.minecraft.nbt.NBTTagCompound();

		Crafting.writeToNBT( c );
		Exports.writeToNBT( e );

		tag.func_74766_a( "cr", c );
		tag.func_74766_a( "ex", e );
		tag.func_74766_a( "mr", m );

		// Facade state shares the top-level tag, so its keys must not clash with "r1", "cr", "ex"
		// or "mr".
		FP.writeToNBT( tag );
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );

		if ( !tag.func_74764_b( "r1" ) )
			orientation = ForgeDirection.UNKNOWN;

		Crafting.readFromNBT( tag.func_74775_l( "cr" ) );
		Exports.readFromNBT( tag.func_74775_l( "ex" ) );

		FP.readFromNBT( tag );
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side) {
    // Only the facing side gets the direction texture; an unfaced tile shows the plain texture on
    // all sides.
    if ( orientation.equals( ForgeDirection.UNKNOWN ) )
    			return AppEngTextureRegistry.Blocks.BlockInterface.get();

    		if ( side.equals( orientation ) )
    			return AppEngTextureRegistry.Blocks.BlockInterfaceDirection.get();
    		else
    			return AppEngTextureRegistry.Blocks.BlockInterface.get();
    	}
	@Override
	public String func_70303_b()
	{
		return "ME Interface";
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}

	/**
	 * Adds the neighbour's inventory to invs only when the Logistics Pipes proxy exists, the
	 * neighbour is a request pipe and the proxy yields a non-null inventory.
	 */
	public void addRequestPipe(List invs, ForgeDirection dir)
	{
		if ( AppEng.LPProxy == null )
			return;

		WorldCoord wc = getLocation();
		wc.add( dir, 1 );

		TileEntity te = field_70331_k.func_72796_p( wc.x, wc.y, wc.z );
		if ( AppEng.LPProxy.isRequestPipe( te ) )
		{
			IMEInventory mei = AppEng.LPProxy.getInv( te );
			if ( mei != null )
				invs.add( mei );
		}
	}

	/**
	 * Holds at most six entries, one per side with a request pipe.
	 */
	public List getLogisticsInv()
	{
		List o = new ArrayList();

		addRequestPipe( o, ForgeDirection.UP );
		addRequestPipe( o, ForgeDirection.DOWN );
		addRequestPipe( o, ForgeDirection.EAST );
		addRequestPipe( o, ForgeDirection.WEST );
		addRequestPipe( o, ForgeDirection.NORTH );
		addRequestPipe( o, ForgeDirection.SOUTH );

		return o;
	}

	/**
	 * True when the neighbour would accept at least one item: a simulated leftover of 20 from 64
	 * passes, while a leftover of 64 does not.
	 */
	boolean canPushItemToInv(ForgeDirection dir, ItemStack is)
	{
		WorldCoord wc = getLocation();
		wc = wc.add( dir, 1 );

		TileEntity te = field_70331_k.func_72796_p( wc.x, wc.y, wc.z );

		if ( te != null && !(te instanceof TileInterfaceBase) )
		{
			InventoryAdaptor ia = InventoryAdaptor.getAdaptor( te, dir.getOpposite() );
			if ( ia != null )
			{
				ItemStack out = ia.simulateAdd( is );

				if ( out == null )
					return true;

				return out.field_77994_a != is.field_77994_a;
			}
		}

		return false;
	}

	/**
	 * A pipe on a side counts as a yes whatever the item. Pipes are checked before inventories, in
	 * the fixed order north, south, east, west, up, down.
	 */
	@Override
	public boolean canPushItem(ItemStack out)
	{
		if ( orientation != ForgeDirection.UNKNOWN )
		{
			if ( hasPipe( orientation ) )
				return true;

			if ( canPushItemToInv( orientation, out ) )
				return true;
		}
		else
		{
			if ( hasPipe( ForgeDirection.NORTH ) )
				return true;
			if ( hasPipe( ForgeDirection.SOUTH ) )
				return true;
			if ( hasPipe( ForgeDirection.EAST ) )
				return true;
			if ( hasPipe( ForgeDirection.WEST ) )
				return true;
			if ( hasPipe( ForgeDirection.UP ) )
				return true;
			if ( hasPipe( ForgeDirection.DOWN ) )
				return true;

			if ( canPushItemToInv( ForgeDirection.NORTH, out ) )
				return true;
			if ( canPushItemToInv( ForgeDirection.SOUTH, out ) )
				return true;
			if ( canPushItemToInv( ForgeDirection.EAST, out ) )
				return true;
			if ( canPushItemToInv( ForgeDirection.WEST, out ) )
				return true;
			if ( canPushItemToInv( ForgeDirection.UP, out ) )
				return true;
			if ( canPushItemToInv( ForgeDirection.DOWN, out ) )
				return true;
		}
		return false;
	}

	@Override
	public ItemStack pushItem(ItemStack is)
	{
		// Each step receives the previous remainder. Once a step stores everything, the null
		// passes harmlessly through the rest, because both helpers return null input unchanged.
		if ( orientation != ForgeDirection.UNKNOWN )
		{
			is = pushToPipe( orientation, is );
			is = pushToInv( orientation, is );
		}
		else
		{
			is = pushToPipe( ForgeDirection.NORTH, is );
			is = pushToPipe( ForgeDirection.SOUTH, is );
			is = pushToPipe( ForgeDirection.EAST, is );
			is = pushToPipe( ForgeDirection.WEST, is );
			is = pushToPipe( ForgeDirection.UP, is );
			is = pushToPipe( ForgeDirection.DOWN, is );

			is = pushToInv( ForgeDirection.NORTH, is );
			is = pushToInv( ForgeDirection.SOUTH, is );
			is = pushToInv( ForgeDirection.EAST, is );
			is = pushToInv( ForgeDirection.WEST, is );
			is = pushToInv( ForgeDirection.UP, is );
			is = pushToInv( ForgeDirection.DOWN, is );
		}
		return is;
	}

	@Override
	public void jobDone(CraftingManager cm)
	{
		// Jobs from a replaced manager are ignored, and finished jobs trigger an update only while
		// a grid is attached.
		if ( cm == craftingManager ) // job done
		{
			if ( getGrid() != null ) // grid is alive?
			{
				reqUpdate = true;
			}
		}
	}

	@Override
	public List getCraftingOptions()
	{
		// Lists what the grid can craft, or an empty list with no grid.
		if ( getGrid() == null )
			return new ArrayList();

		return getGrid().getCraftableArray().getAvailableItems( new ItemList() ).getItems();
	}

	@Override
	public InterfaceCraftingResponse requestCrafting(ItemStack req, boolean enableRecursion)
	{
		IGridInterface gi = getGrid();
		if ( gi == null )
			return null;

		InterfaceCraftingResponse icr = new InterfaceCraftingResponse();
		icr.Request = Platform.cloneItemStack( req );

		IAssemblerPattern pattern = gi.getPatternFor( req );
		if ( pattern == null )
			return null;

		try
		{
			gi.craftingRequest( req, true, enableRecursion );
			return icr;
		}
		catch (AppEngTileMissingException e)
		{
			return null;
		}
	}

	@Override
	public List findCraftingPatterns(ItemStack req)
	{
		// A found pattern comes back as a one-element list holding its output and condensed
		// inputs, and null is returned when there is none.
		InterfaceCraftingPattern icr = new InterfaceCraftingPattern();

		IGridInterface gi = getGrid();
		if ( gi == null )
			return null;

		IAssemblerPattern pattern = gi.getPatternFor( req );
		if ( pattern == null )
			return null;

		icr.Output = pattern.getOutput();
		icr.Inputs = pattern.condensedRequirements();

		List o = new ArrayList();
		o.add( icr );

		return o;
	}

	public boolean func_94042_c()
	{
		return true;
	}

	@Override
	public boolean func_94041_b(int i, ItemStack itemstack)
	{
		return true;
	}

	public void cycleOrientation()
	{
		// Ordinals 0 to 5 are the six directions, so after the last one it wraps to 0, and UNKNOWN
		// also lands on 0.
		int o = 1 + orientation.ordinal();
		if ( o >= 6 )
			o = 0;
		orientation = ForgeDirection.getOrientation( o );
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try {
			// The facade data is followed by one orientation byte, and handleTilePacket must read
			// them in this same order.
			FP.writeToStream( data );
			data.writeByte( getAERotationFromDirection( orientation ) );
		} catch (IOException e) {
		}
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try {
			FP.readFromStream( stream );
			// Orientation comes from the byte written after the facade data.
			orientation = getDirectionFromAERotation( stream.readByte() );
		} catch (IOException e) {
		}
	}

	@Override
	public boolean isConnected(ForgeDirection direction)
	{
		return false;
	}

	@Override
	public IFacadeProxy getFacadeProxy()
	{
		return FP;
	}

	@Override
	public void dropFacadeItem(ItemStack facade) {
// drop a facade item
		List drops = new ArrayList();
		drops.add( facade );

		// Spawns the facade as a single drop at this tile through Platform.spawnDrops.
		Platform.spawnDrops( field_70331_k, field_70329_l, field_70330_m, field_70327_n, drops );
	}
};
