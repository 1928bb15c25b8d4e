// Stand-in for Minecraft 1.5's net.minecraft.item.ItemPickaxe: a tool of the given material.
package net.minecraft.item;

public class ItemPickaxe extends ItemTool
{

	public ItemPickaxe(int id, EnumToolMaterial material)
	{
		super( id, 2, material );
	}

}
