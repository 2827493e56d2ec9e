package oracle.apps.fnd.common;

import java.sql.Connection;

/** AppsLogHelper:
 *  Encapsulates Log-plumbing functionalty shared by the logging classes.
 */

public abstract class   AppsLogHelper
{
  public final static String RCS_ID =
    "$Header: AppsLogHelper.java 120.0 2005/05/07 09:27:34 appldev noship $";

  private final static String _self = AppsLogHelper.class.getName();
  /**
   * The version is recorded under the package name, for example "oracle.apps.fnd.common", obtained
   * by cutting off the simple class name.
   */
  public final static boolean RCS_ID_RECORDED  =
    VersionInfo.recordClassVersion(RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

  /** Helper routine used to acquire a JDBC Connection for use logging work.
   @param caller The registered ownership object
   @param ctx  The application context
   @return Returns a JDBC connection using AppsContext.getLocalJDBCConnection,
           or null if the context is null
   */
  public static Connection getConnection(Object caller, AppsContext ctx)
  {
    // The session id is passed as text and is "-1" when unavailable.
    return ctx==null ? null:
      ctx.getLocalJDBCConnection(caller, String.valueOf(getSessionId(ctx)));
  }

  /** Helper routine used to acquire a JDBC Connection for use logging work.
   *  This connection is acquired from the "Extra" pool.
   @param caller The registered ownership object
   @param ctx  The application context
   @return Returns a JDBC connection using AppsContext.getExtraJDBCConnection,
           or null if the context is null.
   */
  public static Connection getExtraConnection(Object caller, AppsContext ctx)
  {
    return ctx==null ? null:
      ctx.getExtraJDBCConnection(caller, String.valueOf(getSessionId(ctx)));
  }

  /** As counter-part to getConnection() this routines release a Connection
   *  allocated previously via getConnection.  This method should <b>only</b>
   *  be called if a prior call to getConnection() returned non-null.
   @param ctx  The Application context which owns the underlying JDBC Connection.
   @param conn The JDBC Connection to be released.
   */
  public static void releaseConnection(AppsContext ctx, Connection conn)
  {
    // A null context makes this a no-op.
    if(ctx!=null) ctx.releaseLocalJDBCConnection(conn);
  }

  /** As counter-part to getExtraConnection() this routines release a Connection
   *  allocated previously via getExtraConnection.  This method should <b>only</b>
   *  be called if a prior call to getExtraConnection() returned non-null.
   @param ctx  The Application context which owns the underlying JDBC Connection.
   @param conn The JDBC Connection to be released.
   */
  public static void releaseExtraConnection(AppsContext ctx, Connection conn)
  {
    if(ctx!=null) ctx.releaseExtraJDBCConnection(conn);
  }

  // utility routine used to acquire session-id; returns -1 if unavailable
  public static int getSessionId(AppsContext ctx)
  {
    int sessionId = -1;
    if (ctx == null) return -1;

    try {

      // ICX_SESSION_ID takes precedence over ctx.getSessionId(). A non-numeric value in whichever
      // source is used gives -1, with no fallback to the other source.
      String sid = ctx.getEnvStore().getEnv("ICX_SESSION_ID");
      try {
        if (sid != null)
          sessionId = Integer.parseInt(sid);
        else 
          sessionId = Integer.parseInt(ctx.getSessionId());
      } catch (java.lang.NumberFormatException nfe) {
        sessionId = -1;
      }

    } catch (Exception e) {
      // Any other exception while reading the id also yields -1.
      sessionId = -1;
    }

    return sessionId;
  }

}
