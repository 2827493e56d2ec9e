package oracle.apps.ieu.client.state;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;

/**
 *     General work item state event.  This class is extended for
 *     specific events.
 *
 */
public class MediaStateEvent extends UWQEvent
{

  /**
   *  rcsid identification
   */
  public static final String RCS_ID =
    "$Header: MediaStateEvent.java 120.0 2005/06/02 15:44:25 appldev noship $";


  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client.state");

  /**
   *  Reason media item has gone pending
   */
  protected String m_pendReason = null;

  /**
   *  New media flow state
   */
  protected MediaFlowState m_mediaState = null;

  /**
   *   Media State Name, (allows for events like NEXT_MEDIA or MEDIA_READY)
   */
  protected String m_stateName = null;

  /**
   *  ClientInteraction in state chg
   */
  protected ClientInteraction m_interaction = null;

  /**
   *  MediaNode in state chg
   */
  protected MediaNode m_mediaNode = null;


  /**
   *    Media state event for a new media flow state.
   */
  public MediaStateEvent(MediaFlowState mediaState, String pendReason)
  {
    super("IEU_MEDIA_STATE_EVT");
    m_mediaState = mediaState;
    // mediaState must not be null, because the state name is taken from it.
    m_stateName = m_mediaState.getName();
    m_pendReason = pendReason;
  }

  /**
   *    Media state event for a new media flow state of an interaction.
   */
  public MediaStateEvent(MediaFlowState mediaState, String pendReason, ClientInteraction interact)
  {
    super("IEU_MEDIA_STATE_EVT");
    m_mediaState = mediaState;
    m_stateName = m_mediaState.getName();
    m_pendReason = pendReason;

    m_interaction = interact;
  }

  /**
   *    Next media event for a media node.
   */
  public MediaStateEvent(MediaNode mediaNode)
  {
    super("IEU_MEDIA_STATE_EVT");
    m_mediaNode = mediaNode;
    // This event has no flow state, so getMediaState returns null.
    m_stateName = "IEU_NEXT_MEDIA_EVT";
  }

  /**
   *    This instatiation is
   *    is designed to carry an incoming mediadata node
   */
  protected MediaStateEvent(String evtName, String stateName, ClientInteraction interaction, String pendReason)
  {
    // If stateName is null, getEventData reports IEU_NEXT_MEDIA_EVT unless a subclass
    // sets m_stateName.
    super(evtName);
    m_stateName = stateName;
    m_interaction = interaction;
    if (m_interaction != null)
    {
      // The interaction's work node must be a MediaNode, or this cast throws ClassCastException.
      m_mediaNode = (MediaNode)m_interaction.getWorkNode();
    }
    m_pendReason = pendReason;
  }

  /**
   *    MediaStateEvent with a given event and state name.
   */
  protected MediaStateEvent(String evtName, String stateName)
  {
    super(evtName);
    m_stateName = stateName;
  }

  /**
   * Get the related interaction
   */
  public ClientInteraction getInteraction()
  {
    return m_interaction;
  }

  /**
   * Get the related MediaNode
   */
  public MediaNode getMediaNode()
  {
    return m_mediaNode;
  }

  /**
   * Get the current mediaFlow state of this event
   */
  public MediaFlowState getMediaState()
  {
    return m_mediaState;
  }

  /**
   * Get the state name of this event
   */
  public String getMediaStateName()
  {
    return m_stateName;
  }



  /**
   * Return reason item has gone pending (could be null)
   */
  public String getPendReason()
  {
    return m_pendReason;
  }

  /**
   * Get the data associated with this event, the parameters surrounding the event
   */
  public synchronized UWQDataNode[] getEventData()
  {
    // The data is built once and cached in m_CEventData, so fields changed afterwards are not
    // reflected. Synchronization keeps concurrent callers from building it twice.
    if (m_CEventData == null)
    {
      Vector data = new Vector();

      // if state is not set yet then set to next media
      if (m_stateName == null)
      {
        // This default also changes what getMediaStateName returns from then on.
        m_stateName = "IEU_NEXT_MEDIA_EVT";
      }

      data.addElement(new UWQDataNode("IEU_UWQ_EVENTID", m_stateName, "String"));

      if (m_mediaNode != null)
      {
        // The node must have a media type, or toString throws here.
        data.addElement(new UWQDataNode("occtMediaType",
                                        m_mediaNode.getMediaType().toString(), "String"));
        data.addElement(new UWQDataNode("occtClassification",
                                        m_mediaNode.getClassification(), "String"));
        data.addElement(new UWQDataNode("IEU_MEDIA_TYPE_XLATED",
                                        m_mediaNode.getXlatedMediaType(), "String"));

      }
      if (m_interaction != null)
      {
        data.addElement(new UWQDataNode("workItemID", m_interaction.getID(), "String"));
      }
      if (m_pendReason != null)
      {
        // The pend reason is optional, and its data node is left out when it is null.
        data.addElement(new UWQDataNode("IEU_STOP_PEND_REASON_PRM", m_pendReason, "String"));
      }

      super.setEventData(data);
    }

    return m_CEventData;
  }
}
