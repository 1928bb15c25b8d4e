// Stand-in for BuildCraft's buildcraft.BuildCraftCore: only the item field the mod reads by reflection (null until a run sets it).
package buildcraft;

import net.minecraft.item.Item;

public class BuildCraftCore
{

	public static Item woodenGearItem;

}
