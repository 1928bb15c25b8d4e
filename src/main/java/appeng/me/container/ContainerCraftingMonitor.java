/*
 * Shows one controller crafting job, with up to 27 dependency stacks and 27 missing stacks in
 * read-only slots. On the server, every change-detection pass runs updateClient, which refreshes
 * the slots from the controller's job status, and then sends the whole slot state to the player as
 * one compressed NBT packet. A shift-left-click on the client sends a cancel packet naming the
 * shown job and the clicked stack. Opening and closing the screen adds or removes the player as a
 * crafting listener on the grid.
 */
package appeng.me.container;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEngInternalInventory;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.gui.AppEngContainer;
import appeng.me.crafting.CraftingJobPacket;
import appeng.me.tile.TileController;
import appeng.slot.SlotInaccessableHD;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;

public class ContainerCraftingMonitor extends AppEngContainer
{
	public TileController tc;

	/**
	 * Slot 0 is the watched job. Deps fills container slots 1–27 and Missing fills slots 28–54,
	 * following the order the slots are added.
	 */
	public AppEngInternalInventory JobItem = new AppEngInternalInventory(null, 1);
	AppEngInternalInventory Deps = new AppEngInternalInventory(null, 27);
	AppEngInternalInventory Missing = new AppEngInternalInventory(null, 27);

    @Override
	public ItemStack func_75144_a(int slotNum, int mouseClick, int holdingShift, EntityPlayer p)
    {
		// Only a shift-left-click on a valid slot index sends anything, and every click returns
		// null, so no stack ever moves.
		if (slotNum >= 0 && slotNum < field_75151_b.size() && holdingShift > 0 && mouseClick == 0)
		{
			ItemStack JobItem;
			ItemStack SubJobItem = null;
			
			JobItem = this.JobItem.func_70301_a(0);

			SubJobItem = ((Slot) field_75151_b.get(slotNum)).func_75211_c();
			
			try
			{
				// Nothing is sent unless a job is shown and the clicked slot holds a stack;
				// clicking the job slot itself sends the job as both parts.
				if ( SubJobItem != null && JobItem != null )
				{
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream data = new DataOutputStream(bytes);
					data.writeInt(AppEngPacketHandlerBase.PACKET_CANCEL_CRAFTING); // gui packet id.
					
					NBTTagCompound Job = new NBTTagCompound();
					NBTTagCompound SubJob = new NBTTagCompound();
					NBTTagCompound X = new NBTTagCompound();
					JobItem.func_77955_b(Job);
					SubJobItem.func_77955_b(SubJob);
					// Key A carries the job and key B carries the clicked stack, inside one
					// compound.
					X.func_74766_a("A", Job);
					X.func_74766_a("B", SubJob);
					CompressedStreamTools.func_74799_a(X, data);
					Packet250CustomPayload packet = new Packet250CustomPayload("AX2AppEng.net", bytes.toByteArray());
					packet.field_73287_r = false;
					PacketDispatcher.sendPacketToServer(packet);
				}
			} catch(Exception e)
			{
				
			}
		}
    	return null;
    }

    public ContainerCraftingMonitor(InventoryPlayer ip, TileEntity te)
	{
		super( ip.field_70458_d, te);
		
		if (te instanceof IGridTileEntity)
		{
			IGridTileEntity gte = (IGridTileEntity) te;
			if ( gte.getGrid() != null )
			{
				// tc stays null when the tile is not a grid tile or has no grid, and updateClient
				// then does nothing.
				tc = (TileController) gte.getGrid().getController();
			}
		}

		func_75146_a(new SlotInaccessableHD(JobItem,0,152,8));

		{ // Misc
			int off = 0;

			for(int y = 0; y < 3; y++)
			{
				for(int x = 0; x < 9; x++)
				{
					// Dependency rows sit at y 32, 50 and 68; the missing rows below start at y
					// 100.
					func_75146_a(new SlotInaccessableHD(Deps,off++,8+x*18,32+y*18));
				}
			}
		}
		
		{ // Misc
			int off = 0;

			for(int y = 0; y < 3; y++)
			{
				for(int x = 0; x < 9; x++)
				{
					func_75146_a(new SlotInaccessableHD(Missing,off++,8+x*18, 100+y*18));
				}
			}
		}
		
	}
	
