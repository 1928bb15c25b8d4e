// Stand-in for BuildCraft's buildcraft.BuildCraftSilicon: only the item field the mod reads by reflection (null until a run sets it).
package buildcraft;

import net.minecraft.item.Item;

public class BuildCraftSilicon
{

	public static Item redstoneChipset;

}
