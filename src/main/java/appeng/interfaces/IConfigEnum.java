package appeng.interfaces;

/**
 * A setting whose values can be cycled.
 */
public interface IConfigEnum
{

	/**
	 * All values of the setting, which a button cycles through.
	 */
	IConfigEnum[] getValues();

}
