package appeng.tech1.tile;

import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngTile;
import appeng.util.Platform;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * The crank standing on a grind stone. Turning it (right click) drives the grind stone below;
 * without a grind stone below it removes itself, giving the crank back.
 */
public class TilePhantom extends AppEngTile
{

	public ItemStack item;

	@Override
	public boolean requiresTickingUpdates()
	{
		// No tick updates. Validity is checked only when checkValid or activateEntity runs.
		return false;
	}

	private boolean onGrinder()
	{
		// Metadata is compared too, so another block sharing the grind stone's id with a different
		// metadata does not count.
		return field_70331_k.func_72798_a( field_70329_l, field_70330_m - 1, field_70327_n ) == AppEng.blkGrinder.getBlockID()
				&& field_70331_k.func_72805_g( field_70329_l, field_70330_m - 1, field_70327_n ) == AppEng.blkGrinder.getMetaData();
	}

	public void checkValid()
	{
		// Only the server removes the crank. A tile not yet in a world is left alone.
		if ( Platform.isClient() || field_70331_k == null )
			return;

		// Turns this position into air. Flag 3 updates the neighbours and sends the change to
		// clients.
		if ( !onGrinder() )
			field_70331_k.func_72832_d( field_70329_l, field_70330_m, field_70327_n, 0, 0, 3 );
	}

	/**
	 * One turn of the crank: loads the next item into the grind stone if needed, then adds one
	 * unit of force.
	 */
	public void activateEntity(EntityPlayer player)
	{
		if ( Platform.isClient() )
			return;

		// Force goes only to a TileGrinder directly below. Anything else makes the crank check
		// itself, which may remove it.
		TileEntity te = field_70331_k.func_72796_p( field_70329_l, field_70330_m - 1, field_70327_n );
		if ( te instanceof TileGrinder )
		{
			TileGrinder g = (TileGrinder) te;
			g.beginForceApplication();
			g.applyForce( 1 );
		}
		else
			checkValid();
	}

	/**
	 * The crank is given back when the block goes.
	 */
	@Override
	public boolean getDrops(World w, int x, int y, int z, List drops)
	{
		// A copy is dropped, so the stored stack itself is never handed out.
		if ( item != null )
			drops.add( item.func_77946_l() );
		return true;
	}

	@Override
	public void func_70310_b(NBTTagCompound data)
	{
		super.func_70310_b( data );
		// An empty compound is written when there is no item, so the "item" tag is always present.
		NBTTagCompound it = new NBTTagCompound();
		if ( item != null )
			item.func_77955_b( it );
		data.func_74766_a( "item", it );
	}

	@Override
	public void func_70307_a(NBTTagCompound data)
	{
		super.func_70307_a( data );
		item = ItemStack.func_77949_a( data.func_74775_l( "item" ) );
	}

	@Override
	public boolean isBlockNormalCube()
	{
		// Not a full cube, so neighbouring faces against the thin post are still drawn.
		return false;
	}

	@Override
	public int getLightOpacity()
	{
		// Lets light pass through the post's block space.
		return 0;
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection orientation)
	{
		// Every face uses the crank item texture.
		return AppEngTextureRegistry.getItemTexture( "Crank" ).get();
	}

	/**
	 * A thin upright post standing on the grind stone.
	 */
	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// Spans 7/16 to 9/16 across and 12/16 high: a post 2/16 wide on the block below.
		block.func_71905_a( 0.4375F, 0.0F, 0.4375F, 0.5625F, 0.75F, 0.5625F );
		renderer.func_83018_a( block );
		boolean out = renderer.func_78570_q( block, x, y, z );
		// The Block object is shared by every position of this block, so its bounds go back to a
		// full cube after drawing.
		block.func_71905_a( 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F );
		return out;
	}

}
