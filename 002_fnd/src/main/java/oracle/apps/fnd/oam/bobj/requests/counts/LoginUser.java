/*
 * Counts distinct login ids whose responsibility-form rows are tied to a live database session,
 * and keeps the number for getCount. Call retrieveData first; a SQL error is logged and leaves the
 * earlier count, which is initially 0.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class LoginUser {
    public static final String RCS_ID = "$Header: LoginUser.java 120.0 2005/05/07 10:20:32 builder noship $";

   int mCount = 0;

    public LoginUser() {
        
    }

	/**
	 * Returns an int representing the count of the number of login users.
	 */
	public int getCount() {
		return mCount;
	}

    /**
	 * Queries the number of distinct logins with active sessions and stores it.
	 */
	public void retrieveData(Connection conn) {
        
        // DISTINCT is needed because one login can have many rows in fnd_login_resp_forms and
        // several matching sessions, yet each login id must be counted once.
        String cmd = " SELECT count(DISTINCT(F.login_id)) "
            + " FROM fnd_login_resp_forms F, "
            + "     gv$session S "
            + " WHERE F.AUDSID = S.AUDSID";
        
        Statement statement = null;
        
        ResultSet resultSet = null;
        
        try {
            statement = conn.createStatement();
            resultSet = statement.executeQuery(cmd);
            
            // The aggregate yields one row, so the loop stores that single count.
            while (resultSet.next()) {
            	mCount = resultSet.getInt(1);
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
