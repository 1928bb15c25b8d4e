package appeng.api.me.tiles;

import java.util.List;

/**
 * String key/value settings of a tile.
 */
public interface IConfigureableTile
{

	/**
	 * The keys that getConfiguration and setConfiguration work with.
	 */
	List<String> getConfigurations();

	String getConfiguration(String key);

	void setConfiguration(String key, String value);

}
