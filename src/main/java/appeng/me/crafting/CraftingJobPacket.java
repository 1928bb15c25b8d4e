package appeng.me.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * What the crafting monitor shows of one job: the job's item, the sub jobs being crafted and the
 * items it is waiting for.
 */
public class CraftingJobPacket
{

	public ItemStack Target;
	/**
	 * Both lists start empty and are raw, so nothing here fixes what they hold.
	 */
	public List Dependencies = new ArrayList();
	public List Missing = new ArrayList();

}
