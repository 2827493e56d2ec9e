/*
 * Declares how a caller gets database access: a DBConnection by default, by record id or derived
 * from an existing one, or a raw JDBC Connection that goes back through releaseConnection, plus
 * resetConnection.
 */
package oracle.apps.ieu.servlet;

import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.dbAccess.DBConnection;

public interface DBConnectionSelector {
    public static final String RCS_ID = "$Header: DBConnectionSelector.java 120.0 2005/06/02 15:56:04 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
    	 "oracle.apps.ieu.servlet");
    public DBConnection getDBConnection();
    public DBConnection getDBConnection(int recordId );
    public DBConnection getDBConnection(DBConnection dbc);
    public Connection getConnection() throws Exception;
    public void releaseConnection(Connection con) throws Exception;
    public void resetConnection();
}
