// Stand-in for the outside interface oracle.ucp.jdbc.LabelableConnection: a pooled connection that carries labels.
package oracle.ucp.jdbc;

import java.sql.SQLException;
import java.util.Properties;

public interface LabelableConnection {
    void applyConnectionLabel(String key, String value) throws SQLException;

    Properties getConnectionLabels() throws SQLException;
}
