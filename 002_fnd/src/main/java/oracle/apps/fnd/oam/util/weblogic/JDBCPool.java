/*
 * Looks up a DataSource once, at construction, through JNDI, using the name held in a system
 * property, and then hands out connections from it. toString gives that name. Construction fails
 * with IllegalStateException when the property is empty or the lookup throws NamingException.
 */
package oracle.apps.fnd.oam.util.weblogic;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * The application server's JDBC connection pool, found by JNDI under the
 * name given by the system property oracle.apps.fnd.oam.jdbcPool.
 */
public class JDBCPool
{
    public static final String RCS_ID = "$Header: JDBCPool.java noship $";
    public static final String JNDI_NAME_PROPERTY = "oracle.apps.fnd.oam.jdbcPool";

    private final String mName;
    private final DataSource mDataSource;

    /**
     * @throws IllegalStateException when the property is not set or the pool
     *         cannot be found
     */
    public JDBCPool()
    {
        mName = System.getProperty(JNDI_NAME_PROPERTY);
        if (mName == null || mName.length() == 0)
            throw new IllegalStateException("No JDBC pool name: set " + JNDI_NAME_PROPERTY);
        try
        {
            // The default InitialContext takes its settings from the environment. An object bound
            // under the name that is not a DataSource fails the cast with ClassCastException
            // instead.
            mDataSource = (DataSource) new InitialContext().lookup(mName);
        }
        catch (NamingException e)
        {
            throw new IllegalStateException("JDBC pool " + mName + " not found: " + e.getMessage());
        }
    }

    /** A connection from the pool; closing it returns it. */
    public Connection getConnection() throws SQLException
    {
        return mDataSource.getConnection();
    }

    public String toString()
    {
        return mName;
    }
}
