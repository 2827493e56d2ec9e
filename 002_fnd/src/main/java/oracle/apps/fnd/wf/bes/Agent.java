package oracle.apps.fnd.wf.bes;

import java.io.Serializable;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.WFAgent;

/**
 * Local defintion of a Workflow Agent.
 */
public class Agent implements Serializable
{
  public static final String RCS_ID = "$Header: Agent.java 120.0 2005/05/07 11:33:01 wfdev03 noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");


  /**
   * Instance data.
   */
  private String agentName;  // maps to wf agent name
  private String systemName; // maps to wf system name


  /**
   * Default delimiter for toString methods.
   */
  private static final String DEFAULT_DELIMITER = ", ";


  /**
   * Constructors.
   */
  public Agent(String agentName, String systemName) throws IllegalArgumentException
  {
    init(agentName, systemName);
  }

  /**
   * Both names are required and may be at most 30 characters. The agent name is checked first, so
   * its message wins when both are invalid. Fields are assigned only after both checks pass.
   */
  private void init(String agentName, String systemName) throws IllegalArgumentException
  {
    if (agentName != null && agentName.length() <= 30)
    {
      if (systemName != null && systemName.length() <= 30)
      {
        this.agentName = agentName;
        this.systemName = systemName;
      }
      else
      {
        throw new IllegalArgumentException("system name cannot be null or longer than 30");
      }
    }
    else
    {
      throw new IllegalArgumentException("agent name cannot be null or longer than 30");
    }
  }

  /**
   * A null wfAgent throws IllegalArgumentException directly, while invalid names are wrapped in
   * BusinessEventException.
   */
  Agent(WFAgent wfAgent) throws BusinessEventException
  {
    if (wfAgent == null)
    {
      throw new IllegalArgumentException("wfAgent cannot be null");
    }

    String currentProperty = null;
    try
    {
      // currentProperty names the field being converted when a SQLException occurs, so the message
      // states which conversion failed.
      currentProperty = "Agent Name";
      String agentName = wfAgent.getName();

      currentProperty = "System Name";
      init(agentName, wfAgent.getSystem());
    }
    catch (IllegalArgumentException e)
    {
      // catch data related exceptions.
      throw new BusinessEventException("Agent Initialization failed", e);
    }
    catch (SQLException e)
    {
      // catch conversion related exceptions
      String errMsg = "Could not convert " + currentProperty + " -> " + e;
      throw new BusinessEventException(errMsg, e);
    }
  }


  /**
   * Converts this Agent to a WFAgent.
   */
  WFAgent toWFAgent() throws BusinessEventException
  {
    WFAgent agent = new WFAgent();

    String currentProperty = null;
    try
    {
      currentProperty = "Agent Name";
      agent.setName(agentName);

      currentProperty = "System Name";
      agent.setSystem(systemName);
    }
    catch (SQLException e)
    {
      // catch conversion related exceptions
      String errMsg = "Could not convert " + currentProperty + " -> " + e;
      throw new BusinessEventException(errMsg, e);
    }


    return agent;
  }


  /**
   * Returns the agent name as a String.
   */
  public String getAgent()
  {
    return this.agentName;
  }

  /**
   * Sets the agent name.
   */
  public void setAgent(String agentName)
  {
    this.agentName = agentName;
  }

  /**
   * Returns the system name as a String.
   */
  public String getSystem()
  {
    return this.systemName;
  }

  /**
   * Sets the system name.
   */
  public void setSystem(String systemName)
  {
    this.systemName = systemName;
  }


  /**
   * Returns a delimited set of all the properties of this class.
   */
  @Override
  public String toString()
  {
    return toString(DEFAULT_DELIMITER);
  }

  /**
   * Returns a delimited set of all the properties of this class.
   */
  public String toString(String delim)
  {
    // A null delimiter falls back to ", ". For example, agent A and system S give Agent{agent=A,
    // system=S}.
    if (delim == null)
    {
      delim = DEFAULT_DELIMITER;
    }

    StringBuffer result = new StringBuffer(100);

    result.append("Agent");
    result.append("{");

    result.append("agent=" + getAgent());
    result.append(delim);
    result.append("system=" + getSystem());

    result.append("}");

    return result.toString();
  }
}
