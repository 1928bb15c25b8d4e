// Stand-in for Minecraft 1.5's net.minecraft.item.ItemSword: a sword of the given material.
package net.minecraft.item;

public class ItemSword extends Item
{

	protected EnumToolMaterial field_77826_b;

	public ItemSword(int id, EnumToolMaterial material)
	{
		super( id );
		field_77826_b = material;
		field_77777_bU = 1;
		func_77656_e( material.func_77997_a() );
	}

}
