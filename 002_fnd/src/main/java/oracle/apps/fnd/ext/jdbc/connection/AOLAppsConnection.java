package oracle.apps.fnd.ext.jdbc.connection;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * AOLAppsConnection provides methods to get jdbc connection by using oracle.apps.fnd.common.AppsContext
 * 
 *
 */
public class AOLAppsConnection implements AppsConnection
{
    /**
     * Recorded once, when the class is initialized, under the package name rather than the class
     * name.
     */
    public static final String RCS_ID = "$Header: AOLAppsConnection.java 120.2 2009/08/10 06:43:58 devuser1 noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo
            .recordClassVersion (RCS_ID, "oracle.apps.fnd.ext.jdbc.connection");
    
    /**
     * One AppsContext per instance; every getConnection and closeConnection call on this object
     * goes through the same context.
     */
    private AppsContext aCtx = null;
    
    public AOLAppsConnection()
    {
        aCtx = new AppsContext();
    }
    
    /**
     * @see oracle.apps.fnd.ext.jdbc.connection.AppsConnection#closeConnection(Connection)
     * Doesn't close connection as AppsContext internally takes care of closing the jdbc connection
     */
    public void closeConnection (Connection con) throws SQLException
    {
        // The given connection is not used, so con may be null here; the release is done by the
        // context.
        aCtx.releaseJDBCConnection();
    }

    /**
     * @see oracle.apps.fnd.ext.jdbc.connection.AppsConnection#getConnection()
     * Gets JDBC connection using apps context. Apps Context takes care of closing PooledConnection
     */
    public Connection getConnection() throws SQLException
    {
        return aCtx.getJDBCConnection();
    }

    /**
     * Mode and reference are ignored, but the factory still calls this right after creating the
     * instance.
     */
    public void init (int connectionMode, ConnectionReference connectionRef)
    {
        //do nothing since apps context automatically creates connection
    }

}
