// Stand-in for Minecraft 1.5's net.minecraft.entity.player.EntityPlayer (with Forge's openGui): inventory, open container, chat and GUI opening.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLiving implements Player
{

	public InventoryPlayer field_71071_by = new InventoryPlayer( this );
	/**
	 * No slots here, unlike Minecraft's player container with crafting grid, armor and inventory
	 * slots.
	 */
	public Container field_71069_bz = new Container()
	{
		public boolean func_75145_c(EntityPlayer player)
		{
			return true;
		}
	};
	public Container field_71070_bA = field_71069_bz;
	public String field_71092_bJ;
	// stand-in: every chat line sent to this player, in order.
	public List<String> chat = new ArrayList<String>();

	public EntityPlayer(World world, String name)
	{
		super( world );
		field_71092_bJ = name;
	}

	@Override
	public String func_70023_ak()
	{
		return field_71092_bJ;
	}

	public ItemStack func_71045_bC()
	{
		return field_71071_by.func_70448_g();
	}

	public void func_70006_a(String msg)
	{
		chat.add( msg );
	}

	public void func_71035_c(String msg)
	{
		// The key is stored as given; Minecraft translates it before showing it.
		chat.add( msg );
	}

	public EntityItem func_71021_b(ItemStack is)
	{
		// No speed or pickup delay here; Minecraft throws the item forward.
		EntityItem ei = new EntityItem( field_70170_p, field_70165_t, field_70163_u + 1.32D, field_70161_v, is );
		field_70170_p.func_72838_d( ei );
		return ei;
	}

	// Forge's openGui: the server element becomes the open container, then the client element is shown with the client side set.
	public void openGui(Object mod, int modGuiId, World world, int x, int y, int z)
	{
		IGuiHandler handler = NetworkRegistry.instance().getGuiHandler( mod );
		Side side = FMLCommonHandler.instance().getEffectiveSide();
		Container opened = null;
		if ( side.isServer() )
		{
			Object server = handler.getServerGuiElement( modGuiId, this, world, x, y, z );
			if ( server == null )
				return;
			if ( server instanceof Container )
			{
				closeContainer();
				field_71070_bA = opened = (Container) server;
			}
		}

		List<Object[]> held = PacketDispatcher.held = new ArrayList<Object[]>();
		FMLCommonHandler.instance().setEffectiveSide( Side.CLIENT );
		try
		{
			Object client = handler.getClientGuiElement( modGuiId, this, world, x, y, z );
			if ( client instanceof GuiScreen )
				Minecraft.func_71410_x().func_71373_a( (GuiScreen) client );
		}
		finally
		{
			FMLCommonHandler.instance().setEffectiveSide( side );
			PacketDispatcher.held = null;
			for (Object[] p : held)
				PacketDispatcher.sendPacketToPlayer( (Packet) p[0], (Player) p[1] );
		}
		// then the player listens to the new container, which sends its contents to the screen
		if ( opened != null && opened == field_71070_bA && this instanceof ICrafting )
			opened.func_75132_a( (ICrafting) this );
	}

	// closeScreen: the open container is closed on the server, and the client's screen with it.
	public void func_71053_j()
	{
		closeContainer();
		Side side = FMLCommonHandler.instance().getEffectiveSide();
		FMLCommonHandler.instance().setEffectiveSide( Side.CLIENT );
		try
		{
			Minecraft.func_71410_x().func_71373_a( null );
		}
		finally
		{
			FMLCommonHandler.instance().setEffectiveSide( side );
		}
	}

	private void closeContainer()
	{
		if ( field_71070_bA != field_71069_bz )
			field_71070_bA.func_75134_a( this );
		field_71070_bA = field_71069_bz;
	}
}
