// Stand-in for the outside class oracle.jdbc.xa.client.OracleXADataSource: only the members this project uses; plain bodies.
package oracle.jdbc.xa.client;

import java.sql.SQLException;
import java.util.Properties;
import javax.naming.Reference;

public class OracleXADataSource {
    public OracleXADataSource() {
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

    public void setConnectionProperties(Properties properties) throws SQLException {
    }

    public void setNetworkProtocol(String string) {
    }

    public void setPassword(String password) {
    }

    public void setURL(String string) {
    }

    public void setUser(String userName) {
    }
}
