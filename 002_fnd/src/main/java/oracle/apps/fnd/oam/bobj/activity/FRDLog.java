/*
 * Looks up the web URL of an FRD log through the database function fnd_webfile.get_url, keyed by
 * RTI id, gateway info and database instance. Constructors that take a connection fetch the URL at
 * once and only log a failure. getURL(Connection) fetches again and throws instead, while getURL()
 * returns the last stored value. main is a manual test that prints one such lookup.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class FRDLog {
    public static final String RCS_ID = "$Header: FRDLog.java 120.4 2008/01/10 15:03:19 devuser2 ship $";
    /**
     * mRTI_ID, mGatewayInfo and mDBInstance are the lookup's inputs and must be set before it
     * runs; mLogURL caches its last result.
     */
    int    mRTI_ID;
    String mLogURL;
    String mGatewayInfo;
    String mDBInstance;

    public FRDLog() {
        mRTI_ID = -1;
        mLogURL = "";
        mGatewayInfo = "";
        mDBInstance = "";
    }

    public FRDLog( int rtiID, String gatewayInfo, String dbInstance ) {
        mRTI_ID = rtiID;
        mLogURL = "";
        mGatewayInfo = gatewayInfo;
        mDBInstance = dbInstance;
    }

    /**
     * The gateway and instance fields stay null here, so the lookup runs with them null; on
     * failure mLogURL also stays null.
     */
    public FRDLog( int rtiID, Connection con ) { 
        mRTI_ID = rtiID;
        //Try to retrieve the URL. If it is not possible, just catch it, and don't throw an
        //exception.
        try {
            mLogURL = retrieveUrl( con );
        } catch( FRDLogException sbe ) {
            Logger.println( sbe.getMessage(), 1 );
        }
    }
    public FRDLog( int rtiID, Connection con, String gatewayInfo, String dbInstance ) {
        mRTI_ID = rtiID;
        mGatewayInfo = gatewayInfo;
        mDBInstance = dbInstance;
        //Try to retrieve the URL. If it is not possible, just catch it, and don't throw an
        //exception.
        try {
            mLogURL = retrieveUrl( con );
        } catch( FRDLogException sbe ) {
            Logger.println( sbe.getMessage(), 1 );
        }
    }

    public String getURL() { 
        return mLogURL;
    }

    /**
     * mLogURL is replaced only when the lookup succeeds; on failure the earlier value stays and
     * the message is rethrown in a new FRDLogException.
     */
    public String getURL( Connection con ) throws FRDLogException { 
        //Retrieve the url again for this collection ID
        try {
            mLogURL = retrieveUrl( con );
        } catch( FRDLogException sbe ) {
            throw new FRDLogException( sbe.getMessage() );
        }
        return mLogURL;
    }
    
    public String getGatewayInfo() { 
        return mGatewayInfo; 
    }
    
    public String getDBInstanceInfo() { 
        return mDBInstance;
    }

    public void setRequestID( int rtiID ) {
        mRTI_ID = rtiID;        
    }
    public void setGatewayInfo( String gatewayInfo ) {
        mGatewayInfo = gatewayInfo;
    }
    public void setDBInstanceInfo( String dbInstance ) {
        mDBInstance = dbInstance;
    }

    /**
     * Calls the function with file type fnd_webfile.frd_log and a fifth argument of 1, reading a
     * VARCHAR result of up to 2000 characters; SQL errors become an FRDLogException with the same
     * message.
     */
    private String retrieveUrl( Connection con )  throws FRDLogException {
        String loc = null;
        CallableStatement cstmt = null;
        
        try {
            cstmt = con.prepareCall( "{:1 = call fnd_webfile.get_url(fnd_webfile.frd_log, :2, :3, :4, :5)}" );
            ((OracleCallableStatement) cstmt).registerOutParameter(1, Types.VARCHAR, 0, 2000);
            cstmt.setInt(2, mRTI_ID);
            cstmt.setString(3, mGatewayInfo);
            cstmt.setString(4, mDBInstance);
            cstmt.setInt(5, 1);
            cstmt.execute();
            loc = cstmt.getString(1);
        } catch( SQLException sqle ) {
            throw new FRDLogException( sqle.getMessage() );
        } finally {
            try {
                if (cstmt != null) {
                    cstmt.close();
                }
            } catch (SQLException sqle) {}
        }
        // A null result is turned into an error: the FND message read from the same connection
        // becomes the exception text, or the reason of a failed read.
        if (loc == null) {
            String errMsg = null;
            try {
                errMsg = CpDbQuery.getFndMessage( con );
            } catch(CpDbQueryException cpe) {
                throw new FRDLogException(cpe.reason);
            }
            throw new FRDLogException( errMsg );
        }
        return loc;
    }
    
    public void debugPrint( ) {
        Logger.systemOutPrintln( "RTI_ID:" + mRTI_ID );
        Logger.systemOutPrintln( "URL:" + mLogURL );
        Logger.systemOutPrintln( "GatewayInfo:" + mGatewayInfo );
        Logger.systemOutPrintln( "DB Instance:" + mDBInstance );
    }

    /**
     * Manual test: loads the Oracle JDBC driver, connects, builds an FRDLog for fixed values,
     * which fetches its URL, and prints the fields; driver and connection errors are silently
     * ignored.
     */
    public static void main( String[] args ) {
        String url = "jdbc:oracle:thin:@dbhost.example:1521:testdb";
        Connection con = null;
        try {
            Class.forName ("oracle.jdbc.OracleDriver");
        } catch (ClassNotFoundException e) { // Could not load the driver
        }

        try {
            con = DriverManager.getConnection ( url, "apps", "<password>" );
            FRDLog   dlog = new FRDLog( 2074, con, "applsys/pub", "testdb" );
            dlog.debugPrint();
        } catch (SQLException e) {
        }
    }
}
