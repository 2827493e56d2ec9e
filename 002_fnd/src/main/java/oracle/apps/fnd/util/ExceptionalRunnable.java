package oracle.apps.fnd.util;

import oracle.apps.fnd.common.VersionInfo;

/**
* <p>
* Interface for ExceptionalRunnable
* </p>
*/
public interface ExceptionalRunnable
{

  public static final String RCS_ID = "$Header: ExceptionalRunnable.java 120.0 2005/05/07 11:19:50 appldev noship $";
  /**
   * Runs on interface initialisation and records RCS_ID. Unlike Runnable, run() here may throw
   * checked exceptions.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * Runs the task, which may throw any exception.
   *
   * @throws Exception
   */
  void run() throws Exception;
}
