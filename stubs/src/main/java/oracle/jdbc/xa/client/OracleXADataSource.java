// Stand-in for the outside class oracle.jdbc.xa.client.OracleXADataSource: a data source for distributed transactions.
package oracle.jdbc.xa.client;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import javax.sql.XAConnection;
import javax.sql.XADataSource;
import oracle.jdbc.pool.OracleConnectionPoolDataSource;

public class OracleXADataSource extends OracleConnectionPoolDataSource implements XADataSource {
    public OracleXADataSource() throws SQLException {
    }

    public XAConnection getXAConnection() throws SQLException {
        return getXAConnection(getUser(), getPassword());
    }

    /** Opens the connection first, so a missing database is reported as such. */
    public XAConnection getXAConnection(String user, String password) throws SQLException {
        getConnection(user, password).close();
        throw new SQLFeatureNotSupportedException("Distributed transactions are not available");
    }
}
