// Stand-in for Forge's net.minecraftforge.oredict.OreDictionary: item stacks kept by ore name, with Forge's vanilla dye names.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class OreDictionary
{

	public static final int WILDCARD_VALUE = Short.MAX_VALUE;

	private static final Map<String, ArrayList<ItemStack>> oreStacks = new LinkedHashMap<String, ArrayList<ItemStack>>();
	private static boolean hasInit = false;

	// Forge registers the vanilla dyes by colour, in dye damage order.
	private static void initVanillaEntries()
	{
		if ( hasInit )
			return;
		hasInit = true;

		String[] dyes = { "dyeBlack", "dyeRed", "dyeGreen", "dyeBrown", "dyeBlue", "dyePurple", "dyeCyan", "dyeLightGray", "dyeGray", "dyePink", "dyeLime",
				"dyeYellow", "dyeLightBlue", "dyeMagenta", "dyeOrange", "dyeWhite" };
		for (int i = 0; i < dyes.length; i++)
			registerOre( dyes[i], new ItemStack( Item.field_77756_aW, 1, i ) );
	}

	public static void registerOre(String name, ItemStack ore)
	{
		initVanillaEntries();
		// No OreRegisterEvent is posted here, unlike Forge, which posts one per registration.
		getOres( name ).add( ore.func_77946_l() );
	}

	/**
	 * The live list of stacks registered under the name; later registrations appear in it.
	 */
	public static ArrayList<ItemStack> getOres(String name)
	{
		initVanillaEntries();
		ArrayList<ItemStack> list = oreStacks.get( name );
		if ( list == null )
		{
			list = new ArrayList<ItemStack>();
			oreStacks.put( name, list );
		}
		return list;
	}

}
