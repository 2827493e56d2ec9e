/*
 * Holds one process-wide ILogger, created when the class loads, and returns that same instance to
 * every caller. Handlers added through setFilename therefore affect every user of the log.
 */
package oracle.apps.fnd.isg.common.mgr;

import oracle.apps.fnd.isg.common.ILogger;

/**
 * Hands out the log of the integrated gateway code.
 */
public class LogManager
{
  public static final String RCS_ID = "$Header: LogManager.java noship $";

  private static final ILogger s_logger = new ILogger("oracle.apps.fnd.isg");

  private LogManager()
  {
  }

  public static ILogger getLogger()
  {
    return s_logger;
  }
}
