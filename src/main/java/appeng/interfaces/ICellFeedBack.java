package appeng.interfaces;

/**
 * Told by a cell handler that the cell in slot idx was used.
 */
public interface ICellFeedBack
{

	/**
	 * idx is the value the handler received through setCellIndex.
	 */
	void updateCellIndex(int idx);

}
