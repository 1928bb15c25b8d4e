package appeng.api;

/**
 * Reached through Util.getExternalStorageRegistry once initAPI has bound the API.
 */
public interface IExternalStorageRegistry
{

	/**
	 * Handlers are asked in the order they were added.
	 */
	void addExternalStorageInterface(IExternalStorageHandler handler);

}
