/*
 * Checks once, at class load, whether the handler class of the diagnostic logging library can be
 * loaded, and getOdlFlag reports that answer without loading anything again. Every Throwable is
 * caught, so a missing or broken library only leaves the flag false and records the cause in
 * mSetODLFlagException.
 */
package oracle.apps.fnd.common.logging;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Hands log messages to the diagnostic logging library (ojdl.jar), when that library is on the
 * class path. The flag tells whether it is; the exception, why not.
 */
public class AppsODLHandlerHelper
{
  public static final String RCS_ID = "$Header: AppsODLHandlerHelper.java 120.3 2006/05/25 17:55:06 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging");

  static final String ODL_HANDLER_CLASS = "oracle.core.ojdl.logging.ODLHandler";

  /** What went wrong when the handler class was looked for, or null. */
  public static Throwable mSetODLFlagException = null;
  private static boolean s_flag = false;

  static
  {
    try
    {
      Class.forName(ODL_HANDLER_CLASS);
      s_flag = true;
    }
    catch (Throwable t)
    {
      mSetODLFlagException = t;
    }
  }

  public AppsODLHandlerHelper()
  {
  }

  /** Whether the diagnostic logging library can be used. */
  public static boolean getOdlFlag()
  {
    return s_flag;
  }
}
