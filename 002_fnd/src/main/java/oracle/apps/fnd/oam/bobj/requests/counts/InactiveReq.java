/*
 * Counts inactive requests using the count query supplied by InactiveRequestList, and keeps the
 * number for getCount. retrieveData must run first; a SQL error is logged and leaves the earlier
 * count, which is initially 0.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.bobj.requests.views.InactiveRequestList;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class InactiveReq {
    public static final String RCS_ID = "$Header: InactiveReq.java 120.0 2005/05/07 10:20:27 builder noship $";

    int mCount = 0;

    public InactiveReq() {
        super();
    }
    
    /**
	 * Returns an int representing the count of the number of inactive
	 * requests.
	 */
	public int getCount() {
		return mCount;
	}

    /**
	 * Queries the number of inactive requests and stores it.
	 */
	public void retrieveData(Connection conn) {
        
        // The query text comes from InactiveRequestList, so this count follows whatever selection
        // that query makes.
        String cmd = InactiveRequestList.getBasicCountQuery();

        Statement statement = null;
        
        ResultSet resultSet = null;
        
        try {
            statement = conn.createStatement();
            resultSet = statement.executeQuery(cmd);
            
            // Only the first column of the first row is read. If there are no rows, the count
            // keeps its earlier value.
            if (resultSet.next()) {
            	this.mCount = resultSet.getInt(1);
            }
        }
        
        catch (SQLException e) {
            Logger.println("OAM:", e, 3);
        }
		
        finally {
        	try {
        		resultSet.close();
        	}
        	catch (Exception ee) {}
            try {
              statement.close();
            }
          catch (Exception ee) {}            
        }
    }   

}
