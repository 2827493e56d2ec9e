/*
 * Extends EventManager with a way to draw the next value of the log message sequence from the
 * database. nextLogSequence borrows an extra log connection, runs a one-row query on the sequence
 * and always hands the connection back, so a caller can number a message before writing
 * attachments under that number.
 */
package oracle.apps.fnd.common.logging;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * The event manager of debug messages: it also numbers the log messages (from the database
 * sequence of the log table) that attachments are kept under.
 */
public class DebugEventManager extends EventManager
{
  public static final String RCS_ID = "$Header: DebugEventManager.java 120.0 2005/05/07 09:30:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging");

  private static final String SQL_NEXT_SEQUENCE =
    "select fnd_log_messages_s.nextval from dual";

  public DebugEventManager(AppsContext ctx)
  {
    super(ctx);
  }

  public Connection getLogConnection()
  {
    return getExtraLogConnection();
  }

  public void releaseLogConnection(Connection conn)
  {
    releaseExtraLogConnection(conn);
  }

  /** The next log sequence number. */
  public int nextLogSequence() throws SQLException
  {
    Connection conn = getLogConnection();
    // A missing context and a missing spare connection both arrive here as null, and both are
    // reported as an SQLException rather than a NullPointerException.
    if (conn == null)
      throw new SQLException("No database connection for the log");
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(SQL_NEXT_SEQUENCE);
      rs = ps.executeQuery();
      if (!rs.next())
        throw new SQLException("No log sequence");
      return rs.getInt(1);
    }
    finally
    {
      if (rs != null) try { rs.close(); } catch (SQLException e) { }
      if (ps != null) try { ps.close(); } catch (SQLException e) { }
      // The connection is released even when the query fails, so a failure never keeps the
      // borrowed connection.
      releaseLogConnection(conn);
    }
  }
}
