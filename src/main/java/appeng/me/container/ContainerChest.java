/*
 * Builds the ME chest screen: one storage cell slot, a 7×9 grid of network item slots backed by a
 * NetworkedIMEI, then the player's inventory and hotbar. On the server the IMEI wraps the tile and
 * fills itself right away. On the client it asks the server for its contents once all slots exist.
 * updateClient pushes the tile's pending invChanges through the IMEI and sends each resulting
 * packet to this container's player.
 */
package appeng.me.container;

import appeng.common.AppEng;
import appeng.gui.AppEngContainer;
import appeng.interfaces.IMENetworkContainer;
import appeng.me.NetworkedIMEI;
import appeng.me.tile.TileChest;
import appeng.slot.SlotME;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotStorageCells;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import java.util.List;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.network.packet.Packet250CustomPayload;

public class ContainerChest extends AppEngContainer implements IMENetworkContainer
{
	public NetworkedIMEI imeiinv;
	
	@Override
	public boolean isValid() {
		// The screen stays valid only while the chest provides a cell.
		return tileEntity.provideCell() != null;
	}
	
	protected TileChest tileEntity;

	protected void bindPlayerInventory(InventoryPlayer inventoryPlayer) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				// Player inventory indices 9–35 are the three main rows; for example i=1, j=0
				// gives index 18 drawn at y=184.
				this.func_75146_a(new SlotPlayerInv(inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 166 + i * 18));
			}
		}

		for (int i = 0; i < 9; i++) {
			this.func_75146_a(new SlotPlayerHotBar(inventoryPlayer, i, 8 + i * 18, 224));
		}
	}
	
	
	public ContainerChest(InventoryPlayer inventoryPlayer,
			TileChest te) {
		super(inventoryPlayer.field_70458_d, te);
		tileEntity = te;
		imeiinv = new NetworkedIMEI();
		imeiinv.targetPlayer = (Player) inventoryPlayer.field_70458_d;
		
		// The cell slot is added first, so it is container slot 0 and comes before the network
		// grid.
		func_75146_a(new SlotStorageCells( tileEntity.cellinv, this, inventoryPlayer.field_70458_d, 0, 152, 8));
		
		if ( Platform.isServer() )
		{
			imeiinv.realInv = te;
			imeiinv.update();
		}
		
		int off = 0;

		for(int i = 0; i < 7; i++)
		{
			for(int j = 0; j < 9; j++)
			{
				// off runs from 0 to 62, giving 63 network slots; rows start at y=26, below the
				// cell slot.
				this.func_75146_a(new SlotME(imeiinv, off++, 8 + j * 18, (i) * 18 + 8 + 18));
			}
		}
		
		bindPlayerInventory(inventoryPlayer);
		
		// The client has no realInv, so it fills its slots only from the server's reply to this
		// request.
		if ( Platform.isClient() )
			PacketDispatcher.sendPacketToServer(imeiinv.getRequestPacket() );
	}


	@Override
	public NetworkedIMEI GetNetworkIME() {
		return imeiinv;
	}

	@Override
	public void updateClient() {
		
		// An empty change list is only logged; postChanges and the send still run.
		if ( tileEntity.invChanges.size() == 0 )
		{
			AppEng.log("Ful update triggered?");
		}
		
		imeiinv.postChanges( tileEntity.invChanges );
		for(Packet250CustomPayload cp : (List<Packet250CustomPayload>) imeiinv.getDataPacket())
		{
			PacketDispatcher.sendPacketToPlayer( cp, (Player) getPlayer() );
		}
			
	}
	
	/**
	 * Deliberately empty; this container pushes its changes through updateClient instead.
	 */
	@Override
	public void update()
	{
	}
}
