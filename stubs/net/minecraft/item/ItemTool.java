// Stand-in for Minecraft 1.5's net.minecraft.item.ItemTool: a one-per-stack item that wears out after its material's uses.
package net.minecraft.item;

public class ItemTool extends Item
{

	protected EnumToolMaterial field_77862_b;

	protected ItemTool(int id, int damage, EnumToolMaterial material)
	{
		// The damage argument is unused here, while Minecraft adds it to the material's damage
		// against entities.
		super( id );
		field_77862_b = material;
		field_77777_bU = 1;
		func_77656_e( material.func_77997_a() );
	}

}
