// Stand-in for FML's cpw.mods.fml.relauncher.ReflectionHelper: only the class lookup the mod calls.
package cpw.mods.fml.relauncher;

public class ReflectionHelper
{

	public static class UnableToFindClassException extends RuntimeException
	{

		public UnableToFindClassException(String[] classNames, Exception err)
		{
			super( java.util.Arrays.toString( classNames ), err );
		}
	}

	/**
	 * The first of the names the loader can load; an unchecked exception when none can.
	 */
	public static Class<? super Object> getClass(ClassLoader loader, String... classNames)
	{
		Exception err = null;
		for (String className : classNames)
		{
			try
			{
				return (Class<? super Object>) Class.forName( className, false, loader );
			}
			catch (Exception e)
			{
				err = e;
			}
		}
		throw new UnableToFindClassException( classNames, err );
	}

}
