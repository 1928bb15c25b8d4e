// Stand-in for Minecraft 1.5's net.minecraft.item.ItemHoe: a hoe of the given material.
package net.minecraft.item;

public class ItemHoe extends Item
{

	protected EnumToolMaterial field_77843_a;

	public ItemHoe(int id, EnumToolMaterial material)
	{
		super( id );
		field_77843_a = material;
		field_77777_bU = 1;
		func_77656_e( material.func_77997_a() );
	}

}
