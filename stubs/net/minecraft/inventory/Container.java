// Stand-in for Minecraft 1.5's net.minecraft.inventory.Container: slots, slot clicks, change detection and crafters.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

/**
 * Tracks each slot's last sent stack and reports changes to listeners; clicks follow Minecraft's
 * plain, shift and hotbar-key handling only.
 */
public abstract class Container
{

	public List field_75153_a = new ArrayList();
	public List field_75151_b = new ArrayList();
	public int field_75152_c = 0;
	protected List field_75149_d = new ArrayList();
	private Set field_75148_f = new HashSet();

	protected Slot func_75146_a(Slot slot)
	{
		slot.field_75222_d = field_75151_b.size();
		field_75151_b.add( slot );
		field_75153_a.add( null );
		return slot;
	}

	public void func_75132_a(ICrafting crafting)
	{
		if ( field_75149_d.contains( crafting ) )
			throw new IllegalArgumentException( "Listener already listening" );

		field_75149_d.add( crafting );
		crafting.func_71110_a( this, func_75138_a() );
		func_75142_b();
	}

	public void func_82847_b(ICrafting crafting)
	{
		field_75149_d.remove( crafting );
	}

	public List func_75138_a()
	{
		ArrayList list = new ArrayList();
		for (int i = 0; i < field_75151_b.size(); ++i)
			list.add( ((Slot) field_75151_b.get( i )).func_75211_c() );
		return list;
	}

	public void func_75142_b()
	{
		for (int i = 0; i < field_75151_b.size(); ++i)
		{
			ItemStack current = ((Slot) field_75151_b.get( i )).func_75211_c();
			ItemStack known = (ItemStack) field_75153_a.get( i );

			if ( !ItemStack.func_77989_b( known, current ) )
			{
				known = current == null ? null : current.func_77946_l();
				field_75153_a.set( i, known );

				for (int j = 0; j < field_75149_d.size(); ++j)
					((ICrafting) field_75149_d.get( j )).func_71111_a( this, i, known );
			}
		}
	}

	public Slot func_75139_a(int index)
	{
		return (Slot) field_75151_b.get( index );
	}

	public void func_75141_a(int index, ItemStack stack)
	{
		func_75139_a( index ).func_75215_d( stack );
	}

	public ItemStack func_82846_b(EntityPlayer player, int slotIndex)
	{
		return null;
	}

	/**
	 * Click modes other than 0-2 do nothing here and give null; Minecraft also handles creative
	 * cloning (3), the drop key (4), dragging (5) and double-click gathering (6).
	 */
	public ItemStack func_75144_a(int slotId, int mouseButton, int clickType, EntityPlayer player)
	{
		ItemStack result = null;
		InventoryPlayer ip = player.field_71071_by;

		if ( (clickType == 0 || clickType == 1) && (mouseButton == 0 || mouseButton == 1) )
		{
			if ( slotId == -999 )
			{
				ItemStack held = ip.func_70445_o();
				if ( held != null )
				{
					if ( mouseButton == 0 )
					{
						player.func_71021_b( held );
						ip.func_70437_b( null );
					}
					else
					{
						player.func_71021_b( held.func_77979_a( 1 ) );
						if ( held.field_77994_a == 0 )
							ip.func_70437_b( null );
					}
				}
			}
			else if ( clickType == 1 )
			{
				if ( slotId < 0 )
					return null;

				Slot slot = (Slot) field_75151_b.get( slotId );
				if ( slot != null && slot.func_82869_a( player ) )
				{
					ItemStack moved = func_82846_b( player, slotId );
					if ( moved != null )
					{
						int id = moved.field_77993_c;
						result = moved.func_77946_l();

						ItemStack left = slot.func_75211_c();
						if ( left != null && left.field_77993_c == id )
							func_75133_b( slotId, mouseButton, true, player );
					}
				}
			}
			else
			{
				if ( slotId < 0 )
					return null;

				Slot slot = (Slot) field_75151_b.get( slotId );
				if ( slot != null )
				{
					ItemStack inSlot = slot.func_75211_c();
					ItemStack held = ip.func_70445_o();

					if ( inSlot != null )
						result = inSlot.func_77946_l();

					if ( inSlot == null )
					{
						// put down all (left) or one (right) of the held stack
						if ( held != null && slot.func_75214_a( held ) )
						{
							int n = mouseButton == 0 ? held.field_77994_a : 1;
							if ( n > slot.func_75219_a() )
								n = slot.func_75219_a();

							slot.func_75215_d( held.func_77979_a( n ) );

							if ( held.field_77994_a == 0 )
								ip.func_70437_b( null );
						}
					}
					else if ( slot.func_82869_a( player ) )
					{
						if ( held == null )
						{
							// pick up all (left) or half (right)
							int n = mouseButton == 0 ? inSlot.field_77994_a : (inSlot.field_77994_a + 1) / 2;
							ItemStack taken = slot.func_75209_a( n );
							ip.func_70437_b( taken );

							if ( inSlot.field_77994_a == 0 )
								slot.func_75215_d( null );

							slot.func_82870_a( player, ip.func_70445_o() );
						}
						else if ( slot.func_75214_a( held ) )
						{
							if ( inSlot.field_77993_c == held.field_77993_c && inSlot.func_77960_j() == held.func_77960_j() && ItemStack.func_77970_a( inSlot, held ) )
							{
								// add to the stack in the slot
								int n = mouseButton == 0 ? held.field_77994_a : 1;
								if ( n > slot.func_75219_a() - inSlot.field_77994_a )
									n = slot.func_75219_a() - inSlot.field_77994_a;
								if ( n > held.func_77976_d() - inSlot.field_77994_a )
									n = held.func_77976_d() - inSlot.field_77994_a;

								held.func_77979_a( n );
								if ( held.field_77994_a == 0 )
									ip.func_70437_b( null );

								inSlot.field_77994_a += n;
							}
							else if ( held.field_77994_a <= slot.func_75219_a() )
							{
								// swap
								slot.func_75215_d( held );
								ip.func_70437_b( inSlot );
							}
						}
						else if ( inSlot.field_77993_c == held.field_77993_c && held.func_77976_d() > 1 && (!inSlot.func_77981_g() || inSlot.func_77960_j() == held.func_77960_j())
								&& ItemStack.func_77970_a( inSlot, held ) )
						{
							// take the slot's stack onto the held one (output slots)
							int n = inSlot.field_77994_a;
							if ( n > 0 && n + held.field_77994_a <= held.func_77976_d() )
							{
								held.field_77994_a += n;
								inSlot = slot.func_75209_a( n );

								if ( inSlot.field_77994_a == 0 )
									slot.func_75215_d( null );

								slot.func_82870_a( player, ip.func_70445_o() );
							}
						}
					}

					slot.func_75218_e();
				}
			}
		}
		else if ( clickType == 2 && mouseButton >= 0 && mouseButton < 9 )
		{
			// swap with hotbar slot mouseButton
			Slot slot = (Slot) field_75151_b.get( slotId );
			ItemStack hot = ip.func_70301_a( mouseButton );

			if ( slot.func_82869_a( player ) && (hot == null || slot.func_75214_a( hot )) )
			{
				ItemStack inSlot = slot.func_75211_c();
				ItemStack taken = inSlot == null ? null : slot.func_75209_a( inSlot.field_77994_a );

				ip.func_70299_a( mouseButton, taken );
				slot.func_75215_d( hot );

				if ( taken != null )
					slot.func_82870_a( player, taken );
			}
		}

		return result;
	}

