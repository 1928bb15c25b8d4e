/*
 * Tile entity for the non-controller blocks of an assembler multiblock: it stores the
 * AssemblerCluster it belongs to, draws power while in one, and serves the cluster's assembler
 * inventories as one inventory. init and onNeighborBlockChange post a MultiBlockUpdateEvent, but
 * only on edge tiles. Shape checks go through TileAssembler.calculateMultiblockR, and the result
 * comes back through updateStatus. The inventory methods rebuild a chained view over the cluster's
 * TileAssembler tiles on each call. bulkUpdate and sendUpdate send the formed state to clients
 * once per cluster per update pass.
 */
package appeng.me.tile;

import appeng.api.Items;
import appeng.api.TileRef;
import appeng.api.Util;
import appeng.api.events.MultiBlockUpdateEvent;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IAssemblerMB;
import appeng.api.me.tiles.IFulllyOptionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IAssemblerCluster;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.interfaces.IBulkNetworkTile;
import appeng.me.basetiles.TileME;
import appeng.me.crafting.AssemblerCluster;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;
import appeng.util.inv.AdaptorIInventory;
import appeng.util.inv.WrapperChainedInventory;

import buildcraft.api.inventory.ISpecialInventory;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

public class TileAssemblerMB extends TileME implements ISpecialInventory, IInventory, IBulkNetworkTile, IFulllyOptionalMETile, IGridMachine, IAssemblerMB
{

	public boolean complete;

	public AssemblerCluster ac;

	private boolean isEdge;

	/**
	 * Pass stamp for multiblock calculation, starting at Long.MIN_VALUE until markViewed first
	 * stores a value.
	 */
	long instanceCalc = Long.MIN_VALUE;

	@Override
	public long markViewed(long inst)
	{
		// Swaps in the new stamp and returns the old one, so a caller can compare it with the
		// current pass value.
		long old = instanceCalc;
		this.instanceCalc = inst;
		return old;
	}

	@Override
	protected void terminate()
	{
		super.terminate();
		// Dropping the cluster empties every inventory method below, but isComplete can still be
		// true through the complete field.
		this.ac = null;
	}

	@Override
	public IAssemblerCluster getCluster()
	{
		return ac;
	}

	@Override
	public boolean isComplete()
	{
		return complete || ac != null;
	}

	@Override
	public void calculateMultiblock(long instanceCalc)
	{
		TileAssembler.calculateMultiblockR(this, instanceCalc);
	}

	@Override
	public void init()
	{
		super.init();
		// A tile is an edge when the value read at its own coordinates differs from
		// blkCraftingAccelerator's metadata; only edge tiles ever post update events.
		isEdge = field_70331_k.func_72805_g(field_70329_l, field_70330_m, field_70327_n) != AppEng.blkCraftingAccelerator.getMetaData();
		if ( isEdge )
			MinecraftForge.EVENT_BUS.post(new MultiBlockUpdateEvent(this, field_70331_k, getLocation()));
	}

	@Override
	public void onNeighborBlockChange()
	{
		if ( isEdge )
			MinecraftForge.EVENT_BUS.post(new MultiBlockUpdateEvent(this, field_70331_k, getLocation()));
	}

