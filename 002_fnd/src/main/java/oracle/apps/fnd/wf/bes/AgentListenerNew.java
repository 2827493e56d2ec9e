package oracle.apps.fnd.wf.bes;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.SvcComponent;
import oracle.apps.fnd.cp.gsc.SvcComponentContainerException;
import oracle.apps.fnd.cp.gsc.SvcComponentException;
import oracle.apps.fnd.cp.gsc.SvcComponentProcessor;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * This Service Component starts its Inbound Agent's queue on
 * initialization and handles Inbound Agent messages.
 * Outbound Agent Listening is not supported, so the
 * PROCESSOR_OUT_THREAD_COUNT parameter must be zero(0).
 */
public class AgentListenerNew extends SvcComponent
{
  public static final String RCS_ID =
    "$Header: AgentListenerNew.java 120.2 2009/04/02 09:05:40 wfdev04 ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  /**
   * Property key and PL/SQL call used for starting the queue.
   */
  public final String KEY_NAVIGATION_RESET_THRESHOLD = "NAVIGATION_RESET_THRESHOLD";

  /**
   * JDBC escape call syntax. The single placeholder is bound by position to the agent name.
   */
  private static final String START_AGENT = "{ CALL WF_EVENT.StartAgent (  agent_name => :1  )}";


  /**
   * Class Prefix, used for logging purposes.
   */
  private static final String CLASS_PREFIX = AgentListenerNew.class.getName() + ".";

  /**
   * Overrides SvcComponent.init to start the queue
   * of the Inbound Agent.
   */
  @Override
  protected void init() throws SvcComponentException
  {
    String methodName = CLASS_PREFIX + "init()";

    String errMsg = null;
    WorkflowContext wfCtx = null;
    Connection conn = null;

    getLogger().write(methodName, "BEGIN", Logger.PROCEDURE);


    String agentName = getEO().getInboundAgentName();
    getLogger().write(methodName, "Inbound Agent Name " + agentName, Logger.EXCEPTION);

    // Container failures are logged at level 5 and rewrapped. A null context or connection throws
    // directly without logging.
    try
    {
      wfCtx = getContainer().getNewWorkflowContext();
      if (wfCtx == null)
      {
        throw new SvcComponentException("Could not create Workflow Context: ctx is null");
      }

      conn = wfCtx.getJDBCConnection();
      if (conn == null)
      {
        throw new SvcComponentException("Could not get connection: Connection is null");
      }
    }
    catch (SvcComponentContainerException e)
    {
      errMsg = "Could not get connection: " + e.getMessage();
      getLogger().write(methodName, errMsg, Logger.ERROR);
      throw new SvcComponentException(errMsg);
    }


    try
    {
      //
      // Notify that this Queue is activated.
      //
      getLogger().write(methodName, "Starting Queue", Logger.STATEMENT);
      startQueue(agentName, conn);
    }
    catch (SQLException e)
    {
      // Only the message is carried over. startQueue has already logged it with the agent name.
      throw new SvcComponentException(e.getMessage());
    }
    finally
    {
      // Runs whether or not the queue started, so the connection is always returned to the
      // context.
      wfCtx.releaseJDBCConnection();
    }


    //
    // This statement will only be reached if the queue was
    // started successfully.
    //
    getLogger().write(methodName, "END", Logger.PROCEDURE);
  }


  /**
   * Returns a new AgentListenerProcessorNew used as the
   * inbound processor of this Service Component.
   */
  @Override
  protected SvcComponentProcessor createInboundProcessor() throws SvcComponentException
  {
    return new AgentListenerProcessorNew();
  }

  /**
   * An SQL Statement is sent to the database to start the specified queue.
   */
  private void startQueue(String agentName, Connection jdbcConn)
    throws SQLException
  {
    String methodName = CLASS_PREFIX + "startQueue()";

    String errMsg = null;

    CallableStatement cStmt = null;
    try
    {
      cStmt = jdbcConn.prepareCall(START_AGENT);

      cStmt.setString(1, agentName);
      cStmt.executeUpdate();
    }
    catch (SQLException e)
    {
      errMsg = "Could not start: " + agentName + " => " + e.getMessage();
      getLogger().write(methodName, errMsg, Logger.ERROR);

      throw new SQLException(errMsg);
    }
    finally
    {
      if (cStmt != null)
      {
        cStmt.close();
      }
    }
  }


  /**
   * Verify the parameter values for the AgentListenerNEW are valid.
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

    return errMsgs;
  }

}
