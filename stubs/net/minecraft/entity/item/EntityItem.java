// Stand-in for Minecraft 1.5's net.minecraft.entity.item.EntityItem: an item stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity
{

	private ItemStack stack;

	public EntityItem(World world, double x, double y, double z, ItemStack stack)
	{
		// No motion is set here; Minecraft gives a new item random yaw and speed.
		super( world );
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
		this.stack = stack;
	}

	public ItemStack func_92059_d()
	{
		return stack;
	}
}
