/*
 * Implements the grinder tile entity, which holds seven slots: inputs 0 to 2, outputs 3 to 5, and
 * slot 6 for the item being ground. beginForceApplication moves one recipe's worth of input into
 * slot 6. applyForce then adds up force until the recipe cost is met, pushes the output into the
 * output slots, drops any overflow in front of the facing side, and clears slot 6. The orientation
 * is set on placement, saved to NBT and sent in tile packets, and it selects the face texture.
 * Sided access exposes the inputs on horizontal sides, the outputs below, and nothing on top.
 */
package appeng.tech1.tile;

import appeng.api.IAEItemStack;
import appeng.api.IAppEngGrinderRecipe;
import appeng.api.Materials;
import appeng.api.WorldCoord;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEngApi;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngTile;
import appeng.common.network.IAppEngNetworkTile;
import appeng.me.MEIInventoryWrapper;
import appeng.util.InventoryAdaptor;
import appeng.util.ItemList;
import appeng.util.Platform;
import appeng.util.inv.WrapperInventoryRange;
import appeng.util.inv.WrapperMCISidedInventory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class TileGrinder extends AppEngTile implements ISidedInventory, IAppEngNetworkTile
{
	/**
	 * The facing set in placedBy. It decides the face texture and where overflow items spawn.
	 */
	ForgeDirection orientation;
	public AppEngInternalInventory storage;

	public TileGrinder()
	{
		storage = new AppEngInternalInventory( this, 7 );
	}

	/**
	 * Advances only while slot 6 is non-null, because the && short-circuits first.
	 */
	int cycle = 0;

	@Override
	public void updateTileEntity()
	{
		// Every eighth tick with the test item in slot 6, this inserts a named stack of 64 into
		// the outputs.
		if (storage.func_70301_a(6) != null && cycle++ % 8 == 0 && Platform.isSameItem(Materials.testItem, storage.func_70301_a(6) ))
		{
			ItemStack r = new ItemStack(Block.field_71978_w );
			NBTTagCompound p = Platform.openNbtData(r);
			r.field_77994_a = 64;
			NBTTagCompound display = new NBTTagCompound();
			display.func_74778_a("Name", "EVIL: " + Integer.toString(Platform.getRandomInt() ) );
			p.func_74766_a("display", display);
			
			InventoryAdaptor sia = InventoryAdaptor.getAdaptor(new WrapperInventoryRange(this, 3, 3, true), ForgeDirection.EAST);
			
			// worked?
			ItemStack notAdded = sia.addItems( r );
			if (notAdded != null)
			{
				WorldCoord wc = new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
				// Overflow lands one block out from the facing side.
				wc.add( orientation, 1 );

				List out = new ArrayList();
				out.add( notAdded );

				Platform.spawnDrops( field_70331_k, wc.x, wc.y, wc.z, out );
			}
		}
	}

	@Override
	public boolean getDrops(World w, int x, int y, int z, List drops)
	{
		// Only the processing slot is added here; slots 0 to 5 are not.
		if (storage.func_70301_a(6) != null)
			drops.add( storage.func_70301_a(6) );
		return false; // let it drop itself.
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		if ( side == ForgeDirection.DOWN )
			return AppEngTextureRegistry.Blocks.BlockGrinderBottom.get();
		if ( side == ForgeDirection.UP )
			return AppEngTextureRegistry.Blocks.BlockGrinderTop.get();
		if ( orientation == side )
			return AppEngTextureRegistry.Blocks.BlockGrinderFace.get();
		return AppEngTextureRegistry.Blocks.BlockGrinderSide.get();
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a(tag);
		// Reads the integer saved under "rotation" back as a byte.
		orientation = getDirectionFromAERotation( (byte) tag.func_74762_e("rotation"));
		storage.readFromNBT( tag.func_74775_l("it") );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b(tag);
		tag.func_74768_a("rotation", getAERotationFromDirection(orientation));
		NBTTagCompound it = new NBTTagCompound();
		// Guarded by a null check; an empty compound is still written under "it".
		if ( storage != null )
			storage.writeToNBT(it);
		tag.func_74766_a("it", it);
	}

	@Override
	public void placedBy(EntityLiving entityliving)
	{
		// Converts yaw into a quarter-turn index from 0 to 3. For example, yaw 0 gives floor(2.5)
		// = 2, and yaw 90 gives floor(3.5) = 3.
		byte rotation = (byte) (MathHelper.func_76128_c((double) (entityliving.field_70177_z * 4F / 360F) + 2.5D) & 3);
		orientation = getDirectionFromAERotation( rotation );
	}

	/**
	 * Accumulated force for the current item. It is reset when grinding starts or finishes, and it
	 * is not saved to NBT.
	 */
	int Times = 0;

	public void applyForce(int force)
	{
		// Grinding is computed only on the server.
		if (Platform.isClient())
			return;

		Times += force;

		ItemStack processing = storage.func_70301_a(6);
		IAppEngGrinderRecipe r = AppEngApi.GrinderRecipes.getRecipeForInput(processing);
		if(r != null)
		if ( Times >= r.getEnergyCost() )
		{
			// Leftover force is discarded. With cost 8 and three pushes of 3, the totals are 3, 6
			// and then 9; the third push completes and the total resets to 0.
			Times = 0;

			InventoryAdaptor sia = InventoryAdaptor.getAdaptor(new WrapperInventoryRange(this, 3, 3, true), ForgeDirection.EAST);
			

			// worked?
			ItemStack notAdded = sia.addItems(r.getOutput());
			if (notAdded != null)
			{
				WorldCoord wc = new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
				wc.add( orientation, 1 );

				List out = new ArrayList();
				out.add( notAdded );

				Platform.spawnDrops( field_70331_k, wc.x, wc.y, wc.z, out );
			}

			// The input is consumed only after the output has been placed or spilled.
			storage.func_70299_a(6, null );
			markForUpdate();
		}
	}

	public void beginForceApplication()
	{
		// A new item is pulled only when slot 6 is empty, so an item already in progress keeps its
		// force.
		if ( null == storage.func_70301_a(6) )
		{
			Times = 0;

			// Reads through the north side, which exposes input slots 0 to 2.
			IMEInventory input = new MEIInventoryWrapper( new WrapperMCISidedInventory(this,ForgeDirection.NORTH), null);
			for (IAEItemStack aeStack : input.getAvailableItems( new ItemList()))
			{
				IAppEngGrinderRecipe recipe = AppEngApi.GrinderRecipes.getRecipeForInput(aeStack.getItemStack());

				// The first stack with a recipe and at least the recipe's input size wins.
				if (recipe != null && aeStack.getStackSize() >= recipe.getInput().field_77994_a )
				{
					aeStack = aeStack.copy();
					aeStack.setStackSize(recipe.getInput().field_77994_a );

					// Extracts exactly the recipe's input count.
					IAEItemStack ais = input.extractItems( aeStack );

					if ( ais != null )
					{
						storage.func_70299_a( 6, ais.getItemStack() );
					}

					markForUpdate();

					// Stops after the first match, even if the extraction returned nothing.
					break;
				}
			}
		}
	}

	@Override
	public int func_70302_i_()
	{
		// Reports 6 slots, so slot 6 lies outside the count seen by callers.
		return 6;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return storage.func_70301_a(slot);
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		return storage.func_70298_a(slot, amount);
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		storage.func_70299_a(slot, stack);
	}

	@Override
	public String func_70303_b()
	{
		return "grinder";
	}

	@Override
	public int func_70297_j_()
	{
		return storage.func_70297_j_();
	}

	@Override
	public void func_70295_k_()
	{
	}

	@Override
	public void func_70305_f()
	{
	}

	// 0, 1, 2 = input
	// 5,4,3 = output
	
	int[] outputs = {3,4,5};
	int[] inputs = {0,1,2};
	/**
	 * An empty slot list, used for the top side.
	 */
	int[] squat = new int[0];
	
	/**
	 * Top exposes no slots, bottom exposes outputs 3 to 5, and every horizontal side exposes
	 * inputs 0 to 2.
	 */
	@Override
	public int[] func_94128_d(int side) {
		ForgeDirection direction = ForgeDirection.getOrientation(side);
		
		if ( direction == ForgeDirection.UP )
			return squat;
		if ( direction == ForgeDirection.DOWN )
			return outputs;
		return inputs;
	}
	
	/**
	 * Horizontal sides report 3, and up and down report 0.
	 */
	public int func_94127_c(int side) {
		ForgeDirection direction = ForgeDirection.getOrientation(side);
		
		if ( direction == ForgeDirection.UP )
			return 0;
		if ( direction == ForgeDirection.DOWN )
			return 0;
		return 3;
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try
		{
			// On a read failure this returns before markForUpdate, keeping the old orientation.
			orientation = getDirectionFromAERotation( stream.readByte() );
		}
		catch (IOException e)
		{
			return;
		}
		markForUpdate();
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			// Writes a single byte, which handleTilePacket reads in the same order.
			data.writeByte( getAERotationFromDirection(orientation) );
		}
		catch (IOException e)
		{
			return;
		}
	}

	public boolean func_94042_c() {
		return true;
	}
	
	@Override
	public boolean func_94041_b(int slot, ItemStack itemstack) {
		// Only slots 0 to 2 accept items, and only items that have a grinder recipe.
		if ( slot < 3 )
			return AppEngApi.GrinderRecipes.getRecipeForInput(itemstack ) != null;
		return false;
	}

	@Override
	public boolean func_102007_a(int slot, ItemStack itemstack, int side) {
		return func_94041_b(slot, itemstack);
	}
	
	@Override
	public boolean func_102008_b(int slot, ItemStack itemstack, int side) {
		// Extraction is allowed from any slot on any side; the side's slot list limits what is
		// reachable.
		return true;
	}

}
