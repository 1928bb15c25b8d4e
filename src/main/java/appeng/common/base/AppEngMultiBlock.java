/*
 * Lets one block id stand for up to 16 sub blocks, numbered by metadata in the order they call
 * addSubBlock. Each block callback finds the sub block from the given metadata or from the
 * metadata stored in the world, and finds the AppEngTile at that position when there is one. Where
 * both exist, the tile answers first for normal cube, light opacity and textures; redstone power
 * and light value come only from the tile, placement goes only to the tile, and activation,
 * neighbour changes and drops go only to the sub block. Metadata with no sub block gets neutral
 * answers: null, false, 0 or NullIcon.
 */
package appeng.common.base;

import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.util.Platform;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * One block id holding up to 16 sub blocks, chosen by metadata. Per position behaviour goes to
 * the sub block, and to its AppEngTile where there is one.
 */
public class AppEngMultiBlock extends Block
{

	/**
	 * The index is the metadata; slots at nextMeta and above stay null.
	 */
	private final AppEngSubBlock[] subBlocks = new AppEngSubBlock[16];
	private int nextMeta = 0;

	/**
	 * Set by the block renderer: while not null every face draws with it.
	 */
	public Icon overrideTexture = null;

	public AppEngMultiBlock(int id)
	{
		super( id, Material.field_76243_f );
		func_71848_c( 2.2F );
		func_71849_a( AppEngConfiguration.creativeTab );
	}

	/**
	 * Called from the sub block's constructor; metadata is handed out in construction order.
	 */
	public int addSubBlock(AppEngSubBlock sb)
	{
		// With 16 already added nextMeta is 16, so a 17th sub block throws.
		if ( nextMeta >= subBlocks.length )
			throw new RuntimeException( "Invalid Multi Block Configuration, more then 16 sub blocks." );

		subBlocks[nextMeta] = sb;
		// Returns the value before incrementing, so the first sub block gets metadata 0.
		return nextMeta++;
	}

	public AppEngSubBlock getSubBlock(int metadata)
	{
		// Out-of-range metadata gives null instead of an ArrayIndexOutOfBoundsException; every
		// caller checks for null.
		if ( metadata < 0 || metadata >= subBlocks.length )
			return null;
		return subBlocks[metadata];
	}

	public String getName(int metadata)
	{
		AppEngSubBlock sb = getSubBlock( metadata );
		if ( sb == null )
			return "Untitled Block";
		return sb.unlocalizedName;
	}

	public void registerBlock()
	{
		// The field_71990_ca suffix gives each instance its own registry name.
		GameRegistry.registerBlock( this, AppEngMultiItemBlock.class, "AppEngMultiBlock" + field_71990_ca );
	}

	private AppEngSubBlock getSubBlock(IBlockAccess w, int x, int y, int z)
	{
		return getSubBlock( w.func_72805_g( x, y, z ) );
	}

	private AppEngTile getTile(IBlockAccess w, int x, int y, int z)
	{
		TileEntity te = w.func_72796_p( x, y, z );
		if ( te instanceof AppEngTile )
			return (AppEngTile) te;
		return null;
	}

	@Override
	public boolean hasTileEntity(int metadata)
	{
		AppEngSubBlock sb = getSubBlock( metadata );
		// Metadata without a sub block gets no tile entity.
		return sb != null && sb.hasTileEntity();
	}

	@Override
	public TileEntity createTileEntity(World world, int metadata)
	{
		AppEngSubBlock sb = getSubBlock( metadata );
		if ( sb == null )
			return null;
		return sb.createNewTileEntity( world );
	}

	/**
	 * The tile still exists here: its inventory is dropped and it is shut down.
	 */
	@Override
	public void func_71852_a(World w, int x, int y, int z, int id, int meta)
	{
		// Order matters: the sub block hears first, then the tile's inventory is read, then the
		// tile is shut down, then the base class runs.
		AppEngSubBlock sb = getSubBlock( meta );
		if ( sb != null )
			sb.breakBlock( w, x, y, z );

		AppEngTile tile = getTile( w, x, y, z );
		if ( tile != null )
		{
			List drops = new ArrayList();

			// false asks the block to drop the tile's inventory as well.
			if ( !tile.getDrops( w, x, y, z, drops ) && tile instanceof IInventory )
			{
				IInventory inv = (IInventory) tile;
				// Every non-empty slot is added as it stands; empty slots are skipped.
				for (int l = 0; l < inv.func_70302_i_(); l++)
				{
					ItemStack is = inv.func_70301_a( l );
					if ( is != null )
						drops.add( is );
				}
			}

			// Shut down only after its inventory has been read into drops.
			tile.breakBlock( w, x, y, z );

			// Items spawn only when w.field_72995_K is false and something was collected.
			if ( !w.field_72995_K && drops.size() > 0 )
				Platform.spawnDrops( w, x, y, z, drops );
		}

		super.func_71852_a( w, x, y, z, id, meta );
	}

