/*
 * Looks up the log URL for the Conflict Resolution manager's process with the highest id. A caller
 * builds a CRMProcessLog with gateway and database instance text, then calls retrieveURL or
 * getURL(Connection). That reads the highest concurrent_process_id for manager type 4 from
 * fnd_concurrent_processes, then passes that id, the gateway and the instance to
 * fnd_webfile.get_url. The result is cached in mLogURL for the no-argument getURL. Database
 * failures, and a null URL, surface as CRMLogException.
 */
package oracle.apps.fnd.oam.bobj.manager.crm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class CRMProcessLog
{
    public static final String RCS_ID = "$Header: CRMProcessLog.java 120.4 2008/01/10 15:19:51 devuser ship $";


    /**
     * Process id bound into fnd_webfile.get_url; it holds -1 (or whatever setRequestID stored)
     * until retrieveURL overwrites it with the value read from the database.
     */
    int mManagerProcessID;

    /**
     * Last URL fetched; stays empty until retrieveURL or getURL(Connection) succeeds.
     */
    String mLogURL;

    String mGatewayInfo;

    String mDBInstance;

    /**
     * Starts with process id -1 and empty strings, so getURL() returns an empty string until a
     * retrieving call succeeds.
     */
    public CRMProcessLog()
    {
        mManagerProcessID = -1; 
        mLogURL = ""; 
        mGatewayInfo = ""; 
        mDBInstance = ""; 
    }

    public CRMProcessLog(int managerProcessID, 
            String gateWayInfo, String DBInstance)
    {

        
        mManagerProcessID = managerProcessID;
        mLogURL = "";
        mGatewayInfo = gateWayInfo;
        mDBInstance = DBInstance; 
    }

    /**
     * The process id starts at -1 because retrieveURL always fills it from the database before it
     * is used.
     */
    public CRMProcessLog(String gateWayInfo, String DBInstance)
    {
        
        mGatewayInfo = gateWayInfo;
        mDBInstance = DBInstance; 
        mManagerProcessID = -1; 
        mLogURL = ""; 
    }



    /**
     * Returns the cached URL without touching the database.
     */
    public String getURL()
    {
        return mLogURL;  
    }

    /**
     * Fetches and caches a fresh URL. A failure is rethrown as a new CRMLogException carrying only
     * the message text, so the original exception's stack trace is not kept.
     */
    public String getURL(Connection tmpConnection)   
        throws CRMLogException
    {

        try
        {
            mLogURL = retrieveURL(tmpConnection);  
        }
        catch(CRMLogException e)
        {
            String errorMessage = e.getMessage();
            throw new CRMLogException(errorMessage);     
        }
        return mLogURL;  

    }

    public String getGatewayInfo()
    {
        return mGatewayInfo;  

    }

    public String getDBInstanceInfo()
    {
        return mDBInstance;  

    }

    /**
     * retrieveURL overwrites this field before the URL call, so a value set here is only seen by
     * debugPrint before retrieval.
     */
    public void setRequestID(int managerProcessID)
    {
        mManagerProcessID = managerProcessID;  
    }

    public void setGatewayInfo(String gatewayInfo)
    {
        mGatewayInfo = gatewayInfo;
    }

    public void setDBInstanceInfo(String DBInstanceInfo)
    {
        mDBInstance = DBInstanceInfo;
    }

    /**
     * Order matters: the process id must be read first because getURLFromDatabase binds
     * mManagerProcessID. If the URL call fails, mManagerProcessID already holds the new id while
     * mLogURL keeps its previous value.
     */
    public String retrieveURL(Connection tmpConnection) 
        throws CRMLogException
    {
        
        mManagerProcessID = getProcessID(tmpConnection);
        mLogURL = getURLFromDatabase(tmpConnection);
        return mLogURL;

    }

    // Fetch the highest process id of the Conflict Resolution Manager
    // (manager type 4).
    private int getProcessID(Connection conn) 
        throws CRMLogException
    {

        String sqlStatement1 = 
            "SELECT max(concurrent_process_id) from fnd_concurrent_processes where manager_type = 4";
        // -1 survives only if the query returns no row. An aggregate always returns one row, and a
        // NULL maximum (no type-4 processes) reads as 0 through getInt.
        int processid = -1;
	Statement statement = null;
	ResultSet rset = null;
        try 
        {
	    statement = conn.createStatement();
   	    rset = statement.executeQuery(sqlStatement1);
       	    if (rset.next()) 
            {   
                processid = rset.getInt(1);
      	    }
            // Closed here on success. The finally block closes again to cover the failure path,
            // and a second close is a no-op under JDBC.
            rset.close();
            statement.close();
        }         
        catch(SQLException sqle) 
        {
            String errorMessage = SQLExceptionFormat.formatMessage(sqle);
            Logger.systemOutPrintln(errorMessage);
            Logger.print_stack_trace(sqle);
            throw new CRMLogException(errorMessage);
        }
        finally {
	    try {
		if (rset != null) 
                   rset.close();
	    } catch (Exception tmpException) { }
                               
	    try {
		if (statement != null) 
                   statement.close();
	    } catch (Exception tmpException) { }
        }
        return processid;
    }

    // Fetch the process log URL from the database using FND_WEBFILE interface.
    private String getURLFromDatabase(Connection conn) 
        throws CRMLogException
    {
        String logURL = null;
        OracleCallableStatement cstmt = null;
        String sqlString = 
"{:1 = call fnd_webfile.get_url(fnd_webfile.process_log, :2, :3, :4, :5)}";
        
        try 
        {
            cstmt = (OracleCallableStatement)conn.prepareCall(sqlString);
            // The function result is registered as VARCHAR with scale 0 and a maximum length of
            // 31999.
            cstmt.registerOutParameter (1, java.sql.Types.VARCHAR, 0, 31999);
            cstmt.setInt (2, mManagerProcessID);

            cstmt.setString (3, mGatewayInfo);
            cstmt.setString (4, mDBInstance);
            cstmt.setInt (5, 1);
            cstmt.execute ();

            logURL = cstmt.getString (1);
        } 
        catch(SQLException sqle) 
        {
            String errorMessage = sqle.getMessage();
            throw new CRMLogException (errorMessage);
        }
        finally 
        {
            try 
            {
                if (cstmt != null) {
                   cstmt.close();
                }
            } catch(Exception e) { }
        }
        
        // A null return counts as failure. The pending FND message on the same connection becomes
        // the exception text, and if that lookup itself fails, its reason is used instead.
        if (logURL == null) 
        {
            String tmpStrErrorMessage = "";
            try {
                tmpStrErrorMessage = CpDbQuery.getFndMessage(conn);
            } catch (CpDbQueryException tmpCpDbQueryEx) {
                throw new CRMLogException(tmpCpDbQueryEx.reason);
            }
            throw new CRMLogException(tmpStrErrorMessage);
        }
        return logURL;
    }
    
    public void debugPrint() 
    {
        Logger.systemOutPrintln ("Manager ProcessID:" + mManagerProcessID);
        Logger.systemOutPrintln ("URL:" + mLogURL);
        Logger.systemOutPrintln ("GatewayInfo:" + mGatewayInfo);
        Logger.systemOutPrintln ("DB Instance:" + mDBInstance);
        
    }

    /**
     * Manual test harness: it connects with the thin driver, retrieves the URL and prints all four
     * fields. A missing driver class is ignored here and shows up later as a SQLException from
     * getConnection.
     */
    public static void main(String args[]) 
    {
        
        String DB_URL = null; 
        DB_URL = "jdbc:oracle:thin:@dbhost1.example:1521:atg115";
        try 
        {
            Class.forName("oracle.jdbc.OracleDriver");
           
        } 
        catch (ClassNotFoundException classnotfoundexception) 
        {
        }
       
        try 
        {
            Connection con =  
                DriverManager.getConnection(DB_URL,"apps", "<password>");
            // Test1: Getting the URL
            CRMProcessLog  crmProcessLog = 
           new CRMProcessLog("applsys/pub", "atg115");
            crmProcessLog.retrieveURL(con);
                crmProcessLog.debugPrint();
            
        } 
        catch (CRMLogException e) 
        {
            Logger.print_stack_trace(e);
        } 
        catch (SQLException sqlexception) 
        {
            Logger.print_stack_trace (sqlexception);
        }
    }

}