    @Override
	public void func_75128_a(EntityPlayer player, boolean present)
	{
		super.func_75128_a( player, present );
		
		if ( getTile() instanceof IGridTileEntity )
		{
			IGridInterface gi = ((IGridTileEntity) getTile()).getGrid();
					
			if ( gi != null )
			{
				// The player is registered with the grid for crafting updates while present is true
				// and removed when it is false.
				if ( !present ) gi.rmvCraftingPlayer(player);
				else gi.addCraftingPlayer(player);
			}
		}
	}

	@Override
	public void updateClient() {
		// Without a controller nothing is refreshed, but triggerUpdate still sends the current
		// slots.
		if ( tc == null ) return;

		CraftingJobPacket cjp = tc.getJobStatus( JobItem.func_70301_a(0) );
		
		// A null or zero-size target means no live job is being shown.
		if ( cjp.Target == null || cjp.Target.field_77994_a == 0 )
		{
			List jl = tc.getJobList();
			
			// The first listed job is put in slot 0, and the recursive call then shows that job's
			// status.
			if ( jl.size() > 0 && jl.get(0) != null )
			{
				JobItem.func_70299_a(0, (ItemStack) jl.get(0) );
				updateClient();
				return;
			}
			
			// With no jobs left, the job slot is cleared but the dependency and missing lists are
			// still copied from cjp.
			JobItem.func_70299_a(0, null);
			
			for(int x=0; x< this.Deps.func_70302_i_(); x++ )
				Deps.func_70299_a(x,  cjp.Dependencies.size() > x ? (ItemStack) cjp.Dependencies.get(x) : null );
	
			for(int x=0; x< this.Missing.func_70302_i_(); x++ )
				Missing.func_70299_a(x,  cjp.Missing.size() > x ? (ItemStack) cjp.Missing.get(x) : null );
			
			super.updateClient();
			return;
		}
		
		for(int x=0; x< this.Deps.func_70302_i_(); x++ )
			Deps.func_70299_a(x,  cjp.Dependencies.size() > x ? (ItemStack) cjp.Dependencies.get(x) : null );

		for(int x=0; x< this.Missing.func_70302_i_(); x++ )
			Missing.func_70299_a(x,  cjp.Missing.size() > x ? (ItemStack) cjp.Missing.get(x) : null );
		
		super.updateClient();
	}
	
    @Override
	public void func_75142_b()
    {
    	// Replaces the default per-slot detection, so the full slot state is rebuilt and sent on
    	// every pass.
    	triggerUpdate();
    }


    @Override
	public void triggerUpdate()
	{
        // Client-side containers send nothing here.
        if ( Platform.isServer() )
        {
       		try
			{
				updateClient();
				
				EntityPlayerMP pmp = (EntityPlayerMP) who;
	    		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream data = new DataOutputStream(bytes);
				data.writeInt(AppEngPacketHandlerBase.PACKET_CRAFTING_MONITOR); // crafting update packet.
				
				net.minecraft.nbt.NBTTagCompound p = new net.minecraft.nbt.NBTTagCompound();
				// The total slot count is stored under "#", and empty slots get no "#i" entry, so
				// a missing key means the slot is empty.
				p.func_74768_a("#", this.field_75151_b.size());
				
				for(int i = 0; i < this.field_75151_b.size(); i++)
				{
					ItemStack is = ((Slot) this.field_75151_b.get(i)).func_75211_c();
					if ( is != null )
					{
						NBTTagCompound tc = new NBTTagCompound();
						is.func_77955_b(tc);
						// The stack size is also stored as an int under "#" inside each stack's
						// compound.
						tc.func_74768_a("#", is.field_77994_a);
						p.func_74766_a("#"+i, tc);
					}
				}
				
				CompressedStreamTools.func_74799_a(p, data);
				
				// The packet goes only to who, the player this container belongs to.
				PacketDispatcher.sendPacketToPlayer( new Packet250CustomPayload("AX2AppEng.net", bytes.toByteArray()), (Player) who );
       		}
       		catch (IOException e) {
			}
        }
        
	}
}
