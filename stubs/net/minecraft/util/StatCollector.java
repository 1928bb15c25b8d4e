// Stand-in for Minecraft 1.5's net.minecraft.util.StatCollector: translates through FML's LanguageRegistry, the key itself when missing.
package net.minecraft.util;

public class StatCollector
{

	public static String func_74838_a(String key)
	{
		return StringTranslate.func_74808_a().func_74805_b( key );
	}
}
