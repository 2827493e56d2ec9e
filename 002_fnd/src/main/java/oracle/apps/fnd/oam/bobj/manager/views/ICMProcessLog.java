/*
 * Fetches the web URL of an ICM process log by calling the database function fnd_webfile.get_url
 * with the icm_log type. The call passes a manager process id, a gateway and a database instance
 * kept in fields. Constructors that take a connection fetch the URL at once and only log a
 * failure, leaving the URL null. getURL(Connection) and getGeneralURL refetch instead and throw
 * ICMProcLogException on failure. getGeneralURL first replaces the process id with the highest
 * process id of manager type 0. getURL() only returns the last fetched value.
 */
package oracle.apps.fnd.oam.bobj.manager.views;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class ICMProcessLog {
    
    static public final String RCS_ID = 
             "$Header: ICMProcessLog.java 120.5 2008/01/10 15:30:13 jdoe ship $";
    
    /**
     * -1 means no process id; retrieveUrl then binds SQL NULL in its place.
     */
    int mManagerProcessID;
    String mLogURL;
    String mGatewayInfo;
    String mDBInstance;

    /***
      * Constructor
      */
    public ICMProcessLog() {
    
        mManagerProcessID = -1;
        mLogURL = "";
        mGatewayInfo = "";
        mDBInstance = "";
    }

    /***
      * Constructor
      */
    public ICMProcessLog(int procID, String gateway, String db) {

        mManagerProcessID = procID;
        mLogURL = "";
        mGatewayInfo = gateway;
        mDBInstance = db;
    }

    /***
      * Constructor
      */
    public ICMProcessLog(int procID, Connection conn) {

        // Gateway and instance are not set here, so they are still null when the URL is fetched.
        mManagerProcessID = procID;
        
        try {
            mLogURL = retrieveUrl(conn);
        } catch (ICMProcLogException ex) {
            Logger.println(ex.getMessage(), 1);
        }
    }
    
    /***
      * Constructor
      */
    public ICMProcessLog(int procID, Connection conn, 
                         String gateway, String db) {
        
        mManagerProcessID = procID;
        mGatewayInfo = gateway;
        mDBInstance = db;
        
        try {
            mLogURL = retrieveUrl(conn);
        } catch (ICMProcLogException ex) {
            Logger.println(ex.getMessage(), 1);
        }
    }
    

    /***
      * Fetches URL from the data members.
      *
      * @return URL
      */
    public String getURL() {
        return mLogURL;
    }    
    
    /**
     * Runs two queries on the same connection; a failure in either one reaches the caller as
     * ICMProcLogException, and the process id is overwritten even if the URL fetch then fails.
     */
    public String getGeneralURL(Connection conn) throws ICMProcLogException {
        mManagerProcessID = getProcessID(conn);
        mLogURL = retrieveUrl(conn);
        return mLogURL;
    }    

    /***
      * Fetches URL from the data members and initialized parameters. 
      *
      * @return URL
      */
    public String getURL(Connection conn) throws ICMProcLogException {
        
        try {
            // A failure is rethrown as a new exception that carries only the original message.
            mLogURL = retrieveUrl(conn);
        } catch (ICMProcLogException ex) {
            String emsg = ex.getMessage();
            throw new ICMProcLogException(emsg);
        }
        return mLogURL;
    } 
    
    /***
      * Fetches Gateway information.
      *
      * @return gatewayInfo
      */
    public String getGatewayInfo() {
        
        return mGatewayInfo;
    }
    
    /***
      * Fetches DB Instance information.
      *
      * @return dbInfo
      */
    public String getDBInstanceInfo() {
        return mDBInstance;
    }

    /***
      * Set the manager Request ID.
      * @param reqID - ManagerRequestID
      */
    public void setRequestID(int reqID) {
        // Sets the process id field that retrieveUrl binds as the second argument.
        mManagerProcessID = reqID;
    }
    
    /***
      * Set the gateway information.
      * @param gateway - GatewayInfo
      */
    public void setGatewayInfo(String gateway) {
        mGatewayInfo = gateway;
    }
    
    /***
      * Set the instance information.
      * @param db - Instance Information
      */
    public void setDBInstanceInfo(String db) {
        mDBInstance = db;
    }

    private int getProcessID(Connection conn) throws ICMProcLogException {
    
      int id = -1;
      // The manager type is bound as the text "0". MAX returns one row even when nothing matches,
      // and getInt turns its NULL into 0, so in that case the id comes back as 0.
      String sql = "SELECT max(concurrent_process_id) "+
                   "from fnd_concurrent_processes where manager_type = :1";
      try {
        PreparedStatement st = conn.prepareStatement(sql);
        
        st.setString(1, String.valueOf(0));
        
        ResultSet rs = st.executeQuery();
        
        if(rs.next()){
          id = rs.getInt(1);
        }   
        
        rs.close();
        st.close();
        
      } catch (java.sql.SQLException ex) {
        // Errors are printed with their stack trace and rethrown with the formatted message.
        String emsg = SQLExceptionFormat.formatMessage(ex);
        Logger.systemOutPrintln(emsg);
        Logger.print_stack_trace(ex);
        
        throw new ICMProcLogException(emsg);
      }
      return id;
    }

    /***
     * Gets the url for that manager process id. Throws an exception on any
     * single step failed to produce any result.
     */
    private String retrieveUrl(Connection conn) throws ICMProcLogException {
        
        String url = null;
        
        OracleCallableStatement st = null;
        
        try {
            st = (OracleCallableStatement) conn.prepareCall(
                   "{:1 = call fnd_webfile.get_url(fnd_webfile.icm_log, "+
                   ":2, :3, :4, :5)}");
            // Registers the VARCHAR return value with a maximum length of 31999.
            st.registerOutParameter(1, java.sql.Types.VARCHAR,0,31999);
            
            // A process id of -1 is sent as SQL NULL; any other value is bound as given.
            if(mManagerProcessID == -1){
              st.setNull(2,java.sql.Types.INTEGER);
            } else {
              st.setInt(2,mManagerProcessID);
            }
            st.setString(3,mGatewayInfo);
            st.setString(4,mDBInstance);
            st.setInt(5,1);
              
            st.execute();
        
            url = st.getString(1);
            st.close();    
            
        } catch (java.sql.SQLException ex) {
            String emsg = ex.getMessage();
          
            throw new ICMProcLogException(emsg);  
        }
        
        // A null URL means the function produced none. The message from CpDbQuery.getFndMessage is
        // then thrown instead, or the reason from its CpDbQueryException if that lookup fails; the
        // exception thrown inside the try is not caught by that handler.
        if (url == null) {
        
            try {
                String emsg = CpDbQuery.getFndMessage(conn);
                throw new ICMProcLogException(emsg);
            } catch (CpDbQueryException ex) {
                throw new ICMProcLogException(ex.reason);
            } // end-catch
                
        } // end-if 
        
        return url;
    }

    /**
     * Prints the four fields through Logger, one line each.
     */
    public void debugPrint() {
        
        Logger.systemOutPrintln("Manager ProcessID:"+mManagerProcessID);
        Logger.systemOutPrintln("URL:"+mLogURL);
        Logger.systemOutPrintln("GatewayInfo:"+mGatewayInfo);
        Logger.systemOutPrintln("DB Instance:"+mDBInstance);
    }
    
     /**
      * Standalone check: loads the Oracle driver and connects through a thin URL built from a
      * fixed host, port and SID. It then prints the fields after the constructor fetches the URL.
      * A missing driver class is ignored, and a connection failure prints its stack trace.
      */
     public static void main (String[] args) {
        
        String host = "dbhost-a.example";
        int port = 1523;
        String sid = "oam1157";
        String url = "jdbc:oracle:thin:@" + host + ":" + port + ":" + sid;
        
        try {
            Class.forName("oracle.jdbc.OracleDriver");
        } catch (ClassNotFoundException ex) {}
        try { 
            Connection conn = DriverManager.getConnection(url, "apps", "<password>");
        
            ICMProcessLog test = 
              new ICMProcessLog(595831,conn,"applsys/pub","oam1157");
            test.debugPrint();
            
        } catch (SQLException e) {
            Logger.print_stack_trace(e);
        }
       
     }
}
