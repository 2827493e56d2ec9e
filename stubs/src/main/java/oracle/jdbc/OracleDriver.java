// Stand-in for the outside class oracle.jdbc.OracleDriver: only the members this project uses; plain bodies.
package oracle.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements Driver {
    public OracleDriver() throws SQLException {
    }

    public boolean acceptsURL(String string) throws SQLException {
        return false;
    }

    public Connection connect(String string, Properties properties) throws SQLException {
        return null;
    }

    public int getMajorVersion() {
        return 0;
    }

    public int getMinorVersion() {
        return 0;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return null;
    }

    public DriverPropertyInfo[] getPropertyInfo(String string, Properties properties) throws SQLException {
        return null;
    }

    public boolean jdbcCompliant() {
        return false;
    }
}
