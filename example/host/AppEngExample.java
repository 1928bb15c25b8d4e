// The start: plays the host's part (FML loading the mod, one world, one player) and nothing more.
package host;

import appeng.api.Blocks;
import appeng.api.IAEItemStack;
import appeng.api.Items;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.me.tile.TileController;
import appeng.slot.SlotME;
import appeng.util.ItemList;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import java.io.File;
import java.nio.file.Files;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class AppEngExample
{

	public static AppEng startMod(File folder) throws Exception
	{
		// the admin's settings: no version check, and machines that need no power source
		File cfg = new File( folder, AppEng.class.getAnnotation( Mod.class ).modid() + ".cfg" );
		// Overwrites any file of that name.
		Files.write( cfg.toPath(), "appeng.options {\n    B:enableVersionChecker=false\n}\nme.options {\n    B:requirePower=false\n}\n".getBytes( "UTF-8" ) );
		AppEng mod = new AppEng();
		Loader.registerMod( mod );
		mod.preInit( new FMLPreInitializationEvent( cfg ) );
		mod.load( new FMLInitializationEvent() );
		mod.postInit( new FMLPostInitializationEvent() );
		return mod;
	}

	// Places a block as a player does: the item is used on the top of the block below.
	public static void place(World w, EntityPlayer p, ItemStack is, int x, int y, int z)
	{
		// Works on a copy, so the use does not consume the shared stack the caller passed.
		ItemStack held = is.func_77946_l();
		// For example, placing at (0, 64, 0) uses the item on side 1 of (0, 63, 0), hitting the
		// middle of that face at (0.5, 1.0, 0.5).
		held.func_77973_b().func_77648_a( held, p, w, x, y - 1, z, 1, 0.5f, 1.0f, 0.5f );
	}

	public static boolean click(World w, EntityPlayer p, int x, int y, int z)
	{
		// Looks the block up by the id at the position and activates it as the player on side 1,
		// returning whether the block handled it. main relies on the click leaving a GuiContainer
		// as the current screen.
		return Block.field_71973_m[w.func_72798_a( x, y, z )].func_71903_a( w, x, y, z, p, 1, 0.5f, 1.0f, 0.5f );
	}

	public static int firstSlot(EntityPlayer p, Class type)
	{
		// Walks the slots of the player's open container and returns the number of the first slot
		// of the given type, or -1 when there is none.
		for (Object o : p.field_71070_bA.field_75151_b)
			if ( type.isInstance( o ) )
				return ((Slot) o).field_75222_d;
		return -1;
	}

	public static void main(String[] args) throws Exception
	{
		File folder = Files.createTempDirectory( "appeng" ).toFile();
		startMod( folder );

		World w = new World();
		EntityPlayerMP p = new EntityPlayerMP( w, "Player" );
		// The player is added to the server and also set as the client's player and world, so both
		// sides see the same objects.
		MinecraftServer.func_71276_C().addPlayer( p );
		Minecraft.func_71410_x().field_71439_g = p;
		Minecraft.func_71410_x().field_71441_e = w;

		// Controller, cable and drive stand in a row at y 64, with the cable between the other
		// two. The terminal stands on top of the cable.
		place( w, p, Blocks.blkController, 0, 64, 0 );
		place( w, p, Blocks.blkColorlessCable, 1, 64, 0 );
		place( w, p, Blocks.blkDrive, 2, 64, 0 );
		place( w, p, Blocks.blkTerminal, 1, 65, 0 );
		// Ticks let the placed tiles load and join one grid before they are used.
		for (int t = 0; t < 10; t++)
			w.tick();

		// a 1k storage cell into the drive's first slot
		click( w, p, 2, 64, 0 );
		// Puts a copy of the cell on the cursor. Clicking slot 0 of the open drive screen then
		// moves it into the drive.
		p.field_71071_by.func_70437_b( Items.itemCell1k.func_77946_l() );
		((GuiContainer) Minecraft.func_71410_x().field_71462_r).clickSlot( 0, 0, 0 );
		p.func_71053_j();
		for (int t = 0; t < 10; t++)
			w.tick();

		// the player opens the terminal and puts a stack of cobblestone into the network
		click( w, p, 1, 65, 0 );
		// 64 cobblestone go on the cursor. Clicking the first network slot of the terminal screen
		// hands them to the network.
		p.field_71071_by.func_70437_b( new ItemStack( Block.field_71978_w, 64 ) );
		((GuiContainer) Minecraft.func_71410_x().field_71462_r).clickSlot( firstSlot( p, SlotME.class ), 0, 0 );
		w.tick();

		// The grid is read from the controller at (0, 64, 0).
		IGridInterface grid = ((TileController) w.func_72796_p( 0, 64, 0 )).getGrid();
		System.out.println( "The network holds:" );
		// getAvailableItems adds every stored item to the fresh list and returns it.
		for (IAEItemStack is : grid.getCellArray().getAvailableItems( new ItemList() ))
		{
			ItemStack stack = is.getItemStack();
			System.out.println( "  " + is.getStackSize() + " x item " + stack.field_77993_c + ":" + stack.func_77960_j() );
		}
		// Whatever the insert left on the cursor.
		System.out.println( "In the player's hand: " + p.field_71071_by.func_70445_o() );
	}

}