	@Override
	public float getPowerDrainPerTick()
	{
		AppEngMultiBlock block = (AppEngMultiBlock) func_70311_o();
		AppEngSubBlock sb = block.getSubBlock(func_70322_n());

		// Field walls and heat vents draw nothing; any other sub-block draws 1.0 per tick, and
		// only while it has a cluster.
		if ( sb == AppEng.blkAssemblerFieldWall || sb == AppEng.blkHeatVent )
			return 0.0f;

		return ac != null ? 1.0f : 0;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		AppEngSubBlock sb = ((AppEngMultiBlock) block).getSubBlock(func_70322_n());

		// Merged textures are drawn only while complete is set; otherwise, and for a wall with no
		// matching axis, the super renderer is used.
		if ( complete )
		{
			if ( sb == AppEng.blkHeatVent )
			{
				block.func_71905_a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
				// The override texture is cleared right after drawing so it doesn't carry over to
				// other blocks drawn with the same renderer.
				AppEng.AppEngRenderer.setOverrideBlockTexture(block, AppEngTextureRegistry.Blocks.BlockHeatVentMerged.get());
				renderer.func_83018_a(block);
				renderer.func_78570_q(block, x, y, z);
				AppEng.AppEngRenderer.setOverrideBlockTexture(block, null);
				return true;
			}

			if ( sb == AppEng.blkAssemblerFieldWall )
			{
				boolean XAxis, YAxis, ZAxis;

				// An axis counts only when the tiles on both sides of it are TileAssemblerMB. X is
				// tested first, then Y, then Z, so a wall with such neighbours on both X and Y
				// sides takes the X branch.
				XAxis = world.func_72796_p(x + 1, y, z) instanceof TileAssemblerMB && world.func_72796_p(x - 1, y, z) instanceof TileAssemblerMB;
				YAxis = world.func_72796_p(x, y + 1, z) instanceof TileAssemblerMB && world.func_72796_p(x, y - 1, z) instanceof TileAssemblerMB;
				ZAxis = world.func_72796_p(x, y, z + 1) instanceof TileAssemblerMB && world.func_72796_p(x, y, z - 1) instanceof TileAssemblerMB;

				if ( XAxis )
				{
					block.func_71905_a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
					AppEng.AppEngRenderer.setOverrideBlockTexture(block, AppEngTextureRegistry.Blocks.BlockContainmentWallMerged.get());
					renderer.func_83018_a(block);
					renderer.func_78570_q(block, x, y, z);
					AppEng.AppEngRenderer.setOverrideBlockTexture(block, null);
					return true;
				}

				if ( YAxis )
				{
					// These renderer fields are set to 1 for the Y-axis draw and reset to 0
					// afterwards, so the change doesn't leak into later blocks.
					renderer.field_78683_h = 1;
					renderer.field_78662_g = 1;

					renderer.field_78679_j = 1;
					renderer.field_78685_i = 1;

					block.func_71905_a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
					AppEng.AppEngRenderer.setOverrideBlockTexture(block, AppEngTextureRegistry.Blocks.BlockContainmentWallMerged.get());
					renderer.func_83018_a(block);
					renderer.func_78570_q(block, x, y, z);
					AppEng.AppEngRenderer.setOverrideBlockTexture(block, null);

					renderer.field_78683_h = 0;
					renderer.field_78662_g = 0;

					renderer.field_78679_j = 0;
					renderer.field_78685_i = 0;
					return true;
				}

				if ( ZAxis )
				{
					// The same set-and-restore pattern as the Y branch, using two other renderer
					// fields.
					renderer.field_78681_k = 1;
					renderer.field_78675_l = 1;

					block.func_71905_a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
					AppEng.AppEngRenderer.setOverrideBlockTexture(block, AppEngTextureRegistry.Blocks.BlockContainmentWallMerged.get());
					renderer.func_83018_a(block);
					renderer.func_78570_q(block, x, y, z);
					AppEng.AppEngRenderer.setOverrideBlockTexture(block, null);

					renderer.field_78681_k = 0;
					renderer.field_78675_l = 0;
					return true;
				}
			}
		}

		return super.renderWorldBlock(world, x, y, z, block, modelId, renderer);
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		AppEngMultiBlock block = (AppEngMultiBlock) func_70311_o();
		return block.getSubBlock(func_70322_n()).getBlockTextureFromSide(side.ordinal());
	}

	@Override
	public void updateStatus(IAssemblerCluster _ac)
	{
		if ( Platform.isClient() )
		{
			// On the client a render update is queued only when having a cluster flips. Going from
			// null to a cluster triggers one; swapping one cluster for another does not.
			boolean wasComplete = ac != null;
			this.ac = (AssemblerCluster) _ac;

			if ( wasComplete != (ac != null) )
				markForUpdate();
		}
		else
			this.ac = (AssemblerCluster) _ac;
	}

	@Override
	public boolean isEnabled()
	{
		if ( Platform.isClient() )
			return complete;

		return ac != null;
	}

	public IInventory getInventory()
	{
		// A new chained inventory is built on each call. If any assembler tile can't be resolved,
		// the whole view is null, so callers act as if it were empty.
		if ( ac == null )
			return null;

		List invs = new ArrayList();

		try
		{
			for (TileRef ta : (List<TileRef>) ac.Assemblers)
				invs.add(((TileAssembler) ta.getTile()));
		}
		catch (AppEngTileMissingException err)
		{
			return null;
		}

		return new WrapperChainedInventory(invs);
	}

