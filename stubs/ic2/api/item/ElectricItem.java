// Stand-in for IC2's ic2.api.item.ElectricItem: charge kept in the stack's "charge" NBT tag, as IC2 keeps it.
package ic2.api.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class ElectricItem
{

	private static int getCharge(ItemStack itemStack)
	{
		if ( itemStack == null || itemStack.field_77990_d == null )
			return 0;
		return itemStack.field_77990_d.func_74762_e( "charge" );
	}

	private static void setCharge(ItemStack itemStack, int charge)
	{
		if ( itemStack.field_77990_d == null )
			itemStack.field_77990_d = new NBTTagCompound();
		itemStack.field_77990_d.func_74768_a( "charge", charge );
	}

	/**
	 * The tier and ignoreTransferLimit arguments are ignored, and any stack's charge tag is read,
	 * in this stub, unlike IC2, which limits a discharge by the item's tier and transfer limit.
	 */
	public static int discharge(ItemStack itemStack, int amount, int tier, boolean ignoreTransferLimit, boolean simulate)
	{
		int charge = getCharge( itemStack );
		int taken = Math.min( charge, Math.max( 0, amount ) );
		if ( !simulate && taken > 0 )
			setCharge( itemStack, charge - taken );
		return taken;
	}

	public static boolean canUse(ItemStack itemStack, int amount)
	{
		return getCharge( itemStack ) >= amount;
	}

	public static boolean use(ItemStack itemStack, int amount, EntityPlayer player)
	{
		if ( !canUse( itemStack, amount ) )
			return false;
		discharge( itemStack, amount, Integer.MAX_VALUE, true, false );
		return true;
	}

}
