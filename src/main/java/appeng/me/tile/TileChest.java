/*
 * Runs a one-cell storage block: the cell in cellinv becomes an item store, used alone or wrapped
 * into the grid's network inventory, and items handed to the chest pass through the one-slot
 * buffer into it. On the server, updateTileEntity draws power when there is no grid, tracks power
 * changes and calls ManageInventory, which pushes the buffer into the inventory from provideCell
 * or drops it when no cell is present. The cell handler is cached in cachedCellArray, and a cell
 * swap reports the old cell's items as removed and the new cell's as added. Status bits built in
 * configureTilePacket reach the client through handleTilePacket and drive the textures, the HD top
 * lamp and its blink.
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTextureRegistry;
import appeng.common.network.IAppEngNetworkTile;
import appeng.common.registries.AppEngCellRegistry;
import appeng.interfaces.ICellFeedBack;
import appeng.interfaces.IMEInterfaceHandlerExtended;
import appeng.interfaces.INetworkNotifiable;
import appeng.interfaces.InvOperation;
import appeng.me.MEInventoryNetwork;
import appeng.me.basetiles.TilePoweredBase;
import appeng.util.ItemList;
import appeng.util.Platform;

import buildcraft.api.inventory.ISpecialInventory;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class TileChest extends TilePoweredBase implements INetworkNotifiable, ICellFeedBack, ICellContainer, IPriorityTile, IInventory, ICellProvider, ISpecialInventory, IAppEngNetworkTile, IGridMachine
{

	/**
	 * Holds the storage cell; an edit to this inventory (other than onInventoryChanged) triggers
	 * the cell-swap handling in InvChanged.
	 */
	public AppEngInternalInventory cellinv = new AppEngInternalInventory(this, 1); // single disk.
	/**
	 * Staging slot for incoming items: ManageInventory, addItem and func_94041_b push it into the
	 * cell first, and it is dropped into the world when no cell is present.
	 */
	public AppEngInternalInventory buffer = new AppEngInternalInventory(this, 1);

	/**
	 * Defaults to 1; setPriority and readFromNBT replace it, and the packet carries it to the
	 * client.
	 */
	int priority=1;
	/**
	 * The server rebuilds this in configureTilePacket; the client only reads it.
	 */
	public byte cheststatus;
	// 1 = on-line

	// 4 = space available!

	// 8 = items available!

	// 16 = powered

	// 32 = blink

	boolean wasPowered = false;

	public ForgeDirection orientation;

	/**
	 * Summed item deltas from notifyAddItems and notifyExtractItems; removals are stored as
	 * negative sizes, and the list is cleared by afterContainerUpdate and on a cell swap.
	 */
	public List invChanges;

	public TileChest()
	{
		maxStoredPower = 3000;

		orientation = ForgeDirection.NORTH;
		invChanges = new ArrayList();
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	public boolean func_94042_c()
	{
		return true;
	}

	@Override
	public int func_70302_i_()
	{
		return 1;
	}

	@Override
	public void func_70295_k_() {

	}

	@Override
	public void func_70305_f() {

	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public ItemStack func_70301_a(int i)
	{
		return buffer.func_70301_a(i);
	}

	@Override
	public void func_70299_a(int i, ItemStack itemstack)
	{
		buffer.func_70299_a(i, itemstack);
	}

	@Override
	public ItemStack func_70304_b(int i)
	{
		return null;
	}

	@Override
	public String func_70303_b()
	{
		return "ME Chest";
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{

		// Insets the box by 0.02 on the four sides and the top, while the bottom stays flush at 0.
		double delta = 0.02;
		renderer.func_83020_a( 0.0+delta, 0.0, 0.0+delta, 1.0-delta, 1.0-delta, 1.0-delta );
		renderer.field_78661_f = true;

		if ( AppEngConfiguration.gfxDrivesHighDef )
		{
			renderer.func_78570_q(block, x, y, z);

			if ( (cheststatus & 1) == 1 )
			{
				// A blink dims the lamp from 15 to 9 for the client-side countdown in
				// updateTileEntity.
				int bn = blink > 0 ? 9 : 15;
				float u = 6;
				float v = 1;

				// Without power the lamp keeps (6,1); with power the space bit wins over the items
				// bit.
				if ( (cheststatus & 16) > 0 )
				{
					if ( (cheststatus & 4) == 4 )
					{ // space available.
						u = 1;
						v = 9;
					}
					else if ( (cheststatus & 8) == 8 )
					{ // items available
						u = 1;
						v = 5;
					}
					else
					{ // power only!
						u = 1;
						v = 1;
					}
				}
				Icon parts = AppEngTextureRegistry.Blocks.BlockHDChestTopParts.get();

				// draw parts.
				float offsetPerPixel = 1.0f / 16.0f;
				// Each corner holds x, y, z within the block, then u, v in texture pixels; the
				// quad is 4 px wide and 3 px deep, with its corner 4 px in from the edge. For
				// example, space available gives a texture region from (1,9) to (5,12).
				float[] p0 = new float[5];
				float[] p1 = new float[5];
				float[] p2 = new float[5];
				float[] p3 = new float[5];

				p0[0] = 4 * offsetPerPixel;
				// 0.981 sits just above the top face, which the 0.02 inset leaves at 0.98, so the
				// lamp quad is not hidden by it.
				p0[1] = 0.981f;
				p0[2] = 4 * offsetPerPixel;
				p0[3] = u;
				p0[4] = v;

				p1[0] = p0[0] + offsetPerPixel * 4;
				p1[1] = p0[1];
				p1[2] = p0[2];
				p1[3] = p0[3] + 4;
				p1[4] = p0[4];

				p2[0] = p0[0] + offsetPerPixel * 4;
				p2[1] = p0[1];
				p2[2] = p0[2] + offsetPerPixel * 3;
				p2[3] = p0[3] + 4;
				p2[4] = p0[4] + 3;

				p3[0] = p0[0];
				p3[1] = p0[1];
				p3[2] = p0[2] + offsetPerPixel * 3;
				p3[3] = p0[3];
				p3[4] = p0[4] + 3;

				Tessellator tess = Tessellator.field_78398_a;

				// When powered, bn goes into both packed fields (shifted by 20 and by 4), so the
				// lamp ignores the light around it; otherwise it takes the light from the block
				// above.
				if ( (cheststatus & 16) > 0 )
					tess.func_78380_c(bn << 20 | bn << 4);
				else
					tess.func_78380_c(block.func_71874_e(field_70331_k, x, y + 1, z));

				// The vertices go p3, p2, p1, p0, which fixes which side of the quad faces up.
				tess.func_78374_a(x + p3[0], y + p3[1], z + p3[2], parts.func_94214_a(p3[3]), parts.func_94207_b(p3[4]));
				tess.func_78374_a(x + p2[0], y + p2[1], z + p2[2], parts.func_94214_a(p2[3]), parts.func_94207_b(p2[4]));
				tess.func_78374_a(x + p1[0], y + p1[1], z + p1[2], parts.func_94214_a(p1[3]), parts.func_94207_b(p1[4]));
				tess.func_78374_a(x + p0[0], y + p0[1], z + p0[2], parts.func_94214_a(p0[3]), parts.func_94207_b(p0[4]));
			}
		}
		else
			renderer.func_78570_q(block, x, y, z);

		renderer.field_78661_f = false;
		return true;
	}

	@Override
	public float getPowerDrainPerTick()
	{
		// Each tick costs a base of 1, plus the cell's own storage usage when a cell is present.
		if ( cellinv.func_70301_a(0) != null )
			return 1 + getStoragePowerUsage( getCellArray() );
		return 1;
	}

	/**
	 * Frames left before a client-side blink ends; handleTilePacket sets it to 4.
	 */
	int bdelay = 0;
	int blink = 0;

	@Override
	public void updateTileEntity()
	{
		// Storage and power logic runs on the server only; the client learns the state from the
		// tile packet, and only counts down a blink: the lamp lights again after bdelay ticks.
		if ( Platform.isClient() )
		{
			if ( blink > 0 && --bdelay <= 0 )
			{
				blink = 0;
				markForUpdate();
			}
			return;
		}

		super.updateTileEntity();

		// With no cell, none of the power or buffer logic runs, so a buffered stack stays until a
		// cell arrives or getDrops takes it.
		if ( cellinv.func_70301_a(0) != null )
		{
			IGridInterface grid = getGrid();

			provideCell();

			// Inside a grid the chest draws no power itself here; alone, it spends its stored
			// power.
			if ( grid == null )
				useMEEnergy(getPowerDrainPerTick(), "chestPower");

			if ( (isPowered() && wasPowered == false) || (isPowered() == false && wasPowered) )
			{
				wasPowered = isPowered();
				markForUpdate();
			}

			ManageInventory();
		}
	}

	public void ManageInventory()
	{
		if ( cellinv.func_70301_a(0) != null )
		{
			// The result is discarded; only the call's side effects, if any, matter here.
			getGrid();
			IMEInventory mei = provideCell();
			if ( mei != null )
			{
				ItemStack input = buffer.func_70301_a(0);

				if ( input != null )
				{
					// Whatever the cell cannot take is put back into the buffer.
					buffer.func_70299_a(0, Platform.addItems(mei, input));
				}
			}
		}
		else
		{
			if ( buffer.func_70301_a(0) != null )
			{
				// With no cell, the buffered stack is spilled at the tile's own position and the
				// slot is emptied first.
				List out = new ArrayList();
				out.add(buffer.func_70301_a(0));
				buffer.func_70299_a(0, null);
				Platform.spawnDrops(field_70331_k, field_70329_l, field_70330_m, field_70327_n, out);
			}
		}
	}

	@Override
	public IMEInventoryHandler provideCell()
	{
		// The client has no power state of its own, so it uses the powered bit from the last
		// packet.
		boolean isPower = Platform.isClient() ? (cheststatus & 16) == 16 : isPowered();
		if ( isPower )
		{
			List cellList = getCellArray();
			if ( cellList == null )
				return null;
			if ( cellList.isEmpty() )
				return null;

			IMEInventoryHandler handler = (IMEInventoryHandler) cellList.get(0);

			if ( getGrid() == null )
				return handler;

			List cells = new ArrayList();
			cells.add( handler );
			// In a grid, the single cell is wrapped into a network inventory bound to the
			// controller.
			return MEInventoryNetwork.getMEInventoryNetwork(cells, (TileController) getGrid().getController(), new ItemList());
		}
		return null;
	}

	@Override
	public List getCellArray()
	{
		// The cache stays valid until resetCache; a missing or unregistered cell gives null and is
		// not cached.
		if ( cachedCellArray != null )
			return cachedCellArray;

		ItemStack cell = cellinv.func_70301_a(0);
		if ( cell != null && AppEngCellRegistry.isCell(cell) )
		{
			IMEInventoryHandler handler = AppEngCellRegistry.getCellHandler(cell);
			// Registering the chest as the update target lets the handler call back, for example
			// updateCellIndex, which starts a blink.
			handler.setUpdateTarget(this);

			if ( handler instanceof IMEInterfaceHandlerExtended )
				((IMEInterfaceHandlerExtended) handler).setCellIndex(2);

			cachedCellArray = new ArrayList();
			cachedCellArray.add(handler);
			return cachedCellArray;
		}

		return null;
	}
	List cachedCellArray;

	void resetCache()
	{
		// Dropping the cache makes the next getCellArray build a handler for whatever is now in
		// cellinv.
		cachedCellArray = null;
		if ( getGrid() != null )
			getGrid().resetWaitingQueue();
	}

	// reports the items of the current cell to the network controller, as removed or as added
	public void applyCellChanges(boolean subtract)
	{
		// With no cached handler and subtract set, no cell was loaded, so there is nothing to
		// remove; this is also why InvChanged must subtract before resetCache.
		if ( cachedCellArray == null && subtract )
			return;

		// Gathers every item the cell holds, then reports each stack once to the controller; with
		// no grid or controller, nothing is reported.
		ItemList items = new ItemList();
		List cellArray = getCellArray();
		if ( cellArray != null )
		{
			for (IMEInventoryHandler handler : (List<IMEInventoryHandler>) cellArray)
				handler.getAvailableItems(items);
		}

		if ( getGrid() != null )
		{
			TileController controller = (TileController) getGrid().getController();
			if ( controller != null )
			{
				for (IAEItemStack stack : items)
				{
					if ( subtract )
						controller.notifyExtractItems(stack);
					else
						controller.notifyAddItems(stack);
				}
			}
		}
	}

	@Override
	public void InvChanged(IInternalInventory inv, int slot, InvOperation Operation)
	{
		// Plain change notifications are skipped, so only real slot operations count as a cell
		// swap.
		if ( inv == cellinv && Operation != InvOperation.onInventoryChanged )
		{
			// remove the old cell's items from the network, then add the new cell's
			applyCellChanges(true);
			resetCache();
			triggerPowerUpdate();
			markForUpdate();
			invChanges.clear();
			triggerContainerUpdate();
			applyCellChanges(false);
		}
	}

	@Override
	public void afterContainerUpdate()
	{
		invChanges.clear();
	}

	@Override
	public void func_70296_d()
	{
		super.func_70296_d();
	}

	@Override
	public ItemStack func_70298_a(int i, int j)
	{
		return buffer.func_70298_a(i, j);
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		if ( ForgeDirection.DOWN == side )
			return AppEngTextureRegistry.Blocks.GenericBottom.get();

		if ( ForgeDirection.UP == side )
		{
			if ( AppEngConfiguration.gfxDrivesHighDef )
				return AppEngTextureRegistry.Blocks.BlockHDChestTop.get();
			return ((cheststatus & 1) == 1) ? AppEngTextureRegistry.Blocks.BlockChestTopGreen.get() : AppEngTextureRegistry.Blocks.BlockChestTopRed.get();
		}

		if ( orientation == side )
			return AppEngTextureRegistry.Blocks.BlockChestFront.get();

		return AppEngTextureRegistry.Blocks.BlockChestSide.get();
	}

	@Override
	public void placedBy(EntityLiving entityliving)
	{
		orientation = getOrientationFromLivingEntity(entityliving, false);
	}

	@Override
	public void func_70307_a(NBTTagCompound tagCompound)
	{
		super.func_70307_a(tagCompound);

		// The cell is saved as a bare stack compound; it is wrapped under "#0" here before being
		// passed to cellinv.readFromNBT.
		NBTTagCompound src = tagCompound.func_74775_l("cell");
		NBTTagCompound wrapper = new NBTTagCompound();
		wrapper.func_74766_a("#0", src);
		cellinv.readFromNBT(wrapper);

		buffer.readFromNBT(tagCompound.func_74775_l("buffer"));
		orientation = getDirectionFromAERotation(tagCompound.func_74771_c("rotation"));
		priority = tagCompound.func_74762_e("priority");
		// A missing tag reads as 0; it takes 1, the constructor default.
		if ( !tagCompound.func_74764_b("priority") ) priority = 1;
	}

	@Override
	public void func_70310_b(NBTTagCompound tagCompound)
	{
		super.func_70310_b(tagCompound);

		NBTTagCompound tag = new NBTTagCompound();
		// With no cell, an empty compound is still written under "cell".
		if ( cellinv.func_70301_a(0) != null)
			cellinv.func_70301_a(0).func_77955_b(tag);
		tagCompound.func_74766_a("cell", tag);

		NBTTagCompound blockBuffer = new NBTTagCompound();
		buffer.writeToNBT(blockBuffer);
		tagCompound.func_74766_a("buffer", blockBuffer);

		tagCompound.func_74774_a("rotation", getAERotationFromDirection(orientation));
		tagCompound.func_74768_a("priority", priority);
	}

    @Override
    public void handleTilePacket(DataInputStream stream)
    {
        try
        {
            // Reads in the same order configureTilePacket writes: an int priority, a rotation
            // byte, then the status byte.
            priority = stream.readInt();
            orientation = getDirectionFromAERotation( stream.readByte() );
            cheststatus = stream.readByte();
            // blink ends up as 32 or 0 straight from the status bit, and the 4-frame countdown
            // restarts on every packet.
            blink = cheststatus & 32;
            bdelay = 4;
        }
        catch (IOException e)
        {
        }
    }

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			data.writeInt(priority);
            data.writeByte( getAERotationFromDirection( orientation ) );
			// Recomputed from scratch each time, so a bit never outlives its cause; for example, a
			// powered cell with items and no free space gives 1|8|16 = 25.
			cheststatus = (byte)(cellinv.func_70301_a(0) != null ? 1 : 0);
			if ( cheststatus > 0 )
			{
				IMEInventoryHandler h = AppEngCellRegistry.getCellHandler(cellinv.func_70301_a(0));
				// A preformatted cell never reports space, even if it could hold a new item.
				cheststatus |= (!h.isPreformatted() && h.canHoldNewItem()) ? 4 : 0; // space ?
				cheststatus |= h.remainingItemCount() > 0 ? 8 : 0; // items ?
				cheststatus |= isPowered() ? 16 : 0;
				cheststatus |= blink > 0 ? 32 : 0;
				// The blink is reset once it is sent, so each updateCellIndex call shows in a
				// single packet.
				blink = 0;
			}
			data.writeByte(cheststatus);
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void actionHandler(EntityPlayerMP pmp, int action, DataInputStream stream)
	{
		try
		{
			// Action 1 is the priority change; the value is not range-checked.
			if ( action == ACTION_SET_PRIORITY )
			{
				setPriority(stream.readInt());
				markForUpdate();
			}
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void updateCellIndex(int idx)
	{
		// The index is ignored; any callback just starts one blink for the next packet.
		blink = 32;
	}

	@Override
	protected int getMaxStoredPower()
	{
		return (int)maxStoredPower;
	}

    @Override
    public boolean getDrops( World w, int x, int y, int z, List drops )
    {
        // Moves every stack from the buffer and then the cell into drops, emptying each slot so
        // the items cannot be dropped twice.
        IInventory inv = buffer;
        for (int i = 0; i < inv.func_70302_i_(); i++)
        {
            ItemStack j = inv.func_70301_a(i);
            if ( j != null )
            {
                drops.add( j );
                inv.func_70299_a(i, null);
            }
		}

        inv = cellinv;
        for (int i = 0; i < inv.func_70302_i_(); i++)
        {
            ItemStack j = inv.func_70301_a(i);
            if ( j != null )
            {
                drops.add( j );
                inv.func_70299_a(i, null);
            }
        }

        return true;
    }

	@Override
	public int getPriority()
	{
		return priority;
	}

	@Override
	public void setPriority(int newPriority)
	{
		priority = newPriority;
		if ( getGrid() != null )
			getGrid().resetWaitingQueue();
	}

	@Override
	public boolean isPowered()
	{
		// When power is not required the chest is always powered; otherwise any stored power
		// counts, even when the base class reports none.
		if ( AppEngConfiguration.requirePower == false )
			return true;
		if ( super.isPowered() )
			return true;
		return storedPower > 0;
	}

    @Override
    public int addItem( ItemStack added, boolean doAdd, ForgeDirection from )
    {
		// Returns how many items were, or would be, accepted; for example, offering 64 with 14
		// left over returns 50.
		if ( null == cellinv.func_70301_a(0) )
			return 0;

    	ItemStack notUsed = null;
    	getGrid();
		IMEInventory mei = provideCell();
		if ( mei != null )
		{
			// The buffer is flushed first, so older staged items claim space before the new stack.
			if ( buffer.func_70301_a(0) != null )
				buffer.func_70299_a(0, Platform.addItems(mei, buffer.func_70301_a(0)));

			if ( doAdd )
			{
				notUsed = Platform.addItems(mei, added);
				if ( notUsed == null )
					return added.field_77994_a;
				return added.field_77994_a - notUsed.field_77994_a;
			}
			else
			{
				notUsed = Platform.calculateItemAddition(mei, added);
				if ( notUsed == null )
					return added.field_77994_a;
				return added.field_77994_a - notUsed.field_77994_a;
			}
		}
		return 0;
    }

	@Override
	public ItemStack[] extractItem(boolean doRemove, ForgeDirection from, int maxItemCount)
	{
		return new ItemStack[0];
	}

	@Override
	public boolean useMEEnergy(float use, String for_what)
	{
		if ( AppEngConfiguration.allowLogging && AppEngConfiguration.logPowerUsage  )
			AppEng.log(use + " units for " + for_what);
		return useMEEnergy(use);
	}

	public boolean useMEEnergy(float use)
	{
		if ( AppEngConfiguration.requirePower == false )
			return true;

		// The multiplier applies before the check; for example, use 2 at ×1.5 needs 3 stored. If
		// that is short, nothing is taken and false is returned.
		use *= AppEngConfiguration.powerUsageMultiplier;
		if ( storedPower >= use )
		{
			storedPower -= use;
			return true;
		}
		func_70296_d();
		return false;
	}

	@Override
	public int usePowerForAddition(int items, int multiplier)
	{
		if ( AppEngConfiguration.requirePower == false )
			return items;

		// The grid pays first, then stored power covers the rest, one unit per item. For example:
		// 10 items, the grid covers 4, and 3.7 stored power leaves floor(3.7) = 3, so the result
		// is 7 if the multiplied cost fits.
		int itemsCanAdd = 0;
		if ( getGrid() != null )
			itemsCanAdd += getGrid().usePowerForAddition(items, multiplier);
		if ( itemsCanAdd < items )
		{
			items -= itemsCanAdd;
			if ( storedPower > items )
			{
				itemsCanAdd += useMEEnergy(items, "adding items to chest") ? items : 0;
			}
			else
			{
				int useablepower = (int) Math.floor(storedPower);
				itemsCanAdd += useMEEnergy(useablepower, "adding items to chest") ? useablepower : 0;
			}
		}
		return itemsCanAdd;
	}

	@Override
    public boolean func_94041_b( int slotIndex, ItemStack insertingItem )
    {
    	// Reports whether at least one item of the stack would fit, after flushing the buffer;
    	// nothing is inserted.
    	if ( null == cellinv.func_70301_a(0) )
			return false;

    	ItemStack notUsed = null;
    	getGrid();
		IMEInventory mei = provideCell();
		if ( mei != null )
		{
			if ( buffer.func_70301_a(0) != null )
				buffer.func_70299_a(0, Platform.addItems(mei, buffer.func_70301_a(0)));

			notUsed = Platform.calculateItemAddition(mei, insertingItem);
			if ( notUsed == null )
				return true;
			return (insertingItem.field_77994_a - notUsed.field_77994_a) != 0;
		}
		return false;
    }

	@Override
	public void notifyExtractItems(IAEItemStack removed)
	{
		IAEItemStack change = removed.copy();
		// A negated copy records the extraction as a negative delta, and the caller's stack is
		// left as it was.
		change.setStackSize(-change.getStackSize());
		Platform.sumItemToList(invChanges, change);
		triggerContainerUpdate();
	}

	@Override
	public void notifyAddItems(IAEItemStack added)
	{
		Platform.sumItemToList(invChanges, added.copy());
		triggerContainerUpdate();
	}

}
