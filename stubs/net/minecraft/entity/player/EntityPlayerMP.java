// Stand-in for Minecraft 1.5's net.minecraft.entity.player.EntityPlayerMP: the server player; container contents it sends land in the client screen's container.
package net.minecraft.entity.player;

import java.util.List;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer implements ICrafting
{

	public EntityPlayerMP(World world, String name)
	{
		super( world, name );
	}

	// sendContainerAndContentsToPlayer
	public void func_71110_a(Container c, List stacks)
	{
		for (int i = 0; i < stacks.size(); i++)
			func_71111_a( c, i, (ItemStack) stacks.get( i ) );
	}

	// sendSlotContents: the client copy of the open container receives the stack (a slot over the server slot's inventory already shows it: one world serves both sides).
	public void func_71111_a(Container c, int slot, ItemStack is)
	{
		GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
		if ( !(screen instanceof GuiContainer) )
			return;
		Container client = ((GuiContainer) screen).field_74193_d;
		if ( client == c || slot >= client.field_75151_b.size() )
			return;
		IInventory inv = ((Slot) client.field_75151_b.get( slot )).field_75224_c;
		if ( inv != null && inv == c.func_75139_a( slot ).field_75224_c )
			return;

		Side side = FMLCommonHandler.instance().getEffectiveSide();
		FMLCommonHandler.instance().setEffectiveSide( Side.CLIENT );
		try
		{
			((Slot) client.field_75151_b.get( slot )).func_75215_d( is == null ? null : is.func_77946_l() );
		}
		finally
		{
			FMLCommonHandler.instance().setEffectiveSide( side );
		}
	}

	// sendProgressBarUpdate: no container of the mod has progress bars.
	public void func_71112_a(Container c, int bar, int value)
	{
	}
}
