/*
 * Supplies a list of values of workflow item keys for one item type. getValues reads the item type
 * from the criteria table and runs ITEM_KEYS_SQL on the connection LovBase gives for those
 * criteria. It returns one single-column row per matching key, sorted by key, and getHeaders and
 * getValueColumnIndex tell the caller the key is column 0.
 */
package oracle.apps.fnd.wf.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.base.LovBase;

/**
 * The class implementing the LOV for item keys of worklfow item type.
 */
public class WorkflowItemKeyLov
    extends LovBase
 implements QALovInterface {

    public static final String RCS_ID =
        "$Header: WorkflowItemKeyLov.java 120.0 2008/03/06 09:13:11 dlee noship $";

    public static final String ITEM_KEY = "Item Key";

    private static final String[] HEADERS = {
            ITEM_KEY
    };

    /**
     * The column is aliased to the header text, and :1 is a LIKE pattern, so percent signs and
     * underscores in the filter act as wildcards.
     */
    private static final String ITEM_KEYS_SQL =
            "select itm.item_key \"" + ITEM_KEY +
            "\" from  WF_ITEMS ITM " + "where itm.item_key like :1 " +
            "and itm.item_type = :2 " + "order by 1";


    public String getDescription() {
        return "Please choose an item key from the list.";
    }

    public String[] getHeaders() {
        return HEADERS;
    }

    /**
     * A missing or blank "Item Type" throws FrameworkException. An empty filter becomes "%" and
     * matches every key of that type; any other filter is used unchanged, so "ABC" matches only
     * that exact key while "ABC%" matches keys starting with it. No match returns NO_VALUES
     * instead of an empty array.
     */
    public String[][] getValues(Hashtable criteria, String filter) throws Exception {
    	PreparedStatement pstmt = null;
        ResultSet rst = null;
   	    Vector result = new Vector();
   	    
   	    String itemType = (String)criteria.get("Item Type");
   	    String itemKey = null;
		
      	if (itemType != null && !itemType.trim().equals("")) {
	
		    try {
				pstmt = super.getConnection(criteria).prepareStatement(ITEM_KEYS_SQL);
				
				/* set the filter */
				if ( filter == null || filter.trim().equals("") )
					pstmt.setString(1, "%");
				else
					pstmt.setString(1, filter);
				/* set the item type */
				pstmt.setString(2, itemType);
				rst = pstmt.executeQuery();
				while ( rst.next() ) { 
					String row[] = new String[1];	
					itemKey = rst.getString(1);
					row[0] = itemKey;
					result.addElement(row);
				}
							
			} finally {
	            	try {
				if ( rst != null)
					rst.close();
		          	} catch (SQLException sqlEx) {
	    	        }
		
            	try {
					if (pstmt != null)
						pstmt.close();
            	} catch (SQLException sqlEx) {
                	 }
			}
			// cleanup runs after the result set and statement have been closed.
			cleanup();
			
			if (result.size() == 0)
				return NO_VALUES;
			else 
				return (String[][])result.toArray(new String[result.size()][]);
			
		} else {
			throw new FrameworkException("Item Type must be specified.");
		}
    }

    public int getValueColumnIndex() {
        // the values which we will return is in the first column.
        return 0;
    }

}
