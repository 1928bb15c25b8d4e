/*
 * Implements the grind stone block, which is backed by a TileGrinder. A right-click with a crank
 * places a phantom block holding the crank directly above. Any other non-sneaking click on a block
 * with a tile entity opens the grinder screen. Textures are chosen by side number.
 */
package appeng.tech1.block;

import appeng.api.Materials;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.tech1.tile.TileGrinder;
import appeng.tech1.tile.TilePhantom;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class BlockGrinder extends AppEngSubBlock {

	public BlockGrinder(AppEngMultiBlock mb) {
		super(mb);
		unlocalizedName = "GrindStone";
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side)
	{
		// world activation...
		TileEntity tileEntity = w.func_72796_p( x, y, z );
		if (p.func_71045_bC() != null) {
			ItemStack crank = p.func_71045_bC();
			// Crank handling comes first, so a held crank never opens the GUI, even when the space
			// above is blocked.
			if ( Platform.isSameItemType(crank, Materials.matCrank) ) {
				if ( Platform.isEmpty(w, x, y+1, z)) {
					// Takes one item from the player's currently selected inventory slot.
					p.field_71071_by.func_70298_a(p.field_71071_by.field_70461_c, 1);
					w.func_72832_d(x, y+1, z, AppEng.blkPhantom.getBlockID(), AppEng.blkPhantom.getMetaData(), 0x03);
					TileEntity te = w.func_72796_p(x, y+1, z);
					// The phantom tile records the crank so it has an item to represent.
					if ( te instanceof TilePhantom )
						((TilePhantom)te).item = Materials.matCrank;
				}
				
				// Returns true even when nothing was placed, so the click is still consumed.
				return true;
			}
		}
		
		if (tileEntity != null && !p.func_70093_af())
		{
			p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_GRINDER, w, x, y, z );
			return true;
		}
		return false;
	}
 
	@Override
	public TileEntity createNewTileEntity(World w)
	{
		return new TileGrinder();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side)
	{
		if ( side == 0 )
			return AppEngTextureRegistry.Blocks.BlockGrinderBottom.get();
		if ( side == 1 )
			return AppEngTextureRegistry.Blocks.BlockGrinderTop.get();
		// Horizontal sides 2 to 5 map to 0 to 3. Only side 3 gives (3-2)%4 = 1 and the face
		// texture; sides 2, 4 and 5 get the plain side.
		return (side-2) % 4 == 1 ? AppEngTextureRegistry.Blocks.BlockGrinderFace.get() : AppEngTextureRegistry.Blocks.BlockGrinderSide.get();
	}

	@Override
	public boolean isOpaqueCube() {
		return true;
	}

}
