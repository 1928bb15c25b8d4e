package appeng.me.container;

import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.gui.AppEngContainer;
import appeng.interfaces.IMENetworkContainer;
import appeng.me.NetworkedIMEI;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingTerminal;
import appeng.slot.SlotCraftingMatrix;
import appeng.slot.SlotCraftingTerminal;
import appeng.slot.SlotME;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;

/**
 * The network's items through SlotME rows, then (for a crafting terminal) its 3x3 grid and the
 * result, then the player inventory. The client builds it with a null tile for the plain
 * terminal, so the layout depends only on whether the tile is a crafting terminal.
 */
public class ContainerTerminal extends AppEngContainer implements IMENetworkContainer
{

	public NetworkedIMEI imeiinv;
	public TileEntity myTE;

	InventoryCraftResult craftResult = new InventoryCraftResult();

	/**
	 * Rows of SlotME entries, 9 per row.
	 */
	public int rows;

	public ContainerTerminal(InventoryPlayer ip, TileEntity te)
	{
		super( ip.field_70458_d, te );
		// te is null for the plain terminal on the client, so every later use checks instanceof
		// first.
		myTE = te;

		imeiinv = new NetworkedIMEI();
		// Packets built by imeiinv go to the player who opened this container.
		imeiinv.targetPlayer = (Player) ip.field_70458_d;

		// Only the server links the network; the client list is filled by replies to the request
		// packet sent at the end.
		if ( Platform.isServer() && te instanceof ICellProvider )
		{
			imeiinv.realInv = (ICellProvider) te;
			imeiinv.update();
		}

		// A null te gives false, so the client's plain terminal gets the six-row layout.
		boolean crafting = te instanceof TileCraftingTerminal;

		// The crafting terminal's panel is 231 high with the grid below three ME rows; the plain
		// one is 222 high with six.
		rows = crafting ? 3 : 6;
		// off carries on across rows, so SlotME indices run 0..26 for a crafting terminal and
		// 0..53 for a plain one.
		int off = 0;
		for (int i = 0; i < rows; i++)
		{
			for (int j = 0; j < 9; j++)
			{
				func_75146_a( new SlotME( imeiinv, off++, 8 + j * 18, 18 + i * 18 ) );
			}
		}

		if ( crafting )
		{
			TileCraftingTerminal ct = (TileCraftingTerminal) te;

			for (int i = 0; i < 3; i++)
			{
				for (int j = 0; j < 3; j++)
				{
					// The grid starts at y 80, eight below the last of the three ME rows, which
					// ends at 72.
					func_75146_a( new SlotCraftingMatrix( ct.craftMatrix, j + i * 3, 44 + j * 18, 80 + i * 18 ) );
				}
			}

			// The result sits at y 98, level with the grid's middle row.
			func_75146_a( new SlotCraftingTerminal( te, ip.field_70458_d, ct.craftMatrix, craftResult, 0, 124, 98 ) );
			// 149 puts the hotbar at 207; the plain terminal's 140 puts it at 198.
			bindPlayerInventory( ip, 149 );
		}
		else
			bindPlayerInventory( ip, 140 );

		// Sent last, once every slot exists.
		if ( Platform.isClient() )
			PacketDispatcher.sendPacketToServer( imeiinv.getRequestPacket() );
	}

	/**
	 * Main inventory rows from y0, 18 apart, and the hotbar 58 below y0.
	 */
	protected void bindPlayerInventory(InventoryPlayer inventoryPlayer, int y0)
	{
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 9; j++)
			{
				this.func_75146_a( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, y0 + i * 18 ) );
			}
		}

		for (int i = 0; i < 9; i++)
		{
			this.func_75146_a( new SlotPlayerHotBar( inventoryPlayer, i, 8 + i * 18, y0 + 58 ) );
		}
	}

	/**
	 * The grid belongs to the tile, not to this container, so the result is worked out again after
	 * every click and quick move.
	 */
	@Override
	public ItemStack func_75144_a(int slotNum, int mouseClick, int holdingShift, EntityPlayer p)
	{
		ItemStack is = super.func_75144_a( slotNum, mouseClick, holdingShift, p );
		if ( myTE instanceof TileCraftingTerminal )
			func_75130_a( ((TileCraftingTerminal) myTE).craftMatrix );
		return is;
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer p, int idx)
	{
		// The same recomputation as after a click, here for quick moves.
		ItemStack is = super.func_82846_b( p, idx );
		if ( myTE instanceof TileCraftingTerminal )
			func_75130_a( ((TileCraftingTerminal) myTE).craftMatrix );
		return is;
	}

	/**
	 * A controller is reached wirelessly, so only a terminal block asks for the player nearby.
	 */
	@Override
	public boolean func_75145_c(EntityPlayer p)
	{
		if ( myTE instanceof TileController )
			return true;
		return super.func_75145_c( p );
	}

	/**
	 * On the client the server decides: its list packets say whether the network is reachable and
	 * powered.
	 */
	@Override
	public boolean isValid()
	{
		if ( Platform.isClient() )
			return imeiinv.valid;
		// On the server the terminal is valid only while the network yields a cell.
		return imeiinv.provideCell() != null;
	}

	/**
	 * When the network comes or goes, the client gets the whole list again, and with it the news.
	 */
	@Override
	public void func_75142_b()
	{
		super.func_75142_b();
		// This check runs on every pass, so the full refresh goes out only when the validity
		// changes.
		if ( imeiinv.valid != isValid() )
		{
			imeiinv.update();
			updateClient();
		}
	}

	@Override
	public NetworkedIMEI GetNetworkIME()
	{
		return imeiinv;
	}

	/**
	 * Sends the network's item changes since the last update (an empty list resends everything).
	 */
	@Override
	public void updateClient()
	{
		// With no grid, or with a controller that is not a TileController, the list stays empty.
		List changes = new ArrayList();

		if ( myTE instanceof IGridTileEntity )
		{
			IGridInterface gi = ((IGridTileEntity) myTE).getGrid();
			if ( gi != null && gi.getController() instanceof TileController )
				changes = ((TileController) gi.getController()).invChanges;
		}

		imeiinv.postChanges( changes );
		// One update may span several packets; each goes only to this container's player.
		for (Packet250CustomPayload cp : (List<Packet250CustomPayload>) imeiinv.getDataPacket())
		{
			PacketDispatcher.sendPacketToPlayer( cp, (Player) getPlayer() );
		}

		// The grid may have been refilled from the network (NEI recipe), so the result is worked
		// out again; the next tick sends it.
		if ( myTE instanceof TileCraftingTerminal )
			func_75130_a( ((TileCraftingTerminal) myTE).craftMatrix );
	}

	/**
	 * Nothing runs here; the item list is refreshed through updateClient.
	 */
	@Override
	public void update()
	{
	}

}