	@Override
	public ArrayList<ItemStack> getBlockDropped(World w, int x, int y, int z, int metadata, int fortune)
	{
		// Drops come only from the sub block; unknown metadata drops nothing.
		ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
		AppEngSubBlock sb = getSubBlock( metadata );
		if ( sb != null )
			sb.getDrops( w, x, y, z, fortune, drops );
		return drops;
	}

	@Override
	public int func_71899_b(int meta)
	{
		// Metadata maps to itself, keeping the item's damage equal to the sub block number.
		return meta;
	}

	@Override
	public boolean canSilkHarvest(World w, EntityPlayer player, int x, int y, int z, int metadata)
	{
		AppEngSubBlock sb = getSubBlock( metadata );
		return sb != null && sb.canSilkHarvest( w, player, x, y, z, metadata );
	}

	@Override
	public boolean func_71903_a(World w, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		AppEngSubBlock sb = getSubBlock( w, x, y, z );
		// Unknown metadata means the click is not handled and false is returned.
		return sb != null && sb.onBlockActivated( w, x, y, z, player, side );
	}

	@Override
	public void func_71863_a(World w, int x, int y, int z, int id)
	{
		AppEngSubBlock sb = getSubBlock( w, x, y, z );
		if ( sb != null )
			sb.onNeighborBlockChange( w, x, y, z, id );
	}

	@Override
	public void func_71860_a(World w, int x, int y, int z, EntityLiving living, ItemStack is)
	{
		AppEngTile tile = getTile( w, x, y, z );
		if ( tile != null )
			tile.placedBy( living );
	}

	@Override
	public boolean canConnectRedstone(IBlockAccess w, int x, int y, int z, int side)
	{
		AppEngSubBlock sb = getSubBlock( w, x, y, z );
		return sb != null && sb.canConnectRedstone( w, x, y, z, side );
	}

	@Override
	public boolean func_71853_i()
	{
		return true;
	}

	@Override
	public int func_71865_a(IBlockAccess w, int x, int y, int z, int side)
	{
		AppEngTile tile = getTile( w, x, y, z );
		return tile == null ? 0 : tile.isProvidingWeakPower( side );
	}

	@Override
	public int func_71855_c(IBlockAccess w, int x, int y, int z, int side)
	{
		AppEngTile tile = getTile( w, x, y, z );
		return tile == null ? 0 : tile.isProvidingStrongPower( side );
	}

	@Override
	public boolean func_71926_d()
	{
		return false;
	}

	@Override
	public boolean func_71886_c()
	{
		return false;
	}

	@Override
	public boolean isBlockNormalCube(World w, int x, int y, int z)
	{
		// The tile's answer wins; without a tile the sub block's isOpaqueCube decides, and without
		// either the result is false.
		AppEngTile tile = getTile( w, x, y, z );
		if ( tile != null )
			return tile.isBlockNormalCube();
		AppEngSubBlock sb = getSubBlock( w, x, y, z );
		return sb != null && sb.isOpaqueCube();
	}

	@Override
	public boolean isBlockSolidOnSide(World w, int x, int y, int z, ForgeDirection side)
	{
		// Same answer for every side, taken from isBlockNormalCube.
		return isBlockNormalCube( w, x, y, z );
	}

	@Override
	public int getLightOpacity(World w, int x, int y, int z)
	{
		AppEngTile tile = getTile( w, x, y, z );
		if ( tile != null )
			return tile.getLightOpacity();
		AppEngSubBlock sb = getSubBlock( w, x, y, z );
		return sb == null ? 0 : sb.getLightOpacity();
	}

	@Override
	public int getLightValue(IBlockAccess w, int x, int y, int z)
	{
		AppEngTile tile = getTile( w, x, y, z );
		return tile == null ? 0 : tile.getLightValue();
	}

	@Override
	public int func_71857_b()
	{
		// Gives 0 while AppEng.AppEngRenderer is not set.
		if ( AppEng.AppEngRenderer == null )
			return 0;
		return AppEng.AppEngRenderer.getRenderId();
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_71895_b(IBlockAccess w, int x, int y, int z, int side)
	{
		// While set, overrideTexture wins over both the tile and the sub block.
		if ( overrideTexture != null )
			return overrideTexture;

		AppEngTile tile = getTile( w, x, y, z );
		if ( tile != null )
			return tile.getBlockTextureFromSide( side );

		AppEngSubBlock sb = getSubBlock( w, x, y, z );
		if ( sb == null )
			return AppEngTextureRegistry.Blocks.NullIcon.get();
		return sb.getBlockTextureFromSide( side );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_71858_a(int side, int meta)
	{
		if ( overrideTexture != null )
			return overrideTexture;

		AppEngSubBlock sb = getSubBlock( meta );
		if ( sb == null )
			return AppEngTextureRegistry.Blocks.NullIcon.get();
		return sb.getBlockTextureFromSide( side );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94332_a(IconRegister reg)
	{
		AppEngTextureRegistry.loadTextures( reg, AppEngTextureRegistry.BlockTextures );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_71879_a(int id, CreativeTabs tab, List list)
	{
		// Only up to nextMeta, so only registered sub blocks are listed, in metadata order.
		for (int x = 0; x < nextMeta; x++)
			list.add( subBlocks[x].getItemStack() );
	}

}
