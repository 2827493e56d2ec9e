/*
 * Counts distinct users of open logins that still run in a live database process, and keeps the
 * result for getCount. retrieveData must run first; until then, or after a SQL error, getCount
 * returns the earlier value, which is initially 0.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class BatchUser {
    public static final String RCS_ID = "$Header: BatchUser.java 120.0 2005/05/07 10:20:22 builder noship $";

    int mCount = 0;


	/**
	 * Returns an int representing the count of the number of batch users.
	 */
	public int getCount() {
		return mCount;
	}

    /**
	 * Queries the number of distinct batch users and stores it.
	 */
	public void retrieveData(Connection conn) {
        
        // Open logins are those with no end time and no submitted login id. Joining gv$process by
        // pid and gv$session by process address keeps only logins whose process still exists.
        String cmd = " select /*+ Rule */ "
          + " count(distinct a.user_id) "
          + " from "
          + " fnd_logins a, "
          + "      gv$session s, "
          + "      gv$process p"
          + " where a.end_time is null"
          + " and submitted_login_id is null"
          + " and p.pid = a.pid"
          + " and p.addr = s.paddr";
        
        Statement statement = null;
        
        ResultSet resultSet = null;
        
        try {
            statement = conn.createStatement();
            resultSet = statement.executeQuery(cmd);
            
            // The count query returns one row, so the loop stores that single value.
            while (resultSet.next()) {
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
