/*
 * Wraps an application context and lends out that context's extra connections for writing the log.
 * Both methods accept a null context: getting then yields null and releasing does nothing, so
 * callers must handle a null connection.
 */
package oracle.apps.fnd.common.logging;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Hands out the database connections log records are written through: connections besides the
 * context's own, so that writing the log never joins the work of the session.
 */
public class EventManager
{
  public static final String RCS_ID = "$Header: EventManager.java 120.0 2005/05/07 09:30:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging");

  protected AppsContext mCtx;

  public EventManager(AppsContext ctx)
  {
    mCtx = ctx;
  }

  public AppsContext getAppsContext()
  {
    return mCtx;
  }

  /** A connection of its own for writing log records, or null when none can be opened. */
  public Connection getExtraLogConnection()
  {
    return mCtx == null ? null : mCtx.getExtraJDBCConnection();
  }

  public void releaseExtraLogConnection(Connection conn)
  {
    // A null connection is ignored, so callers may pass back whatever getExtraLogConnection
    // returned.
    if (mCtx != null && conn != null)
      mCtx.releaseExtraJDBCConnection(conn);
  }
}
