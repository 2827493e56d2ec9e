package oracle.apps.fnd.oam.bobj.requests.counts;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Holds completed request counts. Each retrieve method fills only its own fields. On SQL error the
 * fields keep their previous values.
 */
public class CompletedReq {
    public static final String RCS_ID = "$Header: CompletedReq.java 120.1 2005/10/11 02:57:07 devtwo noship $";

    int mSuccessfulCount = 0; 
    int mWarningCount = 0;
    int mErrorCount = 0;
    int mTerminatedCount = 0;
    int mTotalCount = 0;

    String mQueryString = null;

    public CompletedReq() {
        super();
    }
    
    public CompletedReq(String queryString) {
        super();

        mQueryString = queryString;
    }


	/**
	 * Returns an int representing the count of the number of successful
	 * completed requests.
	 */
	public int getSuccessfulCount() {
		return mSuccessfulCount;
	}


    /**
	 * Returns an int representing the count of the number of warning
	 * completed requests.
	 */
	public int getWarningCount() {
		return mWarningCount;
	}

    /**
     * Returns an int representing the count of the number of error
     * completed requests.
     */
    public int getErrorCount() {
        return mErrorCount;
    }

    /**
     * Returns an int representing the count of the number of terminated
     * completed requests.
     */
    public int getTerminatedCount() {
        return mTerminatedCount;
    }

    /**
     * Returns an int representing the count of the number of total
     * completed requests in the last 60 mins.
     */
    public int getTotalCount() {
        return mTotalCount;
    }


    /**
	 * Queries the total number of requests completed in the last 60 minutes.
	 */
    public void retrieveTotalCompletedReqData(Connection conn) {
        
        // The date difference is in days; multiplying by 1440 gives minutes. A request completed
        // 0.04 days ago is 57.6 minutes old and is counted.
        String cmd = " SELECT count(*) "
                   + " FROM fnd_concurrent_requests R "
                   + " Where R.Phase_Code = 'C' "
                   + " AND ((sysdate - actual_completion_date) * (1440)) <= 60 ";
        
        Statement statement = null;
        
        ResultSet resultSet = null;
        
        try {
            statement = conn.createStatement();
            resultSet = statement.executeQuery(cmd);
            
            // count(*) returns exactly one row.
            while (resultSet.next()) {
            	this.mTotalCount = resultSet.getInt(1);
            }
        }
        
        catch (SQLException e) {
            // On error only the stack trace is logged, and mTotalCount is unchanged.
            Logger.print_stack_trace(e);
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
    

    /**
	 * Queries the completed request counts per status code, optionally
	 * limited to the last 60 minutes.
	 */
    public void retrieveCompRequestsData(Connection conn, boolean lastHourOnly) {
        
        // Only statuses C, G, E and X are counted, and each maps to one field below.
        String cmd = " SELECT count(*), status_code "
                   + " FROM fnd_concurrent_requests "
                   + " WHERE status_code IN ('C', 'G', 'E', 'X' ) ";

        if( lastHourOnly ) {
            // Uses the same 60-minute window as retrieveTotalCompletedReqData.
            cmd += " AND ((sysdate - actual_completion_date) * (1440)) <= 60 ";
        }

        cmd += " GROUP BY status_code";

        Statement statement = null;
        
        ResultSet resultSet = null;
        
        try {
            statement = conn.createStatement();
            resultSet = statement.executeQuery(cmd);
            
            // One row per status present. A status with no requests returns no row, so its field
            // keeps its previous value rather than being reset to 0.
            while (resultSet.next()) { 

                int count = resultSet.getInt(1);
                
                String statusCode = resultSet.getString(2);
                if( statusCode.equalsIgnoreCase("C") ) { 
                    // 'C': Normal Completion                            
                    mSuccessfulCount = count;
                }
                else if ( statusCode.equalsIgnoreCase("E") ) { 
                    // 'E': Error Completion
                    mErrorCount = count;
                } 
                else if ( statusCode.equalsIgnoreCase("X") ){ 
                    // 'X': Terminated Completion
                    mTerminatedCount = count;
                }
                else if( statusCode.equalsIgnoreCase("G") ){ 
                    // 'G': Warning Completion
                    mWarningCount = count;
                } // end if
            } // end while
        }
        
        catch (SQLException e) {
            // On SQL error the failure is only logged. Counts read before the failure stay set.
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
