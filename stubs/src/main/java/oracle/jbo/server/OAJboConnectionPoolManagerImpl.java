// Stand-in for the outside class oracle.jbo.server.OAJboConnectionPoolManagerImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import java.sql.Connection;
import java.util.Properties;

public class OAJboConnectionPoolManagerImpl {
    public OAJboConnectionPoolManagerImpl() {
    }

    public Connection getConnection(String datasource, String userName, Properties info, String className, String url) {
        return null;
    }

    public void returnConnection(String datasource, Connection conn, Properties info) {
    }
}
