package oracle.apps.ieu.common.wbuwqInterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieb.workBlending.common.exception.WBException;
import oracle.apps.ieu.common.ServerEventListenerIF;
import oracle.apps.ieu.util.UUID;

/**
 *
 * <P>
 * The WBUWQInterface interface used by the WB to communicate with UWQ.
 */
public interface WBUWQInterface extends Remote

{
  /**
   * AgentData, UWQWorkItem, UWQBlendedEntity and UWQWorkResult implement Serializable and not
   * Remote, so RMI passes copies. Changes the far side makes to them never reach the caller's
   * objects. A returned UWQWorkItem keeps its m_recommendationID, but the static counter is not
   * carried across. Every method can fail with RemoteException. Those also declaring WBException
   * can fail with that as well, while entityUpdateInfo and the two listener methods declare only
   * RemoteException. The method names, including addServerEventListner and
   * removeServerEventListner as spelled, are part of this interface, so renaming any of them
   * breaks every implementer and caller compiled against it.
   */
  public static final String RCS_ID = "$Header: WBUWQInterface.java 120.0 2005/06/02 16:00:51 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common.wbuwqInterface");


  /**
   * addServerEventListner
   *
   * @param listener The listener who's interested in the event.
   */
  public void addServerEventListner(ServerEventListenerIF listener)
  throws RemoteException;

  /**
   * removeServerEventListner
   *
   * @param listener The listener who's interested in the event.
   */
  public void removeServerEventListner(ServerEventListenerIF	listener)
  throws RemoteException;

  /**
   * agentLogin
   *
   * @param agent            login information
   * @param mediaQs          UWQ information
   * @param passiveMode      passive mode
   */

  public void agentLogin(AgentData agent, UUID[] mediaQs, boolean passiveMode)
  throws RemoteException, WBException;

  /**
   * agentUpdateInfo
   *
   * @param agent            login information
   * @param list             entities users is active on
   */

  public void agentUpdateInfo(AgentData agent, UWQBlendedEntity[] list)
  throws RemoteException, WBException;

  /**
   * entityUpdateInfo
   *
   * @param list             entities users is active on
   */

  public void entityUpdateInfo(UWQBlendedEntity[] list)
  throws RemoteException;

  /**
   * agentLogout
   *
   * @param agentData the agent to logout.
   */
  public void agentLogout(AgentData agentData)
  throws RemoteException, WBException;

  /**
   * agentOnBreak
   *
   * @param agent the agent going on break.
   */
  public void agentOnBreak(AgentData agent)
  throws RemoteException, WBException;

  /**
   * agentOffBreak
   *
   * @param agent the agent coming off break.
   */
  public void agentOffBreak(AgentData agent)
  throws RemoteException, WBException;

  /**
   * agentGetNextRecommendation
   *
   * @param agent Login information.
   * @return The work item with all the information in it.
   */

  public UWQWorkItem agentGetNextRecommendation(AgentData agent)
  throws RemoteException, WBException;

  /**
   * agentRespondToRecommendation
   *
   * @param agent Login information.
   * @param recommendation the recommended work item.
   * @param result the result of the recommendation.
   */

  public void agentRespondToRecommendation(AgentData            agent,
                                           UWQWorkItem	        recommendation,
                                           UWQWorkResult 		result)
  throws RemoteException, WBException;

  /**
   * receiveNonWBWorkItem
   *
   * @param agent Login information.
   * @param workItem the work item we received.
   */
  public void receiveNonWBWorkItem(AgentData agent, UWQWorkItem workItem)
  throws RemoteException, WBException;


  /**
   * reportInteraction
   * Reports an interaction that has no recommendation associated with it.
   *
   * @param workItem The work item we are reporting on.
   * @param code The code representing the kind of interaction
   */

  public void reportInteraction(AgentData 			agent,
                                UWQWorkItem 		workItem,
                                int 				code,
                                int 				reason,
                                Object[]  			ParameterList)
  throws RemoteException, WBException;
}
