package oracle.apps.fnd.ext.jdbc.connection;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A Strategy for getting J2EE Connection
 */
public interface AppsConnection 
{
    /**
     * Implementations are created by AppsConnectionFactory through a public no-argument
     * constructor, then init is called once before getConnection. closeConnection is meant for
     * connections returned by getConnection of the same instance.
     */
    public static final String RCS_ID = "$Header: AppsConnection.java 120.3 2008/09/11 10:36:57 devuser1 noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo
            .recordClassVersion (RCS_ID, "oracle.apps.fnd.ext.jdbc.connection");
    
    /**
     * 
     * @return j2ee connection
     * @throws SQLException
     */
    public Connection getConnection() throws SQLException;
    
    /**
     * 
     * @param con the connection to be closed. 
     * @throws SQLException
     */
    public void closeConnection(Connection con) throws SQLException;
    
    /**
     * This method gets called during the creation of AppsConnection as below:
     * <code> 
     * AppsConnectionFactory connectionFactory = new AppsConnectionFactory (connectionMode, refValue);
     * appsConnection = connectionFactory.getAppsConnection();
     * </code>
     * 
     * @param connectionMode value indicating the type of connection e.g Datasource connection
     * @param connectionRef encapsulates the Ref value(e.g JNDI name) depending upon the connection mode
     */
    public void init (int connectionMode, ConnectionReference connectionRef);
}