	protected void func_75133_b(int slotId, int mouseButton, boolean shift, EntityPlayer player)
	{
		func_75144_a( slotId, mouseButton, 1, player );
	}

	public void func_75134_a(EntityPlayer player)
	{
		InventoryPlayer ip = player.field_71071_by;
		if ( ip.func_70445_o() != null )
		{
			player.func_71021_b( ip.func_70445_o() );
			ip.func_70437_b( null );
		}
	}

	public void func_75130_a(IInventory inv)
	{
		func_75142_b();
	}

	public void func_75128_a(EntityPlayer player, boolean present)
	{
		if ( present )
			field_75148_f.remove( player );
		else
			field_75148_f.add( player );
	}

	public boolean func_75129_b(EntityPlayer player)
	{
		return !field_75148_f.contains( player );
	}

	public abstract boolean func_75145_c(EntityPlayer player);

	// mergeItemStack: moves the stack into slots start..end-1 (backwards when reverse), first onto equal stacks, then into empty slots.
	protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse)
	{
		boolean moved = false;
		int i = reverse ? end - 1 : start;

		if ( stack.func_77985_e() )
		{
			while (stack.field_77994_a > 0 && (!reverse && i < end || reverse && i >= start))
			{
				Slot slot = (Slot) field_75151_b.get( i );
				ItemStack there = slot.func_75211_c();

				if ( there != null && there.field_77993_c == stack.field_77993_c && (!stack.func_77981_g() || stack.func_77960_j() == there.func_77960_j())
						&& ItemStack.func_77970_a( stack, there ) )
				{
					int total = there.field_77994_a + stack.field_77994_a;

					if ( total <= stack.func_77976_d() )
					{
						stack.field_77994_a = 0;
						there.field_77994_a = total;
						slot.func_75218_e();
						moved = true;
					}
					else if ( there.field_77994_a < stack.func_77976_d() )
					{
						stack.field_77994_a -= stack.func_77976_d() - there.field_77994_a;
						there.field_77994_a = stack.func_77976_d();
						slot.func_75218_e();
						moved = true;
					}
				}

				i = reverse ? i - 1 : i + 1;
			}
		}

		if ( stack.field_77994_a > 0 )
		{
			i = reverse ? end - 1 : start;

			while (!reverse && i < end || reverse && i >= start)
			{
				Slot slot = (Slot) field_75151_b.get( i );

				if ( slot.func_75211_c() == null )
				{
					slot.func_75215_d( stack.func_77946_l() );
					slot.func_75218_e();
					stack.field_77994_a = 0;
					moved = true;
					break;
				}

				i = reverse ? i - 1 : i + 1;
			}
		}

		return moved;
	}

}
