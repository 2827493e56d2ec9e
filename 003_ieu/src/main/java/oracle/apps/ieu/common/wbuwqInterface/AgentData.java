package oracle.apps.ieu.common.wbuwqInterface;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <P>
 * The AgentData class represents pertinent data about an Agent.
 */
public class AgentData implements Serializable
{
 public static final String RCS_ID = "$Header: AgentData.java 120.0 2005/06/02 16:01:34 appldev noship $";
 public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common.wbuwqInterface");

    /**
     * This is fixed so that serialized agents stay compatible across RMI calls when the class is
     * recompiled.
     */
    static final long serialVersionUID = -821779105674005696L;

	public String m_agentID = "";
  public boolean m_passiveMode = false;
    
   /**
	* Constructs a AgentData object.
	* @param agent the agent looking for the work item.
	*/
	public AgentData(String agent)
	{
		// A null agent replaces the empty-string default with null. m_passiveMode stays false in
		// this constructor.
		m_agentID = agent;
	}

   /**
	* Constructs a AgentData object.
	* @param agent the agent looking for the work item.
	* @param isPassive whether the agent is in passive mode.
	*/
	public AgentData(String agent, boolean isPassive)
	{
		m_agentID = agent;
		m_passiveMode = isPassive;
	}
}
