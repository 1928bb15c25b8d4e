// Stand-in for Forge's net.minecraftforge.common.ChestGenHooks: the loot entries kept per chest category.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import net.minecraft.util.WeightedRandomChestContent;

public class ChestGenHooks
{

	private static final HashMap<String, ChestGenHooks> chestInfo = new HashMap<String, ChestGenHooks>();

	private final ArrayList<WeightedRandomChestContent> contents = new ArrayList<WeightedRandomChestContent>();

	public static ChestGenHooks getInfo(String category)
	{
		ChestGenHooks info = chestInfo.get( category );
		if ( info == null )
		{
			info = new ChestGenHooks();
			chestInfo.put( category, info );
		}
		return info;
	}

	public static WeightedRandomChestContent[] getItems(String category, Random rnd)
	{
		return getInfo( category ).getItems( rnd );
	}

	public void addItem(WeightedRandomChestContent item)
	{
		contents.add( item );
	}

	public WeightedRandomChestContent[] getItems(Random rnd)
	{
		// Entries come back exactly as added; Forge first lets each entry's item replace or drop
		// it through getChestGenBase.
		return contents.toArray( new WeightedRandomChestContent[contents.size()] );
	}

}
