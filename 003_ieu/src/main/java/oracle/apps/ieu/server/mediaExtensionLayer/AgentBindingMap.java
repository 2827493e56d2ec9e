/*
 * Keeps, per agent ID, a list of the instance IDs that agent is bound to, and answers whether one
 * given agent and instance pair is bound. Both kinds of ID are boxed as Long keys and elements, so
 * lookups compare by value. Every method is synchronized on the map object, so an add, remove or
 * query completes without interleaving with another call on the same map.
 */
package oracle.apps.ieu.server.mediaExtensionLayer;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class AgentBindingMap
{
  public static final String RCS_ID = "$Header: AgentBindingMap.java 120.0 2005/06/02 15:42:34 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensionLayer");

  /**
   * Maps a Long agent ID to a Vector of Long instance IDs; the add methods never put the same
   * instance ID into one agent's Vector twice.
   */
  private  Hashtable m_bindingMap;


  //*****************************************************************************
  //                          Constructor
  //*****************************************************************************
  public AgentBindingMap()
  {
     m_bindingMap = new Hashtable();
  }

  //*****************************************************************************
  //                          PUBLIC METHODS
  //*****************************************************************************

  public synchronized void addBinding(long agentID, long[] instanceIDList)
  {
    // A null array leaves the map unchanged, but an empty array still creates an empty entry for
    // the agent.
    if (instanceIDList == null)
    {
      return;
    }
    Long keyValue = new Long(agentID);
    Vector instanceList = (Vector)m_bindingMap.get(keyValue);

    if (instanceList == null)
    {
      instanceList = new Vector();
    }

    for (int i=0; i<instanceIDList.length; i++)
    {
      Long instanceID = new Long(instanceIDList[i]);
      if (!instanceList.contains(instanceID))
      {
        instanceList.addElement(instanceID);
      }
    }
    // Needed only when the Vector was just created; for an existing entry this stores the same
    // Vector again.
    m_bindingMap.put(keyValue, instanceList);
  }

  public synchronized void addBinding(long agentID, long instanceID)
  {
    Long keyValue = new Long(agentID);
    Long instanceIDToAdd = new Long(instanceID);
    Vector instanceList = (Vector)m_bindingMap.get(keyValue);

    if (instanceList == null)
    {
      instanceList = new Vector();
    }
    if (!instanceList.contains(instanceIDToAdd))
    {
      instanceList.addElement(instanceIDToAdd);
    }
    m_bindingMap.put(keyValue, instanceList);
  }

  public synchronized void removeBinding(long agentID, long instanceID)
  {
    Long keyValue = new Long(agentID);
    Long instanceIDToRemove = new Long(instanceID);
    Vector instanceList = (Vector)m_bindingMap.get(keyValue);

    // An unknown agent is a no-op, and a Vector emptied here stays in the map, where
    // isAgentBoundToServer still answers false for it.
    if (instanceList != null)
    {
      instanceList.removeElement(instanceIDToRemove);
    }
  }

  public synchronized void removeAllBindings(long agentID)
  {
    Long keyValue = new Long(agentID);
    m_bindingMap.remove(keyValue);
  }

  public synchronized boolean isAgentBoundToServer(long agentID, long instanceID)
  {
    Long keyValue = new Long(agentID);
    Long instanceIDToRemove = new Long(instanceID);
    Vector instanceList = (Vector)m_bindingMap.get(keyValue);

    if (instanceList == null)
    {
      return false;
    }
    else
    {
      if (instanceList.contains(instanceIDToRemove))
      {
        return true;
      }
      return false;
    }
  }
}
