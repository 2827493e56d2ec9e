package oracle.apps.fnd.wf.oam.bobj.system;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * WfAgentActivityMetrics class represents the activity of all of the Workflow agents.
 *
 */
public class WfAgentActivityMetrics {

    public static final String RCS_ID = 
           "$Header: WfAgentActivityMetrics.java 120.5 2007/12/21 13:31:44 devuser ship $";

    /**
     * -1 marks a count not yet retrieved, and the getters return it until one of the retrieve
     * methods succeeds.
     */
    protected int ready = -1;
    protected int waiting = -1;
    protected int expired = -1;
    protected int undeliverable = -1;
    protected int processed = -1;
    protected int errored = -1;

    protected static final boolean DEBUG = false;
    
    public int getReadyCount() {
        return ready;
    }
    
    public int getWaitingCount() {
        return waiting;
    }
    
    public int getExpiredCount() {
        return expired;
    }
    
    public int getUndeliverableCount() {
        return undeliverable;
    }
    
    public int getProcessedCount() {
        return processed;
    }

    public int getErroredCount() {
        return errored;
    }
    
    /**
     * This method fills in the ready,waiting, etc. instance variables with data
     */
    public void retrieveTestData() {
        
        // Fixed sample values, set without any database access.
        errored = 100;
        expired = 200;
        processed=300;
        ready=632;
        undeliverable=12;
        waiting=11;
    }
    
    /**
     * This function determines the level of Agent Activity.
     * @param conn connection to the apps DB that we want to obtain this information from.
	 * @exception WfAgentActivityMetricsException on SQL Errors
     */
    public void retrieveCounts(Connection conn) throws WfAgentActivityMetricsException {
        // parameter 1= queue name, % for all queues.
        // parameter 2= # in ready state (out)
        // parameter 3= # in wait state (out)
        // parameter 4= # in processed state (out)
        // parameter 5= # in expired state (out)
        // parameter 6= # in undeliverable state (out)
        // parameter 7= # in error state (out)
        CallableStatement cstmt = null;
        try {
           // Out parameters 2 to 7 arrive as ready, waiting, processed, expired, undeliverable and
           // errored. This order differs from the field declarations, and the reads below must
           // follow it.
           cstmt = conn.prepareCall("begin wf_queue.getcntmsgst(:1,:2,:3,:4,:5,:6,:7); end;");
           
           // set the parameters
           // parm 1 is the name of the queue we are interested in looking at, in our case, all queues.
           cstmt.setString(1, "%");
           // parms 2-7 are defined as output parms and set the types
           cstmt.registerOutParameter(2, Types.INTEGER);
           cstmt.registerOutParameter(3, Types.INTEGER);
           cstmt.registerOutParameter(4, Types.INTEGER);
           cstmt.registerOutParameter(5, Types.INTEGER);
           cstmt.registerOutParameter(6, Types.INTEGER);
           cstmt.registerOutParameter(7, Types.INTEGER);
           
           // execute the call
           cstmt.execute();

           // get each of the parameter values returned
           // and set the corresponding data member
           ready = cstmt.getInt(2);
           waiting = cstmt.getInt(3);
           processed = cstmt.getInt(4);
           expired = cstmt.getInt(5);
           undeliverable = cstmt.getInt(6);
           errored = cstmt.getInt(7);
        } catch (SQLException sqle) {
           // Only the message is kept; the SQLException itself is not attached.
           throw new WfAgentActivityMetricsException(sqle.getMessage());
        } finally {
          try {
             if (cstmt != null)
                cstmt.close();
          } catch (SQLException sqle) {
          	 // An error while closing also becomes WfAgentActivityMetricsException. Because it is
          	 // thrown from finally, it replaces any exception raised in the try block.
          	 throw new WfAgentActivityMetricsException(sqle.getMessage());
          }
        }
    }
    
    
    /**
     * Method retrieves the Agent Activity Bar Status of a particular application.
     */
    public void retrieveAppsCounts(Connection conn) throws WfAgentActivityMetricsException {
        // Six separate queries run in turn. If one fails, counts already read keep their new
        // values and the rest keep their old ones.
        ready = retrieveAgentActivityCount(conn, "NUM_READY");
        waiting = retrieveAgentActivityCount(conn, "NUM_WAITING");
        processed = retrieveAgentActivityCount(conn, "NUM_PROCESSED");        
        expired = retrieveAgentActivityCount(conn, "NUM_EXPIRED");        
        undeliverable = retrieveAgentActivityCount(conn, "NUM_UNDELIV");        
        errored = retrieveAgentActivityCount(conn, "NUM_ERROR");        
    }
    
    /**
     * This method retrieves the value count for the corresponding
     * attribute type (preference name) for a particular apps connection.
     */
    private int retrieveAgentActivityCount(Connection conn, String prefName) throws WfAgentActivityMetricsException {
        // Counts are read from stored FND_USER_PREFERENCES rows for user -WF_DEFAULT- and module
        // WFManagerWFAgentsGraph, not computed from the queues.
        String sql_query= " SELECT  preference_value FROM FND_USER_PREFERENCES "+
                          "WHERE preference_name= :1 "+
                          "and user_name='-WF_DEFAULT-'"+
                          "and module_name = 'WFManagerWFAgentsGraph'";
        // With no matching preference row the count is 0, not -1.
        int value = 0;
        PreparedStatement pstmt = null;
        
        try {            
            pstmt = conn.prepareStatement(sql_query);
            
            pstmt.setString (1, prefName);
            
            ResultSet rset = pstmt.executeQuery();

            if(rset.next()){
                String tempValue = rset.getString(1);
                // A null or non-numeric preference value throws NumberFormatException, which is
                // unchecked and leaves this method unwrapped.
                value = Integer.parseInt(tempValue);
            }
            rset.close();
        } catch (SQLException sqle) {
            String errMsg = sqle.getMessage(); 
            Logger.println(errMsg, 1) ;
            Logger.println(sqle, 1);
            throw new WfAgentActivityMetricsException(errMsg);
        } finally {    
               try{
                  // Close errors are ignored so they cannot replace the result or an exception
                  // already thrown.
                  if (pstmt != null) pstmt.close();
               } catch (SQLException cce2) {
            }
        }
         
        return value;
    }

    
    /**
     * write out debugging info.
     */
    public void debugPrint() {
    
        Logger.println("Ready: "+ready, 1);
        Logger.println("Waiting: "+waiting, 1);
        Logger.println("Expired: "+expired, 1);
        Logger.println("Undeliverable: "+undeliverable, 1);
        Logger.println("Processed: "+processed, 1);
        Logger.println("Errored: "+errored, 1);
    }
    
    
    /**
     * main for debugging purposes
     * !!!!this will connect to real database now!
	 * @param args Command-line parameters
     */
    public static void main(String[] args) {
        
        String jdbcurl = "jdbc:oracle:thin:@dbhost.example:1531:oamv1153";

        try {
            Class.forName ("oracle.jdbc.OracleDriver");
        } catch (ClassNotFoundException cnfe) {
        
            Logger.println(cnfe, 1) ;
        }

        try {
            DriverManager.getConnection(jdbcurl, "apps", "<password>");
            WfAgentActivityMetrics  bar = new WfAgentActivityMetrics();
            
            bar.retrieveTestData();  
            
            bar.debugPrint();

        } catch (Exception e) {
            Logger.println(e, 1) ;
        }
    }
}
