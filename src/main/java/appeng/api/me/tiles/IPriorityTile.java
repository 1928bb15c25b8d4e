/*
 * A tile whose priority number can be read and changed.
 */
package appeng.api.me.tiles;

public interface IPriorityTile
{

	int getPriority();

	void setPriority(int newPriority);

}
