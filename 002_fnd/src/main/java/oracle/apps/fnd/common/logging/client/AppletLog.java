/*
 * Provides one shared log instance for client code and accepts messages as any object.
 * getAnonymousLog creates the instance on its first call while holding the class lock, so
 * concurrent callers get the same instance.
 */
package oracle.apps.fnd.common.logging.client;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;

/**
 * The log of client code (applets): it has no context, so its settings (AFLOG_*) come from the
 * system properties, and it writes to the file they name or to standard error.
 */
public class AppletLog extends AppsLog
{
  public static final String RCS_ID = "$Header: AppletLog.java 120.0 2005/05/07 09:30:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging.client");

  private static AppletLog s_log;

  public AppletLog()
  {
    super();
  }

  public static synchronized AppletLog getAnonymousLog()
  {
    if (s_log == null)
      s_log = new AppletLog();
    return s_log;
  }

  /** Writes a message given as text or as an exception. */
  public void write(Object ref, Object msg, int level)
  {
    // A Throwable is passed on cast to Throwable. Anything else, null included, is passed as its
    // String.valueOf text, so null arrives as "null".
    if (msg instanceof Throwable)
      write(ref, (Throwable) msg, level);
    else
      write(ref, String.valueOf(msg), level);
  }
}
