/*
 * Base for lists of values that read from the database, holding at most one connection at a time.
 * getConnection takes a connection from TransactionScope on first use and keeps returning it.
 * cleanup releases it and clears the field, so the next getConnection takes a fresh one.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.jdbc.OracleConnection;

/**
 * Base of lists of values read from the database. getValues takes a connection with
 * getConnection and hands it back with cleanup.
 */
public abstract class LovBase implements QALovInterface {

    /** The result of a list with no rows. */
    public static final String[][] NO_VALUES = new String[0][];

    /**
     * Null until the first getConnection, and null again after cleanup.
     */
    private Connection mConnection;

    public LovBase() {
    }

    public OracleConnection getConnection() {
        if (mConnection == null) {
            try {
                mConnection = TransactionScope.getConnection();
            } catch (SQLException e) {
                // Wraps the SQLException, naming the concrete list class.
                throw new FrameworkException(e, getClass().getName());
            }
        }
        // The connection from TransactionScope must be an OracleConnection, or this cast throws
        // ClassCastException.
        return (OracleConnection) mConnection;
    }

    /**
     * The connection for a list whose values depend on the other inputs.
     */
    public OracleConnection getConnection(Hashtable params) {
        // params is not used; the shared connection is returned.
        return getConnection();
    }

    /**
     * Hands the connection back.
     */
    public void cleanup() {
        if (mConnection != null) {
            TransactionScope.releaseConnection(mConnection);
            mConnection = null;
        }
    }
}
