/*
 * Hands out JDBC connections from one DataSource, found through JNDI under the name in a system
 * property. The DataSource is looked up on first use and kept in a static field for every later
 * caller. Callers hand connections back with closeConnection.
 */
package oracle.apps.fnd.isg.common.mgr;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Database connections of the integrated gateway code, from the data source
 * whose JNDI name is the system property oracle.apps.fnd.isg.dataSource.
 */
public class DBConnectionManager
{
  public static final String RCS_ID = "$Header: DBConnectionManager.java noship $";
  public static final String DATA_SOURCE_PROPERTY = "oracle.apps.fnd.isg.dataSource";

  /**
   * Shared by all threads and written only inside the synchronized dataSource method.
   */
  private static DataSource s_dataSource;

  private DBConnectionManager()
  {
  }

  public static Connection getConnection() throws SQLException
  {
    return dataSource().getConnection();
  }

  /** Returns a connection to its pool; null and errors are ignored. */
  public static void closeConnection(Connection conn)
  {
    if (conn == null)
      return;
    try
    {
      conn.close();
    }
    catch (SQLException e)
    {
    }
  }

  private static synchronized DataSource dataSource() throws SQLException
  {
    // The lookup runs only while the cached value is null. A missing property or a failed lookup
    // is retried on the next call, while a successful lookup is never repeated.
    if (s_dataSource == null)
    {
      String name = System.getProperty(DATA_SOURCE_PROPERTY);
      if (name == null || name.length() == 0)
        throw new SQLException("No data source: set " + DATA_SOURCE_PROPERTY);
      try
      {
        s_dataSource = (DataSource) new InitialContext().lookup(name);
      }
      catch (NamingException e)
      {
        throw new SQLException("Data source " + name + " not found: " + e.getMessage());
      }
    }
    return s_dataSource;
  }
}
