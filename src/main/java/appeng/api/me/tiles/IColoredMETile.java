package appeng.api.me.tiles;

/**
 * A coloured cable; the colour index picks the dye recipe ("dye" + name) and the name suffix
 * ("AppEng.Colors." + name).
 */
public interface IColoredMETile
{

	/**
	 * Index 0 is Blue, so a getColor of 4 names Red.
	 */
	String[] Colors = { "Blue", "Black", "White", "Brown", "Red", "Yellow", "Green" };

	int getColor();

}
