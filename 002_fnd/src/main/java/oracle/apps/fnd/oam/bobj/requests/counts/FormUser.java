/*
 * Counts Forms sessions that match a live database session and keeps the number for getCount.
 * retrieveData must run first, and a SQL error leaves the earlier count, which is initially 0.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class FormUser {
    public static final String RCS_ID = "$Header: FormUser.java 120.0 2005/05/07 10:20:26 builder noship $";

    int mCount = 0;


	/**
	 * Returns an int representing the count of the number of Form users.
	 */
	public int getCount() {
		return mCount;
	}

    /**
	 * Queries the number of Form sessions and stores it.
	 */
	public void retrieveData(Connection conn) {
        
        // The AUDSID join counts only form sessions that still have a row in gv$session, with one
        // count for each matching pair.
        String cmd = "SELECT count(*) "
         + "  FROM gv$session s, "
         + "      fnd_form_sessions_v F "
         + " WHERE F.AUDSID = S.AUDSID";
        
        Statement statement = null;
        
        ResultSet resultSet = null;
        
        try {
            statement = conn.createStatement();
            resultSet = statement.executeQuery(cmd);
            
            while (resultSet.next()) {
            	this.mCount = resultSet.getInt(1);
            }
        }
       
        catch (SQLException e) {
            Logger.println("OAM:", e, 3);
        }
        
        finally {
        	try {
        		// Close errors are ignored, including those caused by a null handle after a failed
        		// query.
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
