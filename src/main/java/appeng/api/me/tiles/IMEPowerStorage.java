package appeng.api.me.tiles;

/**
 * A tile with its own ME power buffer.
 */
public interface IMEPowerStorage
{

	/**
	 * Returns the part that did not fit.
	 */
	int addMEPower(int amt);

	/**
	 * False when the buffer cannot pay; for_what labels the use for logging.
	 */
	boolean useMEEnergy(float use, String for_what);

}
