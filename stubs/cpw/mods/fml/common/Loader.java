// Stand-in for FML's cpw.mods.fml.common.Loader: the list of loaded mods, filled by the host through registerMod.
package cpw.mods.fml.common;

import java.util.ArrayList;
import java.util.List;

public class Loader
{

	private static final Loader INSTANCE = new Loader();

	private final List<ModContainer> mods = new ArrayList<ModContainer>();

	private static class AnnotatedModContainer implements ModContainer
	{

		private final Object mod;
		private final Mod info;

		AnnotatedModContainer(Object mod)
		{
			this.mod = mod;
			info = mod.getClass().getAnnotation( Mod.class );
			if ( info == null )
				throw new IllegalArgumentException( mod.getClass() + " has no @Mod annotation" );
		}

		@Override
		public String getModId()
		{
			return info.modid();
		}

		@Override
		public String getVersion()
		{
			return info.version();
		}

		@Override
		public Object getMod()
		{
			return mod;
		}
	}

	public static Loader instance()
	{
		return INSTANCE;
	}

	/**
	 * Stand-in: the host hands over each constructed mod object (its class carries @Mod, and
	 * @NetworkMod if it has packet handlers).
	 */
	public static void registerMod(Object modInstance)
	{
		INSTANCE.mods.add( new AnnotatedModContainer( modInstance ) );
	}

	public List<ModContainer> getActiveModList()
	{
		return mods;
	}

	public static boolean isModLoaded(String modname)
	{
		for (ModContainer mc : INSTANCE.mods)
			if ( mc.getModId().equals( modname ) )
				return true;
		return false;
	}

}
