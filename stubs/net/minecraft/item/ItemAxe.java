// Stand-in for Minecraft 1.5's net.minecraft.item.ItemAxe: a tool of the given material.
package net.minecraft.item;

public class ItemAxe extends ItemTool
{

	public ItemAxe(int id, EnumToolMaterial material)
	{
		super( id, 3, material );
	}

}
