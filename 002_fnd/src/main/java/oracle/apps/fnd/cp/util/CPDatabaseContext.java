/*
 * Keeps one JDBC connection for a command line tool, opening it lazily from a URL and credentials
 * or wrapping a connection the caller opened.
 */
package oracle.apps.fnd.cp.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The database connection of a concurrent processing command line tool,
 * opened on first use from a JDBC URL, user and password, or given ready.
 */
public class CPDatabaseContext
{
    private final String mUrl;
    private final String mUser;
    private final String mPassword;
    private Connection mConnection;

    public CPDatabaseContext(String url, String user, String password)
    {
        mUrl = url;
        mUser = user;
        mPassword = password;
    }

    public CPDatabaseContext(Connection connection)
    {
        this(null, null, null);
        mConnection = connection;
    }

    /**
     * The connection, opened when needed.
     *
     * @throws IllegalStateException when it cannot be opened
     */
    public synchronized Connection getJDBCConnection()
    {
        try
        {
            // A missing or closed connection is reopened from the URL; a wrapped connection has no
            // URL, so once closed it can only fail here.
            if (mConnection == null || mConnection.isClosed())
            {
                if (mUrl == null)
                    throw new IllegalStateException("No database connection");
                mConnection = DriverManager.getConnection(mUrl, mUser, mPassword);
                // Auto-commit is off on connections opened here, so work is kept only after an
                // explicit commit.
                mConnection.setAutoCommit(false);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException("Unable to connect to " + mUrl + ": " + e.getMessage());
        }
        return mConnection;
    }

    public synchronized void close()
    {
        if (mConnection != null)
        {
            try
            {
                mConnection.close();
            }
            catch (SQLException e)
            {
            }
            // Errors on close are ignored and the field is cleared, so a later getJDBCConnection
            // opens a new connection when a URL is known.
            mConnection = null;
        }
    }
}
