package appeng.tools;

import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.Item;
import net.minecraftforge.common.EnumHelper;

/**
 * What the quartz tools share: their tool material and registration.
 */
class QuartzTool
{

	// harvest level 2, 250 uses, efficiency 6, damage 2, enchantability 14 (the same as iron).
	static final EnumToolMaterial material = EnumHelper.addToolMaterial( "QUARTZ", 2, 250, 6.0F, 2, 14 );

	static void setup(Item item, String name)
	{
		// Every quartz tool joins the mod's creative tab. It is registered as "AppEng." plus its
		// name, e.g. "AppEng.ToolQuartzAxe".
		item.func_77637_a( AppEngConfiguration.creativeTab );
		GameRegistry.registerItem( item, "AppEng." + name );
	}

}
