/*
 * Groups selected concurrent requests by the module of their database session, keeping one
 * ModuleRequestData per module. retrieveData rebuilds the list on each call and getModuleReqData
 * returns it. A SQL error is logged and leaves whatever rows were read before it.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ModuleReq {
    public static final String RCS_ID = "$Header: ModuleReq.java 120.0 2005/05/07 10:20:33 builder noship $";

    Vector mData = new Vector();

    public ModuleReq() {
        super();
    }
    
    /**
	 * Returns the per-module request counts as ModuleRequestData elements.
	 */
	public Vector getModuleReqData() {
		return mData;
	}

    /**
	 * Queries the number of running or pending requests per session module.
	 */
	public void retrieveData(Connection conn) {
        
        // A new Vector replaces the old one, so a list a caller obtained earlier is not changed by
        // this run.
        this.mData = new Vector();
        
        String cmd = " SELECT  s.module, count(*) "
                   + " FROM  fnd_concurrent_requests r, V$SESSION s"
                   + " WHERE  (        r.status_code IN ('R', 'T')"
                   + "   OR  ( r.status_code IN ('I', 'Q'  )  AND r.requested_start_date <= sysdate  AND r.phase_code = 'P' AND r.hold_flag = 'N' ) ) "
                   + " AND s.audsid = r.oracle_session_id "
                   + " group by s.module";

        Statement statement = null;
        
        ResultSet resultSet = null;
        
        try {
            statement = conn.createStatement();
            resultSet = statement.executeQuery(cmd);
            
            while (resultSet.next()) { 

                String module = resultSet.getString(1);
                int count = resultSet.getInt(2);
 
                // A null module becomes an empty string, so every element has a non-null name.
                if( module == null ) {
                    module = "";
                }
                
                mData.addElement( new ModuleRequestData(module, count) );
            } // end while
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
