// Stand-in for the outside class oracle.AWXML.AWConnection: only the members this project uses; plain bodies.
package oracle.AWXML;

import java.sql.Connection;
import java.sql.SQLException;

public class AWConnection {
    public AWConnection() {
    }

    public AWConnection(String mAppsUserName, String mAppsPassword, String mConnectString) throws SQLException {
    }

    public void close() {
    }

    public Connection getSQLConnection() {
        return null;
    }
}
