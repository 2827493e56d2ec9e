// Stand-in for the outside class oracle.jdbc.pool.OracleConnectionPoolDataSource: a data source that hands out pooled connections.
package oracle.jdbc.pool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

public class OracleConnectionPoolDataSource extends OracleDataSource implements ConnectionPoolDataSource {
    public OracleConnectionPoolDataSource() throws SQLException {
    }

    public PooledConnection getPooledConnection() throws SQLException {
        return new Pooled(getConnection());
    }

    public PooledConnection getPooledConnection(String user, String password) throws SQLException {
        return new Pooled(getConnection(user, password));
    }

    /** One physical connection; listeners hear when it is closed. */
    static class Pooled implements PooledConnection {
        private final Connection physical;
        private final List<ConnectionEventListener> listeners = new CopyOnWriteArrayList<ConnectionEventListener>();

        Pooled(Connection physical) {
            this.physical = physical;
        }

        public Connection getConnection() throws SQLException {
            return physical;
        }

        public void close() throws SQLException {
            physical.close();
            ConnectionEvent ev = new ConnectionEvent(this);
            for (ConnectionEventListener l : listeners) {
                l.connectionClosed(ev);
            }
        }

        public void addConnectionEventListener(ConnectionEventListener l) {
            listeners.add(l);
        }

        public void removeConnectionEventListener(ConnectionEventListener l) {
            listeners.remove(l);
        }

        public void addStatementEventListener(StatementEventListener l) {
        }

        public void removeStatementEventListener(StatementEventListener l) {
        }
    }
}
