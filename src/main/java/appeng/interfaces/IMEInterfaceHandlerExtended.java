package appeng.interfaces;

/**
 * A cell handler that is told which slot of its container it sits in.
 */
public interface IMEInterfaceHandlerExtended
{

	/**
	 * The handler reports this index back through ICellFeedBack.updateCellIndex.
	 */
	void setCellIndex(int idx);

}
