package appeng.api;

import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.util.AssemblerPattern;
import appeng.util.Platform;

import java.lang.reflect.Method;

import net.minecraft.item.ItemStack;

/**
 * The static face of the API for other mods; initAPI binds it to the mod's implementation.
 */
public class Util
{

	/**
	 * Bound only by initAPI. A getter called before that fails with a RuntimeException from call.
	 */
	private static Method externalStorageRegistry;
	private static Method cellRegistry;
	private static Method cellHandler;

	/**
	 * Fails when the implementation is missing, so the mod does not load half bound.
	 */
	public static void initAPI() throws Exception
	{
		// Looked up by name, so this class has no compile-time link to the implementation.
		Class api = Class.forName( "appeng.common.AppEngApi" );
		externalStorageRegistry = api.getMethod( "getExternalStorageRegistry" );
		cellRegistry = api.getMethod( "getCellRegistry" );
		// Takes one ItemStack, matching call's one-argument form.
		cellHandler = Class.forName( "appeng.common.registries.AppEngCellRegistry" ).getMethod( "getCellHandler", ItemStack.class );
	}

	/**
	 * Only static methods are called, so the receiver is null. A null arg selects the no-argument
	 * form, so null can never be passed as the argument itself.
	 */
	private static Object call(Method m, Object arg)
	{
		try
		{
			if ( arg == null )
				return m.invoke( null );
			return m.invoke( null, arg );
		}
		catch (Exception e)
		{
			// Reflection failures and exceptions thrown inside the target both come out unchecked.
			throw new RuntimeException( e );
		}
	}

	public static IExternalStorageRegistry getExternalStorageRegistry()
	{
		return (IExternalStorageRegistry) call( externalStorageRegistry, null );
	}

	public static ICellRegistry getCellRegistry()
	{
		return (ICellRegistry) call( cellRegistry, null );
	}

	/**
	 * One of the mod's own 1k, 4k, 16k or 64k storage cells.
	 */
	public static boolean isBasicCell(ItemStack is)
	{
		// Cells of any other kind, such as ones added through ICellRegistry, are not basic.
		return Platform.isSameItemType( is, Items.itemCell1k ) || Platform.isSameItemType( is, Items.itemCell4k ) || Platform.isSameItemType( is, Items.itemCell16k )
				|| Platform.isSameItemType( is, Items.itemCell64k );
	}

	/**
	 * The inventory of a basic cell, or null for anything else.
	 */
	public static IMEInventoryHandler getBasicCell(ItemStack is)
	{
		if ( !isBasicCell( is ) )
			return null;
		return (IMEInventoryHandler) call( cellHandler, is );
	}

	public static boolean isAssemblerPattern(ItemStack is)
	{
		return Platform.isSameItemType( is, Items.itemEncodedAsemblerPattern );
	}

	/**
	 * The pattern's recipe, not encoded for a blank one; null when the stack is no pattern.
	 */
	public static IAssemblerPattern getAssemblerPattern(ItemStack is)
	{
		if ( !isAssemblerPattern( is ) )
			return null;
		return AssemblerPattern.readPattern( is );
	}

}
