package oracle.apps.fnd.oam.bobj.manager.views;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

/**
 * Obtains a concurrent manager process log URL from fnd_webfile.get_url for a process id, gateway
 * and database instance.
 */
public class ManagerProcessLog {
    
    static public final String RCS_ID = 
             "$Header: ManagerProcessLog.java 120.5 2008/01/10 15:32:10 jdoe ship $";
    
    int mManagerProcessID;
    String mLogURL;
    String mGatewayInfo;
    String mDBInstance;

    /***
      * Constructor, allocates members to default data.
      */
    public ManagerProcessLog() {
    
        // Unlike ICMProcessLog, -1 is bound as a plain integer, not as NULL.
        mManagerProcessID = -1;
        mLogURL = "";
        mGatewayInfo = "";
        mDBInstance = "";
    }

    /***
      * Constructor, allocates members to given data.
      *
      * @param procID - processID
      * @param String gateway - gateway Info
      * @param String db - DB Instance
      */
    public ManagerProcessLog(int procID, String gateway, String db) {

        mManagerProcessID = procID;
        mLogURL = "";
        mGatewayInfo = gateway;
        mDBInstance = db;
    }

    /***
      * Constructor, retrieves the URL using the given connection.
      *
      * @param procID - processID
      */
    public ManagerProcessLog(int procID, Connection conn) {

        // Gateway and instance stay null and are passed to get_url that way. On failure only the
        // message is logged and mLogURL stays null.
        mManagerProcessID = procID;
        
        try {
            mLogURL = retrieveUrl(conn);
        } catch (MgrProcLogException ex) {
            Logger.println(ex.getMessage(), 1);
        }
    }
    
    /***
      * Constructor, allocates members to given data.
      *
      * @param procID - processID
      * @param String gateway - gateway Info
      * @param String db - DB Instance
      * @param Connection conn - DB Connection
      */
    public ManagerProcessLog(int procID, Connection conn, 
                             String gateway, String db) {
        
        mManagerProcessID = procID;
        mGatewayInfo = gateway;
        mDBInstance = db;
        
        try {
            mLogURL = retrieveUrl(conn);
        } catch (MgrProcLogException ex) {
            Logger.println(ex.getMessage(), 1);
        }
    }
    

    /***
      * Fetches URL from the data members.
      *
      * @return the URL
      */
    public String getURL() {
        
        return mLogURL;
    }    

    /***
      * Fetches URL from the data members and initialized parameters. 
      *
      * @return URL
      */
    public String getURL(Connection conn) throws MgrProcLogException {
        
        // Rethrows with the message only; the original exception is not kept as the cause.
        try {
            mLogURL = retrieveUrl(conn);
        } catch (MgrProcLogException ex) {
            String emsg = ex.getMessage();
            throw new MgrProcLogException(emsg);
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
      * Initailizes processID.
      *
      * @param reqID - ManagerRequestID
      */
    public void setRequestID(int reqID) {
        
        // Sets the process id bound as parameter 2 of get_url.
        mManagerProcessID = reqID;
    }
    
    /***
      * Initailizes gateway information.
      *
      * @param gateway - GatewayInfo
      */
    public void setGatewayInfo(String gateway) {
        
        mGatewayInfo = gateway;
    }
    
    /***
      * Initailizes instance information.
      *
      * @param db - DB Instance Information
      */
    public void setDBInstanceInfo(String db) {
        
        mDBInstance = db;
    }

    /***
     * Gets the url for that manager process id. Throws an exception on any
     * single step failed to produce any result.
     */
    private String retrieveUrl(Connection conn) throws MgrProcLogException {
        
        String url = null;
        
        OracleCallableStatement st = null;
        
        try {
            // Requests the process_log file type, where ICMProcessLog requests icm_log.
            st = (OracleCallableStatement) conn.prepareCall(
                   "{:1 = call fnd_webfile.get_url(fnd_webfile.process_log, "+
                   ":2, :3, :4, :5)}");
            st.registerOutParameter(1, java.sql.Types.VARCHAR,0,31999);
            
            // Bound as given, with no NULL substitution for -1.
            st.setInt(2,mManagerProcessID);
            
            st.setString(3,mGatewayInfo);
            st.setString(4,mDBInstance);
            st.setInt(5,1);
              
            st.execute();
        
            url = st.getString(1);
            st.close();    
            
        } catch (java.sql.SQLException ex) {
            String emsg = ex.getMessage();
          
            throw new MgrProcLogException(emsg);  
        }
        
        // A null URL without an SQL error is reported with the pending FND message from the
        // session. The thrown MgrProcLogException is not caught by the catch below.
        if (url == null) {
        
            try {
                String emsg = CpDbQuery.getFndMessage(conn);
                throw new MgrProcLogException(emsg);
            } catch (CpDbQueryException ex) {
                throw new MgrProcLogException(ex.reason);
            } // end-catch
                
        } // end-if 
        
        return url;
    }

    public void debugPrint() {
        
        Logger.systemOutPrintln("Manager ProcessID:"+mManagerProcessID);
        Logger.systemOutPrintln("URL:"+mLogURL);
        Logger.systemOutPrintln("GatewayInfo:"+mGatewayInfo);
        Logger.systemOutPrintln("DB Instance:"+mDBInstance);
    }
    
     public static void main (String[] args) {
        
        String host = "dbhost-b.example";
        int port = 1521;
        String sid = "atgdev11";
        String url = "jdbc:oracle:thin:@" + host + ":" + port + ":" + sid;
        
        try {
            Class.forName("oracle.jdbc.OracleDriver");
        } catch (ClassNotFoundException ex) {}
        try { 
            Connection conn = DriverManager.getConnection(url, "apps", "<password>");
        
            ManagerProcessLog test = 
              new ManagerProcessLog(2074,conn,"applsys/pub","atgdev11");
            test.debugPrint();
            
        } catch (SQLException e) {
            Logger.print_stack_trace(e);
        }
     }
}
