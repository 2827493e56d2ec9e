// Stand-in for the outside class oracle.jbo.server.OAJboConnectionPoolManagerImpl: only the members this project uses; connections come from DriverManager.
package oracle.jbo.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import oracle.jbo.JboException;

public class OAJboConnectionPoolManagerImpl implements ConnectionPoolManager {
    public OAJboConnectionPoolManagerImpl() {
    }

    public Connection getConnection(String datasource, String userName, Properties info, String driverClassName,
                                    String url) {
        try {
            if (driverClassName != null) {
                oracle.jbo.common.JBOClass.forName(driverClassName);
            }
            return info == null ? DriverManager.getConnection(url) : DriverManager.getConnection(url, info);
        } catch (ClassNotFoundException e) {
            throw new JboException(e);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /**
     * Closes the connection outright instead of handing it back to a pool, so every getConnection
     * opens a new one.
     */
    public void returnConnection(String datasource, Connection conn, Properties info) {
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                throw new JboException(e);
            }
        }
    }
}
