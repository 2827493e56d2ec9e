/*
 * Gives monitoring code access to its context: connections are opened and closed only through the
 * context's extra-connection methods, never its own, and messages go to the context's AppsLog.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;

/**
 * What code that watches the database needs from the tier it runs in: connections of their own
 * (from a context) and a log.
 */
public class ArchitectureAdapter
{
  public static final String RCS_ID = "$Header: ArchitectureAdapter.java 120.0 2005/05/07 09:27:30 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private final AppsContext mCtx;

  public ArchitectureAdapter(AppsContext ctx)
  {
    mCtx = ctx;
  }

  /** A connection of its own, or null when none can be opened. */
  public Connection getConnection()
  {
    return mCtx.getExtraJDBCConnection();
  }

  public void release(Connection conn)
  {
    // Context.releaseExtraJDBCConnection ignores the context's own connection, so only connections
    // from getConnection are closed here.
    mCtx.releaseExtraJDBCConnection(conn);
  }

  /** Writes the parts of a message to the context's log, at STATEMENT level. */
  public void log(Object... args)
  {
    AppsLog log = mCtx.getAppsLog();
    // Checked first so that the parts are joined into one text only when STATEMENT logging is on.
    if (log.isEnabled(Log.STATEMENT))
      log.write(ArchitectureAdapter.class.getName(), log.toString(args), Log.STATEMENT);
  }
}
