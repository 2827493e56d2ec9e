// Stand-in for the outside class oracle.jdbc.pool.OracleConnectionPoolDataSource: only the members this project uses; plain bodies.
package oracle.jdbc.pool;

import java.sql.SQLException;
import java.util.Properties;
import javax.naming.Reference;

public class OracleConnectionPoolDataSource {
    public OracleConnectionPoolDataSource() {
    }

    public void addRefProperties(Reference ref) {
    }

    public Properties getConnectionProperties() {
        return null;
    }

    public String getPassword() {
        return null;
    }

    public String getURL() {
        return null;
    }

    public String getUser() {
        return null;
    }

    public void setConnectionProperties(Properties connProps) throws SQLException {
    }

    public void setNetworkProtocol(String string) {
    }

    public void setPassword(String pwd) {
    }

    public void setURL(String string) {
    }

    public void setUser(String user) {
    }
}
