// Stand-in for Forge's net.minecraftforge.common.EnumHelper: adds a constant to a vanilla enum at run time.
package net.minecraftforge.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.item.EnumToolMaterial;

public class EnumHelper
{

	public static EnumToolMaterial addToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, int damage, int enchantability)
	{
		return addEnum( EnumToolMaterial.class, name, harvestLevel, maxUses, efficiency, damage, enchantability );
	}

	/**
	 * A new constant named enumName, with the next ordinal, whose own fields take the values in
	 * declaration order (the order of the enum constructor's parameters). Enums cannot be
	 * constructed by reflection, so the object is allocated without its constructor.
	 */
	public static <T extends Enum<?>> T addEnum(Class<T> enumType, String enumName, Object... values)
	{
		try
		{
			// sun.misc.Unsafe, reached by reflection.
			Class uc = Class.forName( "sun.misc.Unsafe" );
			Field uf = uc.getDeclaredField( "theUnsafe" );
			uf.setAccessible( true );
			Object unsafe = uf.get( null );
			Method offset = uc.getMethod( "objectFieldOffset", Field.class );

			T value = enumType.cast( uc.getMethod( "allocateInstance", Class.class ).invoke( unsafe, enumType ) );
			uc.getMethod( "putObject", Object.class, long.class, Object.class ).invoke( unsafe, value, offset.invoke( unsafe, Enum.class.getDeclaredField( "name" ) ), enumName );
			uc.getMethod( "putInt", Object.class, long.class, int.class ).invoke( unsafe, value, offset.invoke( unsafe, Enum.class.getDeclaredField( "ordinal" ) ),
					enumType.getEnumConstants().length );

			int i = 0;
			for (Field f : enumType.getDeclaredFields())
			{
				if ( Modifier.isStatic( f.getModifiers() ) )
					continue;
				f.setAccessible( true );
				f.set( value, values[i++] );
			}

			// Unlike Forge, this stub does not add the constant to values(), so repeated calls
			// reuse one ordinal.
			return value;
		}
		catch (Exception e)
		{
			throw new RuntimeException( "Cannot add " + enumName + " to " + enumType, e );
		}
	}

}