	@Override
	public int func_70302_i_()
	{
		IInventory inv = getInventory();
		if ( inv == null )
			return 0;
		return inv.func_70302_i_();
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		IInventory inv = getInventory();
		if ( inv == null )
			return null;
		return inv.func_70301_a(slot);
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		IInventory inv = getInventory();
		if ( inv == null )
			return null;
		return inv.func_70298_a(slot, amount);
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		// Always returns null, whether or not a cluster exists.
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		IInventory inv = getInventory();
		if ( inv == null )
			return;
		inv.func_70299_a(slot, stack);
	}

	@Override
	public String func_70303_b()
	{
		return "ME Assembler Chamber";
	}

	@Override
	public int func_70297_j_()
	{
		IInventory inv = getInventory();
		if ( inv == null )
			return 0;
		return inv.func_70297_j_();
	}

	@Override
	public void func_70295_k_()
	{

	}

	@Override
	public void func_70305_f()
	{

	}

	@Override
	public int addItem(ItemStack stack, boolean doAdd, ForgeDirection from)
	{
		// Only encoded-assembler-pattern items are accepted. The return value is the count taken,
		// e.g. offering 16 with 4 left over returns 12. With doAdd false the add is only
		// simulated.
		if ( Platform.isSameItemType(stack, Items.itemEncodedAsemblerPattern) )
		{
			InventoryAdaptor ia = new AdaptorIInventory(this);

			ItemStack used = null;
			int originalStackSize = stack.field_77994_a;

			if ( doAdd )
				used = ia.addItems(stack);
			else
				used = ia.simulateAdd(stack);

			// A null leftover means the whole stack fitted.
			if ( used == null )
				return originalStackSize;
			return originalStackSize - used.field_77994_a;
		}
		return 0;
	}

	@Override
	public ItemStack[] extractItem(boolean doRemove, ForgeDirection from, int maxItemCount)
	{
		ItemStack[] output = new ItemStack[1];
		InventoryAdaptor ia = new AdaptorIInventory(this);

		// A null filter is passed, so any item may be removed, up to maxItemCount.
		if ( doRemove )
			output[0] = ia.removeItems(maxItemCount, null);
		else
			output[0] = ia.simulateRemove(maxItemCount, null);

		// When nothing comes out, an empty array is returned instead of an array holding null.
		if ( output[0] == null )
			return new ItemStack[0];

		return output;
	}

	public boolean func_94042_c()
	{
		return true;
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack)
	{
		// Slots accept only assembler patterns that are already encoded; anything else, including
		// blank patterns, is refused.
		if ( Util.isAssemblerPattern(stack) )
		{
			return Util.getAssemblerPattern(stack).isEncoded();
		}
		return false;
	}

	@Override
	public void bulkUpdate(long inst, Player player)
	{
		// ac.inst is held by the cluster, which all its tiles share. So for a given inst only the
		// first tile reached sends; later tiles see the same stamp and skip.
		if ( ac != null && ac.inst != inst )
		{
			ac.inst = inst;
			sendUpdate(true, player);
		}
	}

	@Override
	public boolean requiresTickingUpdates()
	{
		return false;
	}

	public void sendUpdate(boolean newState, Player player)
	{
		if ( ac != null )
		{
			AppEng.log("SENDING MAC");

			NBTTagCompound tc = new NBTTagCompound();
			tc.func_74757_a("formed", newState);
			// The packet covers the cluster's bounds from min to max. When it is null, nothing is
			// sent.
			Packet250CustomPayload p = Platform.createBulkUpdate(AppEngPacketHandlerBase.PACKET_BULK_MAC, tc, ac.min, ac.max);
			if ( p != null )
			{
				// With no target player, the packet goes to players within 512 of this tile;
				// otherwise it goes only to that player.
				if ( player == null )
					AppEng.SideProxy.sendToAllNearExcept(null, field_70329_l, field_70330_m, field_70327_n, 512, field_70331_k, p);
				else
					PacketDispatcher.sendPacketToPlayer(p, player);
			}

		}
	}

}
