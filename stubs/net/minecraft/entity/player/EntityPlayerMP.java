// Stand-in for Minecraft 1.5's net.minecraft.entity.player.EntityPlayerMP: the server player; container contents it sends land in the client screen's container.
package net.minecraft.entity.player;

import java.util.List;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer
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

	// sendSlotContents: the client copy of the open container receives the stack.
	public void func_71111_a(Container c, int slot, ItemStack is)
	{
		GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
		if ( !(screen instanceof GuiContainer) )
			return;
		Container client = ((GuiContainer) screen).field_74193_d;
		if ( client == c || slot >= client.field_75151_b.size() )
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
}
