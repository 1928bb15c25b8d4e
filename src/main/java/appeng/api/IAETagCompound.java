package appeng.api;

import net.minecraft.nbt.NBTBase;

/**
 * wrapper so that NBTBase can be used, but not based on NBTBase, while still being able to use good hashing in
 * collections
 */
public interface IAETagCompound
{

	/**
	 * Returns the wrapped tag; the interface wraps NBTBase rather than extending it.
	 */
	NBTBase func_74737_b();

	/**
	 * Redeclared so implementations compare the wrapped tag contents, letting equal tags collide
	 * in hashed collections.
	 */
	@Override
	boolean equals(Object other);

}
