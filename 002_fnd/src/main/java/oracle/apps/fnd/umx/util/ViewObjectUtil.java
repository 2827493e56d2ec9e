package oracle.apps.fnd.umx.util;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.jbo.RowIterator;

/**
 * ViewObjectUtil contains methods that deal with ViewObjects for the
 * package umx.
 */
public class ViewObjectUtil
{
	static public final String RCS_ID="$Header: ViewObjectUtil.java 120.5 2005/10/25 17:39:48 dev2 noship $";
	static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%" );



	/**
	 * Convenience method to determine if the given ViewObject has already been
	 * queried in the given Application Module. Throws an OAException if the
	 * ViewObject cannot be found.
	 *
	 * @param rootAM The Application Module that contains the ViewObject.
	 * @param vo The key of the ViewObject to determine if it has been queried.
	 *
	 * @return TRUE if it has been queried; FALSE if not queried.
	 */
	public static boolean isVOQueried(OAApplicationModule rootAM, String vo)
	{
			// A missing ViewObject is not reported as false. It throws OAException with the VONAME
			// and APPLICATION_MODULE tokens.
			OAViewObject oaVO = (OAViewObject)rootAM.findViewObject(vo);
			if (oaVO != null)
			{
				// isPreparedForExecution serves as the "queried" signal.
				return oaVO.isPreparedForExecution();			
			}

			MessageToken[] tokens = {	new MessageToken("VONAME", vo),
										new MessageToken("APPLICATION_MODULE", rootAM.getName())};
			
			throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND", tokens);

	}

	/**
	 *	Convenience method to determine the number of rows in the ViewObject.
	 *
	 *	@param oaVO OAViewObject to determine the number of rows.
	 *
	 *	@return number of rows in the ViewObject.
	 */
	public static int getNumberOfRows(OAViewObject oaVO)
	{
		int nRows = 0;
		if (oaVO == null)
		{
			return 0;
		}
		// Counts by moving to the last row, so rows are fetched to the end. A last index of -1
		// means an empty set and 0 rows; a last index of 4 gives 5 rows.
		int saveCurrRowIdx = oaVO.getCurrentRowIndex();
		// Set the current row at the last row
		oaVO.last();
		// retrieve the currentRowIndex which should point
		// to the last row in the RS
		int maxRowIdx = oaVO.getCurrentRowIndex();
		// compute the number of rows in the RS.
		if (maxRowIdx < 0)
			nRows = 0;
		else
			nRows = maxRowIdx + 1;
		// Reset the current row index to the original position before
		// the method is called.
		oaVO.first();
		// Restores position by stepping next() saveCurrRowIdx times from the first row. When no
		// row was current (index -1), the loop is skipped and the first row stays current.
		for (int i = 0; i < saveCurrRowIdx; i++)
			oaVO.next();

		return nRows;
	}

	/**
	 * Convenience method to determine the number of rows in the RowIterator.
	 *
	 * @param rIter RowIterator to determine the number of rows.
	 *
	 * @return row count in the RowIterator.
	 */
	public static int getNumberOfRows(RowIterator rIter)
	{
		int nRows = 0;
		if (rIter == null)
		{
			return 0;
		}
		int saveCurrRowIdx = rIter.getCurrentRowIndex();
		// Set the current row at the last row
		rIter.last();
		// retrieve the currentRowIndex which should point
		// to the last row in the RS
		int maxRowIdx = rIter.getCurrentRowIndex();
		// compute the number of rows in the RS.
		if (maxRowIdx < 0)
			nRows = 0;
		else
			nRows = maxRowIdx + 1;
		// Reset the current row index to the original position before
		// the method is called.
		rIter.first();
		// Restores position the same way as the OAViewObject overload.
		for (int i = 0; i < saveCurrRowIdx; i++)
			rIter.next();

		return nRows;
	}

}
