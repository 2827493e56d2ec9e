package oracle.apps.fnd.oam.bobj.manager.base;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 *	Compares two workshift association objects.
 *	<p>
 *	@rep:displayname WorkshiftAssocComparator
 *	@rep:lifecycle	stable
 */
public class WorkshiftAssocComparator implements Comparator {

	public static final String RCS_ID = "$Header: WorkshiftAssocComparator.java 120.0 2005/05/07 10:18:10 buildusr noship $";

	//
	// member data
	//
	private int m_compAttrib;

	private static final String clNm = "oracle.apps.fnd.oam.bobj.manager.crm.WorkshiftAssocComparator";
	
	private static final boolean DEBUG = false;

	/**
	 *	constructor for workshift association comparator object. Default comparator is name.
	 * 	@param compAttrib comparator attribute. 
	 * 			WorkshiftAssoc.D_NAME, 
	 * 			WorkshiftAssoc.D_DESC, 
	 * 			WorkshiftAssoc.D_SLEEP, 
	 * 			WorkshiftAssoc.D_MIN_PROC
	 */
	public WorkshiftAssocComparator(int compAttrib) {
		// Keys outside D_NAME..D_MIN_PROC fall back to sorting by name.
		if (	compAttrib < WorkshiftAssoc.D_NAME 
				|| compAttrib > WorkshiftAssoc.D_MIN_PROC ) 
			m_compAttrib = WorkshiftAssoc.D_NAME;
		else
			m_compAttrib = compAttrib;
	}

	/**
	 *	compares the workshift association objects.
	 * 	@param ob1 object #1
	 *	@param ob2 object #2
	 *	@return the comparison result of the selected attribute
	 */
	public int compare (Object ob1, Object ob2) {
		int rv = 0;
		// Passing objects of any other type throws ClassCastException.
		WorkshiftAssoc a1 = (WorkshiftAssoc) ob1;
		WorkshiftAssoc a2 = (WorkshiftAssoc) ob2;
		// The default branch is only reached if the WorkshiftAssoc key constants change, since the
		// constructor limits the key; it treats the two as equal.
		switch (m_compAttrib) {
			case WorkshiftAssoc.D_SLEEP: {
				rv = JavaUtil.compare(a1.getSleepSec(), a2.getSleepSec()); 
				break;
			}
			case WorkshiftAssoc.D_MIN_PROC: {
				rv = JavaUtil.compare(a1.getMinProc(), a2.getMinProc()); 
				break;
			}
			case WorkshiftAssoc.D_NAME: {
				rv = JavaUtil.compare(a1.getName(), a2.getName()); 
				break;
			}
			case WorkshiftAssoc.D_DESC: {
				rv = JavaUtil.compare(a1.getDescription(), a2.getDescription()); 
				break;
			}
			default: break;
		}
		return rv;
	}
}
