/*
 * Reports whether the Workflow background engine is active by counting matching database rows and
 * reducing the count to a status code. Each retrieveStatus overload runs a single count(*) query,
 * keeps the number in count, and sets statusCode to 2 for a positive count or 0 otherwise. One
 * overload looks for scheduled jobs whose text starts with the background engine call; the other
 * counts pending or running requests of one concurrent program within an application. SQL errors
 * are logged and rethrown as WfSystemStatusException.
 */
package oracle.apps.fnd.wf.oam.bobj.system;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * WfBgEngineStatus class represents the Bg engine status bar.
 *
 */
public class WfBgEngineStatus implements WfSystemStatusConstants {
    public static final String RCS_ID = 
           "$Header: WfBgEngineStatus.java 120.2 2007/12/21 13:36:58 devuser ship $";

    /**
     * Both fields hold -1 until a retrieve call assigns them.
     */
    private int statusCode = -1;
    private int count = -1;
    
    public int getStatusCode() {
        return statusCode;
    }
    
    public int getCount() {
        return count;
    }
    
    /**
     * Method to get bg engine status data from database.
     */
    public void retrieveStatus(Connection conn) throws WfSystemStatusException {
        String sql_query=" select count(*) from wf_all_jobs where upper(what) "+
                "like :1 ";

        try {
            PreparedStatement pstmt = conn.prepareStatement(sql_query);

            // Matched against the uppercased job text, so case in the stored text does not matter;
            // for example a job beginning wf_engine.background( is counted.
            pstmt.setString(1, "WF_ENGINE.BACKGROUND%");

            ResultSet rset = pstmt.executeQuery();

            // count(*) returns one row even when nothing matches, so count becomes 0 and
            // statusCode 0 in that case.
            if(rset.next()){
                count = rset.getInt(1);
            }
            
            // Need to determine status code
            statusCode = (count>0) ? 2: 0; 
            
            rset.close();
            pstmt.close();
            
        } catch (SQLException sqle) {
            String errMsg = sqle.getMessage(); 
            Logger.println(sqle, 1) ;
            throw new WfSystemStatusException(errMsg);
        }
    }

    /**
     * Method to get bg status data from database by its application id.
     * Counts pending or running requests of the concurrent program "FNDWFBG".
     */
    public void retrieveStatus(Connection conn, int appl_id) throws WfSystemStatusException {
        String sql_query= " select count(*) from fnd_concurrent_requests A, fnd_concurrent_programs_vl B "+
                "where A.program_application_id = B.application_id "+
                "and A.concurrent_program_id = B.concurrent_program_id "+
                "and B.concurrent_program_name = :1 "+
                "and B.application_id = :2 "+
                "and A.phase_code in ('P','R')";

        try {            
        
            PreparedStatement pstmt = conn.prepareStatement(sql_query);

            pstmt.setString (1, "FNDWFBG");
            // The join means a request counts only when its program has this name and belongs to
            // the given application id.
            pstmt.setInt (2, appl_id);


            ResultSet rset = pstmt.executeQuery();

            // statusCode is set only inside this branch, so if no row came back both fields would
            // keep their previous values.
            if(rset.next()){
                count = rset.getInt(1);

                // Need to determine status code
                statusCode = (count>0) ? 2: 0; 
            }
            
            rset.close();
            pstmt.close();
        } catch (SQLException sqle) {
            String errMsg = sqle.getMessage(); 
            Logger.println(errMsg, 1) ;
            Logger.println(sqle, 1);
            throw new WfSystemStatusException(errMsg);
        }
    }
    
    /**
     * write out debugging info.
     */
    public void debugPrint() {
        Logger.println("Status Code: " + statusCode + "\tCount: " + count, 0);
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
            Connection conn = DriverManager.getConnection(jdbcurl, "apps", "<password>");
            WfBgEngineStatus bar = new WfBgEngineStatus();

            // Runs the application-scoped check with application id 0, prints the result, and
            // closes the connection; exceptions are only logged.
            bar.retrieveStatus(conn, 0);  
            bar.debugPrint();
            conn.close();

        } catch (Exception e) {
            Logger.println(e, 1) ;
        }
    }
}
