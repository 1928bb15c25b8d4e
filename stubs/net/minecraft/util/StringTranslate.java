// Stand-in for Minecraft 1.5's net.minecraft.util.StringTranslate: translates through FML's LanguageRegistry, the key itself when missing.
package net.minecraft.util;

import cpw.mods.fml.common.registry.LanguageRegistry;

public class StringTranslate
{

	private static final StringTranslate instance = new StringTranslate();

	public static StringTranslate func_74808_a()
	{
		return instance;
	}

	public String func_74805_b(String key)
	{
		String text = LanguageRegistry.instance().getStringLocalization( key );
		return text == null || text.isEmpty() ? key : text;
	}
}
