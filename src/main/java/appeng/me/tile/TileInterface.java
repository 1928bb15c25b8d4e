package appeng.me.tile;

/**
 * The ME interface block: 8 stocked slots (with their 8 export settings) and 9 pattern slots.
 */
public class TileInterface extends TileInterfaceBase
{

	public TileInterface()
	{
		// The first argument sizes the stocked slots, the second the pattern slots.
		super( 8, 9 );
	}

}
