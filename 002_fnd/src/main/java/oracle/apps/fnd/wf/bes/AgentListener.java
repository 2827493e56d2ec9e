package oracle.apps.fnd.wf.bes;

import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.SvcComponent;
import oracle.apps.fnd.cp.gsc.SvcComponentException;
import oracle.apps.fnd.cp.gsc.SvcComponentProcessor;
import oracle.apps.fnd.wf.bes.util.TraceUtils;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * This Service Component handles Inbound Agent messages.
 * Outbound Agent Listening is not supported, so the
 * PROCESSOR_OUT_THREAD_COUNT parameter must be zero(0).
 */
public class AgentListener extends SvcComponent
{
  public static final String RCS_ID = "$Header: AgentListener.java 120.3 2010/04/08 12:04:19 wfdev04 ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  /**
   * Class Prefix, used for logging purposes.
   */
  private static final String CLASS_PREFIX = AgentListener.class.getName() + ".";

  /**
   * Property Signatures for service component properties.
   */
  public static final String KEY_NAVIGATION_RESET_THRESHOLD = "NAVIGATION_RESET_THRESHOLD";
  public static final String KEY_SQL_TRACE_LEVEL = "SQL_TRACE_LEVEL";

  /**
   * Returns the processor for Inbound Agent messages.
   */
  @Override
  protected SvcComponentProcessor createInboundProcessor() throws SvcComponentException
  {
    String methodName = CLASS_PREFIX + "createInboundProcessor()";
    getLogger().write(methodName, "BEGIN", Logger.PROCEDURE);
    return new AgentListenerProcessor();
  }


  /**
   * Verify the parameter values for the AgentListener are valid.
   */
  @Override
  protected Properties validateParameterValues(WorkflowContext wfCtx, Properties props)
  {
    Properties errMsgs = new Properties();
    String key = null;
    String value = null;
    String errMsg = null;

    //
    // Validate Number of Outbound Threads.
    // This Parameter must be zero(0).
    //
    key = "PROCESSOR_OUT_THREAD_COUNT";
    value = props.getProperty(key);
    try
    {
      // An absent key is accepted and a parsed value other than 0 is rejected. A non-integer such
      // as "x" reaches the catch and is reported under the same key.
      if ((value != null) && (Integer.parseInt(value) != 0))
      {
        errMsg = "Outbound thread count must be 0. It is currently set to " + value;
        errMsgs.put(key, errMsg);
      }
    }
    catch (NumberFormatException e)
    {
      errMsg = "Outbound thread count must be 0 (zero). It is currently set to " + value;
      errMsgs.put(key, errMsg);
    }


    //
    // Validate Thread Navigation Reset Threshold
    //  This Parameter must be zero(0) or higher.
    //
    key = KEY_NAVIGATION_RESET_THRESHOLD;
    value = props.getProperty(key);
    try
    {
      // Negative values are rejected. For example, "-1" is reported and "0" is accepted.
      if ((value != null) && Integer.parseInt(value) < 0)
      {
        errMsg = "Navigation Reset Threshold must be 0 (zero) or higher. It is currently set to " + value;
        errMsgs.put(key, errMsg);
      }
    }
    catch (NumberFormatException e)
    {
      errMsg = "Navigation Reset Threshold must be an integer with value 0 (zero) or higher. It is currently set to " + value;
      errMsgs.put(key, errMsg);
    }


    //
    // Validate SQL Trace Level
    // This Parameter must be an integer and valid as specified by Oracle
    //
    key = KEY_SQL_TRACE_LEVEL;
    // When the key is absent, getProperty returns the "-1" default itself, and the trace level
    // check is skipped.
    value = props.getProperty(key, "-1");
    if (value != "-1" && TraceUtils.validateTraceLevel(value) == false)
    {
      errMsg = "SQL Trace level" +
               " must be an integer with a value of {-1, 1, 4, 8, 12, 10928, 10941, 10053}. It is currently set to ->" + value;
      errMsgs.put(key, errMsg);
    }


    return errMsgs;
  }

}
