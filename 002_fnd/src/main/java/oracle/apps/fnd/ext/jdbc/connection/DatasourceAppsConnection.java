package oracle.apps.fnd.ext.jdbc.connection;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.apps.fnd.common.VersionInfo;

/**
 * DatasourceAppsConnection provides methods to get jdbc connection from a Datasource
 * 
 *
 */
public class DatasourceAppsConnection implements AppsConnection
{
    private static final Logger logger 
    = Logger.getLogger(DatasourceAppsConnection.class.getPackage().getName());   
	
    public static final String RCS_ID = "$Header: DatasourceAppsConnection.java 120.3 2009/08/10 06:43:14 devuser1 noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo
            .recordClassVersion (RCS_ID, "oracle.apps.fnd.ext.jdbc.connection");
    
    /**
     * Null until init runs.
     */
    private String dsName;
    
    /**
     *Gets a simple JDBC connection from a Datasource
     */
	public Connection getConnection() throws SQLException
    {
        DataSource ds = null;
		Connection con = null;
        try
        {
            // A new InitialContext is built and closed on every call, so each connection costs one
            // JNDI lookup; the DataSource is not kept.
            Context ctx = new InitialContext();
            
            if (logger.isLoggable(Level.FINE))
                logger.fine("JNDI lookup value is= "+dsName);
            
            ds = (DataSource) ctx.lookup(dsName);
            if (ctx != null)
			{
				ctx.close();
			}			
        }
        catch (NamingException ne)
        {
            ne.printStackTrace();
            throw new SQLException("JNDI lookup failed for " + dsName, ne);
        }
		con = ds.getConnection();
        return con;
    }

    /**
     * @param con the connection to be closed
     * @throws SQLException
     */
    public void closeConnection (Connection con) throws SQLException
    {
    	// con must not be null. Closing hands the connection back to the DataSource it came from.
    	con.close();
    }

    /**
     * sets attributes.
     * @param connectionMode value indicating connection type
     * @param connectionRef Reference of connection e.g JNDI name
     */
    public void init (int connectionMode, ConnectionReference connectionRef)
    {
        // connectionRef must not be null. Its reference becomes the JNDI name, e.g.
        // APPS_DATASOURCE when AppsLogHandler uses its default.
        dsName = connectionRef.getReference();
    }

}
