/*
 * Carries one client bean's context: its instance id, the bean, an activity id, a media item id, a
 * work item request and a client interaction, each set and read through plain accessors. addEvent
 * delivers media events to the bean at once when one is set, and otherwise queues them in a list
 * that callers read back through getPendingEvents. setBean does not replay that queue.
 */
package oracle.apps.ieu.client;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.ClientInteraction;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQWorkItemRequest;

public class UWQCBeanWrapper
{
    public  final static String RCS_ID=
        "$Header: UWQCBeanWrapper.java 120.0 2005/06/02 15:59:20 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");
  private String m_beanID = null;
  private String m_mediaItemID = null;
  /**
   * Created lazily by addEvent, so it stays null until a media event arrives while no bean is set;
   * getPendingEvents can therefore return null.
   */
  private Vector m_pendingEvents = null;
  private long m_activityID = 0;

  private UWQClientBean tmpClientBean = null;
  private UWQWorkItemRequest m_workItemRequest = null;

  private ClientInteraction m_clientInteraction = null;

  public void   UWQCBeanWrapper()
  {
  }  

  public void setBean(String bid, UWQClientBean bean)
  {
    m_beanID = bid;
    tmpClientBean = bean;
  }

  public void setActivityID(long aid)
  {
    m_activityID = aid;
  }

  public void setMediaItemID(String mediaItemID)
  {
    m_mediaItemID = mediaItemID;
  }

  public void setWorkItemRequest(UWQWorkItemRequest workRequest)
  {
      m_workItemRequest = workRequest;
  }

  public long getActivityID()
  {
    return m_activityID;
  }

  public String getBeanInstID()
  {
    return m_beanID;
  }

  public String getMediaItemID()
  {
    return m_mediaItemID;
  }

  public UWQClientBean getBean()
  {
    return tmpClientBean;
  }

  public UWQWorkItemRequest getWorkItemRequest()
  {
      return m_workItemRequest;
  }

  public void setClientInteraction(ClientInteraction ci)
  {
    m_clientInteraction = ci;
  }

  public ClientInteraction getClientInteraction()
  {
    return m_clientInteraction;
  }

  public void addEvent(UWQEvent evt)
  {
    // Any event that is not a UWQMediaEvent, including null, is dropped here without being queued
    // or logged.
    if ( !(evt instanceof UWQMediaEvent) )
    {
      return;
    }

    // Whether the event is delivered or queued depends on the bean being set at the moment of the
    // call.
    if(tmpClientBean != null) 
    {
      tmpClientBean.mediaItemEvent( (UWQMediaEvent)evt );
    }
    else
    {
      if ( null == m_pendingEvents )
      {
        m_pendingEvents = new Vector();
      }
      m_pendingEvents.addElement(evt);
    }
  }

  public Vector getPendingEvents()
  {
      return m_pendingEvents;
  }
}
