package appeng;

import host.AppEngExample;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

/**
 * The host for the tests: starts the mod once per run through the example's start, and gives each test a fresh
 * world with one player, as the game would.
 */
public class Host
{

	public static File folder;
	public static World w;
	public static EntityPlayerMP p;

	public static synchronized void start()
	{
		if ( folder != null )
			return;
		try
		{
			folder = Files.createTempDirectory( "appeng-test" ).toFile();
			AppEngExample.startMod( folder );
		}
		catch (Exception e)
		{
			throw new RuntimeException( e );
		}
	}

	// a fresh world with one player in it; the mod is started first
	public static World world()
	{
		start();
		w = new World();
		p = new EntityPlayerMP( w, "Player" );
		MinecraftServer.func_71276_C().func_71203_ab().field_72404_b.clear();
		MinecraftServer.func_71276_C().addPlayer( p );
		Minecraft.func_71410_x().field_71439_g = p;
		Minecraft.func_71410_x().field_71441_e = w;
		Minecraft.func_71410_x().field_71462_r = null;
		return w;
	}

	public static void place(ItemStack is, int x, int y, int z)
	{
		AppEngExample.place( w, p, is, x, y, z );
	}

	public static boolean click(int x, int y, int z)
	{
		return AppEngExample.click( w, p, x, y, z );
	}

	public static void tick(int n)
	{
		for (int t = 0; t < n; t++)
			w.tick();
	}

	public static GuiContainer screen()
	{
		return (GuiContainer) Minecraft.func_71410_x().field_71462_r;
	}

	// the held stack is put into the open container's slot, as a player's click does
	public static void putInto(int slot, ItemStack is)
	{
		p.field_71071_by.func_70437_b( is );
		screen().clickSlot( slot, 0, 0 );
	}

}
