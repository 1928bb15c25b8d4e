/*
 * Registry where other mods add handlers for their own storage cells.
 */
package appeng.api;

public interface ICellRegistry
{

	void addCellHandler(ICellHandler handler);

}
