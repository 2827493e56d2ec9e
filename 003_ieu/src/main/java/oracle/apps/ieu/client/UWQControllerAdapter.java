package oracle.apps.ieu.client;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.BreakState;
import oracle.apps.ieu.client.state.BreakStateEvent;
import oracle.apps.ieu.client.state.ClientInteraction;
import oracle.apps.ieu.client.state.MediaNode;
import oracle.apps.ieu.client.state.MediaStateEvent;
import oracle.apps.ieu.client.state.WorkListControlEvent;
import oracle.apps.ieu.common.UWQWorkItemRequest;
import oracle.apps.ieu.ui.controller.LoadProgressManager;
import oracle.apps.ieu.util.UWQLocale;

/**
******************************************************************************
** 
** File Name UWQControllerAdapter.java
** FileGroup Client 
**
******************************************************************************
*/
public interface UWQControllerAdapter extends UWQClientIF
{
  static public final String RCS_ID =
  "$Header: UWQControllerAdapter.java 120.0 2005/06/02 15:49:15 appldev noship $";
  /**
   * Registers RCS_ID when this interface is initialized, as the other client interfaces do.
   */
  static public final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

  public boolean isServerConnected();

  /**
   * Takes a queue id, while publishWorkContinousMode below carries only the flag.
   */
  public void setWorkContinousMode(String queueId, boolean id);

  public void publishWorkContinousMode(boolean id);

  public void publishWorkBlockMode(boolean id);

  public boolean publishMediaStateEvt(MediaStateEvent evt);

  public boolean publishWorkListEvt(WorkListControlEvent evt);

  public boolean publishBreakEvt(BreakStateEvent evt);

  public void addPlugins(Vector names);

  public void addClientProviderPlugins(Vector plugins);

  public void notifyProviderPluginsLoaded();

  /**
   * Returns the concrete transport class rather than an interface, so callers depend on that class
   * directly.
   */
  public UWQTransportImpl getClientEventListener();

  /**
   * Failures are reported as ClientException rather than the IOException used throughout
   * UWQClientIF.
   */
  public String requestMultipleWorkItem(String queueId, 
                                        UWQWorkItemRequest request)
    throws ClientException;

  public String requestBlendedWorkItem(String queueId)
    throws ClientException;


  public Integer sendCancelSvrStatus(ClientInteraction reqInstances,
                                      String oldCancelValue)
    throws ClientException;

  /**
   * Takes the same oldCancelValue as sendCancelSvrStatus but declares no checked exception, so
   * callers cannot catch a ClientException from it.
   */
  public Integer cancelRequestWork(String oldCancelValue);

  public void sendResetSvrStatus()
    throws ClientException;

  /**
   * Takes no state and declares no exception, while sendOnBreak carries a BreakState and can throw
   * ClientException.
   */
  public void agentOnBreak();

  public void sendOnBreak(BreakState state)
    throws ClientException;

  public void agentOffBreak();

  public void sendOffBreak()
    throws ClientException;

  public boolean getNextFromWorkList();

  public String getLastRequestedWorkItemID();

  public boolean isMediaItemDelivered();

  /**
  * add breakstate event listener
  * @param listener breakstate event listener
  */
  public void addBreakEventListener(BreakEventListener listener);

  /**
  * remove breakstate event listener
  * @param listener breakstate event listener
  */
  public void removeBreakEventListener(BreakEventListener listener);

  /**
  * add media event listener
  * @param listener media event listener
  */
  public void addMediaEventListener(MediaEventListener listener);

  /**
  * remove media event listener
  * @param listener media event listener
  */
  public void removeMediaEventListener(MediaEventListener listener);

  /**
  * add work list event listener
  * @param listener work list event listener
  */
  public void addWorkListEventListener(WorkListEventListener listener);

  /**
  * remove work list event listener
  * @param listener work list event listener
  */
  public void removeWorkListEventListener(WorkListEventListener listener);

  /**
  * return server locale object
  * @return UWQLocale instance
  */
  public UWQLocale getLocale();

  /**
  * Get userInfo map value
  * @param key value to fetch from map
  */
  @Override
  public String getUserInfo(String key);

  /**
   * Ends the cycle for one node only; no listener or event type is named here.
   */
  public void endMediaCycle(MediaNode node);

  /**
  * Return the load manager
  */
  public LoadProgressManager getLoadManager();
}
