package oracle.apps.fnd.oam.bobj.config;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Compares 2 objects of CSADataCollectionsBean class to sort an ArrayList ,which contains
 * collection of CSADataCollectionsBean objects also, on the basis of data members possessed by these objects. <br>
 */

public class CSADataCollectionsComparator implements java.util.Comparator {

	public static final String RCS_ID = "$Header: CSADataCollectionsComparator.java 120.0 2005/05/07 10:16:16 appldev noship $";

	/* Ascending order unless set otherwise; no column selected by default. */
	private boolean mSortAscending = true /* true/false */;
	/**
	 * Any column other than 0 or 1, including the default -1, leaves compareValue at 0. Every pair
	 * then compares equal, and Collections.sort keeps the existing order.
	 */
	private int lColumnToSortOn = -1;

	/**
	 * Sort array on a given column in a sort order.
	 * @param Index of the column to sort on
	 * @param Ascending or descending order.
	 */
	public CSADataCollectionsComparator(int columnIndexToSortOn, String sSortOrder) {
		this.lColumnToSortOn = columnIndexToSortOn;
		// Only the exact string "descending" reverses the order. Any other value, including null,
		// keeps ascending.
		if("descending".equals(sSortOrder))
			mSortAscending = false;
	}
	
	/**
	 * Sort array on a given column in a sort order.
	 * @param Index of the column to sort on
	 * @param Ascending or descending order.
	 */
	public CSADataCollectionsComparator(int columnIndexToSortOn, boolean bSortOrder) {
		this.lColumnToSortOn = columnIndexToSortOn;
		this.mSortAscending = bSortOrder;
	}

	/**
	 * Sort method. 1. Casts back into ArrayList elements (CSADataCollectionsBean).
	 * 2. Compares by user_name (column 0) or last_modified (column 1).
	 * @return signed integer value indicating ascending or descending sort order
	 */
	public int compare(java.lang.Object o1, java.lang.Object o2) {
		CSADataCollectionsBean a1 = null, a2 = null;
		int compareValue = 0, returnValue = 0;

		try {
			a1 = (CSADataCollectionsBean) o1;
			a2 = (CSADataCollectionsBean) o2;

			switch (lColumnToSortOn) {
				case 0:
					compareValue = a1.getUserName().compareTo(a2.getUserName());
					break;
				case 1:
					compareValue = a1.getLastModified().compareTo(a2.getLastModified());
					break;
			}
		} catch (Exception e) {
			// Any exception, such as a wrong element type or a null field, is logged and the pair
			// is treated as equal.
			Logger.println(e, 0);
		} finally {
			a1 = null;
			a2 = null;
		} // end of try-catch-finally

		// Negating the result reverses the order without a second comparison branch.
		returnValue = (mSortAscending ? compareValue : -compareValue);

		return returnValue;
	}

}
