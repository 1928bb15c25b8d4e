// Stand-in for Minecraft 1.5's net.minecraft.item.ItemSpade: a tool of the given material.
package net.minecraft.item;

public class ItemSpade extends ItemTool
{

	public ItemSpade(int id, EnumToolMaterial material)
	{
		super( id, 1, material );
	}

}
