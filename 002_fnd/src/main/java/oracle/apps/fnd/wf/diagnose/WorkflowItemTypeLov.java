package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.base.LovBase;

/**
 *  Implementation of the QA Parameters class for Workflow item types
 */
public class WorkflowItemTypeLov extends LovBase implements QALovInterface
{
    public static final String RCS_ID="$Header: WorkflowItemTypeLov.java 120.2 2008/03/07 08:36:22 jdoe noship $";

    private static final String headers[]     = {"Item Type", "Name"};

    /**
     * Both binds get the same pattern, so a row matches when either the internal name or the
     * display name matches. Rows come sorted by the internal name.
     */
    private static final String ITEM_TYPES_VL_SQL = 
        "select TYP.NAME \"Item Type\", " +
        "       TYP.DISPLAY_NAME \"Name\" " +
        "from   WF_ITEM_TYPES_VL TYP " +
        "where  TYP.NAME like :1 " +                    // p1

        "    or TYP.DISPLAY_NAME like :2 " +            // p2
        "order by 1";

    public static final String ITEM_TYPE  = "Item Type";

    /**
     * Returns the description to be displayed with the LOV Dialog
     */
    public String getDescription()
    {
	return "Please choose an item type from the list.";
    }

    /**
     *  Return headers
     */
    public String[] getHeaders()
    {
        return headers;
    }


    //===========================================================================
    // FUNCTION        : getValues    (PUBLIC)
    // PARAMETERS      : params - the request parameters
    //		      : search - the search string as entered by the user
    // RETURNS         : The array of LOV values.
    //
    // COMMENT         : This method returns all LOV values based on search
    //                   condition, specified in search. If search string is
    //                   empty or null, no search condition applied.
    //===========================================================================
    public String[][] getValues(Hashtable params, String search) throws Exception
    {
        PreparedStatement pstmt = null;
        ResultSet         rs = null;

		Vector v = new Vector();

        try
	{
		Connection conn = getConnection(params);

		pstmt = conn.prepareStatement(ITEM_TYPES_VL_SQL);
	
		// Bind search condition
		if (search != null && !search.trim().equals(""))
		{
			pstmt.setString(1, search);
			pstmt.setString(2, search);
		}
		else
		{
			pstmt.setString(1, "%");
			pstmt.setString(2, "%");
		}
	
		rs = pstmt.executeQuery();
	
        	while (rs.next())
		{
			// Column order matches headers: internal name first, display name second.
			String[] arr = new String[2];
			arr[0] = rs.getString(1);
			arr[1] = rs.getString(2);
			v.addElement(arr);
		}
        }
	finally
	{
	        if (rs != null)
	        try { rs.close(); } catch (SQLException ignored){}
	        if (pstmt != null)
	        try { pstmt.close(); } catch (SQLException ignored){}
	}

        cleanup();

	// A query with no rows returns NO_VALUES, not an empty array.
	if (v.size() == 0) return NO_VALUES;

	return ((String[][]) v.toArray(new String[v.size()][]));
    }

    // return the index of the Value column
    public int getValueColumnIndex()
    {
    	// The value picked from a row is column 0, the internal item type name, not the display
    	// name.
    	return (0);
    }
}
