/*
 * Orders Policy objects by one field chosen when the comparator is built: name, creator, creation
 * date, last updater or last update date.
 */
package oracle.apps.fnd.oam.bobj.dscram;

import java.util.Comparator;

/**
 * <pre>
 * The Comparator class for sorting Policy list
 *
 * </pre>
 */
public class PsetComparator implements Comparator {

	public static final String RCS_ID = "$Header: PsetComparator.java 120.0 2005/08/30 17:05:42 appldev noship $";
	private int m_compAttrib;

	// ---- DEBUG Vars and Methods ----
	private static final String clNm = "oracle.apps.fnd.oam.bobj.dscram.TableForPurgeComparator";
	private static final boolean DEBUG = false;

	/**
	 * Values outside 0 to 5 fall back to 0, the name ordering.
	 */
	public PsetComparator(int attrib) {
		if (attrib >= 0 && attrib <= 5) {
			m_compAttrib = attrib;
		} else {
			m_compAttrib = 0;
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		int ret = 0;
		Policy p1 = (Policy) o1;
		Policy p2 = (Policy) o2;
		// Each case uses the compared field's own compareTo, so a null value in that field on the
		// first policy throws NullPointerException.
		switch (m_compAttrib) {
			case 0 :	//name
			    ret = p1.getName().compareTo(p2.getName());
				break;
			case 2 :	//created_by
			    ret = p1.getCreated_by().compareTo(p2.getCreated_by());
				break;
			case 3 :	//creation_date
			    ret = p1.getCreation_date().compareTo(p2.getCreation_date());
				break;
			case 4 :	//last_updated_by
			    ret = p1.getLast_updated_by().compareTo(p2.getLast_updated_by());
				break;
			case 5 :  //last_update_date
			    ret = p1.getLast_update_date().compareTo(p2.getLast_update_date());
				break;
		}
		return ret;
	}
}
