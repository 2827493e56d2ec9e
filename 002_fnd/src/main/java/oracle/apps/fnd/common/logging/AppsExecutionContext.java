/*
 * Probes once, when the class is loaded, whether the execution context class of the monitoring
 * library can be loaded, and keeps the answer in a flag that callers read through
 * getExecutionContextFlag. The probe never throws: any failure, linkage errors included, is caught
 * and kept in the public exception field while the flag stays false.
 */
package oracle.apps.fnd.common.logging;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Ties log messages to the execution context of the monitoring library (dms.jar), when that
 * library is on the class path. The flag tells whether it is; the exception, why not.
 */
public class AppsExecutionContext
{
  public static final String RCS_ID = "$Header: AppsExecutionContext.java 120.4 2006/05/25 18:28:15 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging");

  static final String EXECUTION_CONTEXT_CLASS = "oracle.dms.context.ExecutionContext";

  /** What went wrong when the execution context class was looked for, or null. */
  public static Throwable mSetExecutionContextFlagException = null;
  private static boolean s_flag = false;

  static
  {
    try
    {
      Class.forName(EXECUTION_CONTEXT_CLASS);
      s_flag = true;
    }
    catch (Throwable t)
    {
      mSetExecutionContextFlagException = t;
    }
  }

  public AppsExecutionContext()
  {
  }

  /** Whether the execution context of the monitoring library can be used. */
  public static boolean getExecutionContextFlag()
  {
    return s_flag;
  }
}
