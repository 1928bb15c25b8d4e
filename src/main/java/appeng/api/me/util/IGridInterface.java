package appeng.api.me.util;

import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IGridTileEntity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

/**
 * One ME network.
 */
public interface IGridInterface
{

	/**
	 * The network's controller tile.
	 */
	TileEntity getController();

	/**
	 * The merged storage of the network.
	 */
	IMEInventory getCellArray();

	/**
	 * The items the network can craft.
	 */
	IMEInventory getCraftableArray();

	/**
	 * Null when no pattern makes the item.
	 */
	IAssemblerPattern getPatternFor(ItemStack req);

	/**
	 * Starts crafting the stack; returns the request made.
	 */
	Object craftingRequest(ItemStack req, boolean showAsJob, boolean enableRecursion) throws AppEngTileMissingException;

	/**
	 * How many of items the network can pay for.
	 */
	int usePowerForAddition(int items, int multiplier);

	void requestUpdate(IGridTileEntity te);

	void resetWaitingQueue();

	/**
	 * Crafting players have both add and remove here; viewing players can only be added.
	 */
	void addViewingPlayer(EntityPlayer p);

	void addCraftingPlayer(EntityPlayer p);

	void rmvCraftingPlayer(EntityPlayer p);

	void onInventoryChange();

	/**
	 * False once the grid is no longer valid; its tiles then report a null grid.
	 */
	boolean isValid();

	void triggerPowerUpdate();

	int getGridIndex();

}
