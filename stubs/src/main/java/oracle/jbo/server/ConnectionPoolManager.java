// Stand-in for the outside interface oracle.jbo.server.ConnectionPoolManager: only the members this project uses.
package oracle.jbo.server;

import java.sql.Connection;
import java.util.Properties;

public interface ConnectionPoolManager {
    Connection getConnection(String datasource, String userName, Properties info, String driverClassName, String url);

    void returnConnection(String datasource, Connection conn, Properties info);
}
