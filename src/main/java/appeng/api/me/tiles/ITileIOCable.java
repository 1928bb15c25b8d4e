package appeng.api.me.tiles;

/**
 * An import or export bus.
 */
public interface ITileIOCable
{

	enum Version
	{
		/**
		 * Match the Basic, Fuzzy and Precision input and output cable stacks in Blocks.
		 */
		Basic, Fuzzy, Precision
	}

	Version getVersion();

	/**
	 * A localisation key.
	 */
	String getName();

}
