/*
 * Checked exception for mod errors that carries only a message.
 */
package appeng.api.exceptions;

public class AppEngException extends Exception
{

	public AppEngException(String message)
	{
		super( message );
	}

}
