package appeng.me.item;

import appeng.common.AppEng;
import appeng.common.AppEngApi;
import appeng.common.base.AppEngMultiItem;
import appeng.common.base.AppEngSubItem;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileController;
import appeng.util.Platform;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * A terminal linked to a controller (TileController.encodeWireless writes the controller's serial
 * into its NBT); used within the reach of one of that grid's access points, it opens the network's
 * terminal.
 */
public class ItemWirelessTerminal extends AppEngSubItem
{

	public ItemWirelessTerminal(AppEngMultiItem parent)
	{
		super( parent );
		unlocalizedName = "WirelessTerminal";
	}

	/**
	 * Without NBT the serial reads 0, the unlinked value; TileController.getSerial never hands out
	 * 0.
	 */
	static long getSerial(ItemStack is)
	{
		NBTTagCompound tag = is.field_77990_d;
		return tag == null ? 0 : tag.func_74763_f( "serial" );
	}

	@Override
	public ItemStack onItemRightClick(ItemStack is, World world, EntityPlayer player)
	{
		// the server decides and opens the screen for both sides.
		if ( Platform.isClient() )
			return is;

		long serial = getSerial( is );
		// A serial of 0 means the item was never linked.
		if ( serial == 0 )
		{
			player.func_70006_a( "Беспроводной терминал не привязан к контроллеру." );
			return is;
		}

		// The serial may name a controller that is gone or unloaded, or some other locatable; each
		// of these ends here with a message.
		Object found = AppEngApi.getLocateableBySerial( serial );
		if ( !(found instanceof TileController) )
		{
			player.func_70006_a( "Не удается связаться с контроллером." );
			return is;
		}

		TileController tc = (TileController) found;
		// The range is checked at the player's position in the player's world.
		if ( !tc.isInWirelessRange( world, player.field_70165_t, player.field_70163_u, player.field_70161_v ) )
		{
			player.func_70006_a( "Вне зоны действия беспроводной сети." );
			return is;
		}

		// The screen is opened at the controller's world and position, not the player's.
		player.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_TERMINAL, tc.field_70331_k, tc.field_70329_l, tc.field_70330_m, tc.field_70327_n );
		// As a viewer, the player's open container gets the controller's item updates until it is
		// closed.
		tc.addViewingPlayer( player );
		return is;
	}

	@Override
	public void addInformation(ItemStack is, EntityPlayer player, List lines, boolean advanced)
	{
		lines.add( getSerial( is ) != 0 ? "Linked" : "Unlinked" );
	}

}
