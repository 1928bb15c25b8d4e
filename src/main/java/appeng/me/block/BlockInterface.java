/*
 * Interface sub-block that creates a TileInterface and uses one icon on all sides. A click is
 * tried in three steps, each returning as soon as it acts: a wrench turn, then a facade placement,
 * then the interface GUI when func_70093_af() is false. No BlockCableBase pass runs first, and a
 * turn here is not followed by a neighbour notice or a connectivity event.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileInterface;
import appeng.me.tile.TileInterfaceBase;

import buildcraft.api.tools.IToolWrench;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * Interface sub-block; a wrench rotates any TileInterfaceBase, a BuildCraft facade goes on the
 * clicked side, while other clicks open its GUI.
 */
public class BlockInterface extends AppEngSubBlock
{

	public BlockInterface(AppEngMultiBlock mb) {
		super( mb );
		unlocalizedName = "Interface";
	}

	@Override
	public boolean isOpaqueCube() {
		return true;
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer p, int side) {
		TileEntity tileEntity = w.func_72796_p( x, y, z );

		if ( p.func_71045_bC() != null ) {
			Item eq = p.func_71045_bC().func_77973_b();
			// The wrench turn ignores func_70093_af(). A wrench on a tile that is not a
			// TileInterfaceBase falls through to the facade and GUI checks.
			if ( eq instanceof IToolWrench ) {
				TileEntity te = w.func_72796_p( x, y, z );
				if ( te instanceof TileInterfaceBase ) {
					TileInterfaceBase ate = (TileInterfaceBase) te;
					ate.cycleOrientation();
					ate.markForUpdate();
					if ( AppEng.BCProxy != null )
						AppEng.BCProxy.wrenchUsed( eq, p, x, y, z );
					return true;
				}
			}
		}

		// A BuildCraft facade in hand goes on the clicked side when that side has none.
		if ( tileEntity instanceof TileInterfaceBase && AppEng.BCProxy != null && AppEng.BCProxy.isFacade( p.func_71045_bC() ) ) {
			TileInterfaceBase ate = (TileInterfaceBase) tileEntity;
			// The stack from func_77946_l has its field_77994_a set to 1, so a single item is
			// offered as the facade.
			ItemStack is = p.func_71045_bC().func_77946_l();
			is.field_77994_a = 1;
			// addFacade reports whether the side took the facade. On false nothing is consumed and
			// the click falls through to the GUI check.
			if ( ate.getFacadeProxy().addFacade( ate, ForgeDirection.getOrientation( side ), is ) ) {
				// One item is removed from the inventory slot given by field_70461_c, and only
				// after addFacade succeeded.
				p.field_71071_by.func_70298_a( p.field_71071_by.field_70461_c, 1 );
				ate.markForUpdate();
				return true;
			}
		}

		// A failed facade attempt also reaches this point, so such a click with func_70093_af()
		// false opens the GUI instead.
		if ( tileEntity != null && !p.func_70093_af() ) {
			p.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_INTERFACE, w, x, y, z );
			return true;
		}
		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World w) {
		return new TileInterface();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public Icon getBlockTextureFromSide(int side) {
		return AppEngTextureRegistry.Blocks.BlockInterface.get();
	}
}
