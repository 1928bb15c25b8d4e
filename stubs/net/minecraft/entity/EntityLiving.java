// Stand-in for Minecraft 1.5's net.minecraft.entity.EntityLiving: a living entity.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLiving extends Entity
{

	public EntityLiving(World world)
	{
		super( world );
	}
}
