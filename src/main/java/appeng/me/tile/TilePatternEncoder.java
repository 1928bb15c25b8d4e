/*
 * Writes the recipe laid out in its 3x3 grid into a pattern item. The nine recipe slots only hold
 * a layout. storage slot 0 takes blank or unencoded patterns and slot 1 receives the result. The
 * block does not tick; encoding happens in pulseRedStone. On the server it checks that the input
 * is blank, that the output slot is empty and that getOutput finds a crafting result. It then
 * records each ingredient at a size of 1 and encodes them with the result into a new encoded
 * pattern. Both inventories are saved to NBT, but only the storage slots are dropped.
 */
package appeng.me.tile;

import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.common.AppEngInternalInventory;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngTile;
import appeng.gui.ContainerNull;
import appeng.util.AssemblerPattern;
import appeng.util.Platform;

import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * Pattern encoder: writes the recipe laid out in its 3x3 grid into a blank (or unencoded) pattern,
 * on the encode button or a redstone pulse.
 */
public class TilePatternEncoder extends AppEngTile
{

	/**
	 * The recipe layout (copies only, nothing is consumed).
	 */
	public AppEngInternalInventory recipe = new AppEngInternalInventory( this, 9 );

	/**
	 * Slot 0: blank patterns in; slot 1: the encoded pattern out.
	 */
	public AppEngInternalInventory storage = new AppEngInternalInventory( this, 2 );

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		AppEngMultiBlock block = (AppEngMultiBlock) func_70311_o();
		// The texture is taken from the sub-block chosen by func_70322_n, by side ordinal.
		return block.getSubBlock( func_70322_n() ).getBlockTextureFromSide( side.ordinal() );
	}

	@Override
	public boolean requiresTickingUpdates()
	{
		return false;
	}

	@Override
	public boolean requiresRedstoneUpdates()
	{
		return true;
	}

	/**
	 * What the recipe grid crafts, or null.
	 */
	public ItemStack getOutput()
	{
		// The crafting grid is filled with copies from Platform.cloneItemStack, so the recipe
		// lookup never touches the layout slots.
		InventoryCrafting ic = new InventoryCrafting( new ContainerNull(), 3, 3 );
		for (int x = 0; x < 9; x++)
			ic.func_70299_a( x, Platform.cloneItemStack( recipe.func_70301_a( x ) ) );
		// null when no recipe matches the layout.
		return Platform.findMatchingRecipeOutput( ic, field_70331_k );
	}

	private boolean isBlank(ItemStack is)
	{
		// An empty slot is never blank.
		if ( is == null )
			return false;
		if ( Platform.isSameItemType( is, Materials.matBlankPattern ) )
			return true;
		// Besides the blank material, an assembler pattern that is not yet encoded also counts, so
		// such a pattern can be filled in.
		return Util.isAssemblerPattern( is ) && !Util.getAssemblerPattern( is ).isEncoded();
	}

	@Override
	public void pulseRedStone()
	{
		if ( Platform.isClient() )
			return;

		ItemStack in = storage.func_70301_a( 0 );
		// A result already sitting in slot 1 blocks encoding, so nothing there is overwritten;
		// each call makes at most one pattern.
		if ( !isBlank( in ) || storage.func_70301_a( 1 ) != null )
			return;

		ItemStack out = getOutput();
		if ( out == null )
			return;

		ItemStack[] matrix = new ItemStack[9];
		for (int x = 0; x < 9; x++)
		{
			ItemStack is = recipe.func_70301_a( x );
			if ( is != null )
			{
				matrix[x] = is.func_77946_l();
				// Each ingredient is stored at size 1 whatever the layout stack holds: a slot
				// showing 16 planks is encoded as 1 plank.
				matrix[x].field_77994_a = 1;
			}
		}

		ItemStack pattern = Items.itemEncodedAsemblerPattern.func_77946_l();
		pattern.field_77994_a = 1;
		AssemblerPattern.encode( pattern, matrix, out );

		// Slot 0 is acted on before the pattern goes into slot 1, which the check above found
		// empty.
		storage.func_70298_a( 0, 1 );
		storage.func_70299_a( 1, pattern );
		markForUpdate();
	}

	public void clearConfig()
	{
		for (int x = 0; x < recipe.func_70302_i_(); x++)
			recipe.func_70299_a( x, null );
	}

	@Override
	public boolean getDrops(World w, int x, int y, int z, List drops)
	{
		// Only the two storage slots are dropped; the recipe layout is not added to the drops.
		for (int i = 0; i < storage.func_70302_i_(); i++)
		{
			ItemStack is = storage.func_70301_a( i );
			if ( is != null )
			{
				drops.add( is );
				storage.func_70299_a( i, null );
			}
		}
		return false;
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		recipe.readFromNBT( tag.func_74775_l( "recipe" ) );
		storage.readFromNBT( tag.func_74775_l( "storage" ) );
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		NBTTagCompound r = new NBTTagCompound();
		recipe.writeToNBT( r );
		tag.func_74766_a( "recipe", r );
		NBTTagCompound s = new NBTTagCompound();
		storage.writeToNBT( s );
		tag.func_74766_a( "storage", s );
	}

}
