package oracle.apps.ieu.client.state;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQDataNode;

/**
 * BreakStateEvent extends MediaStateEvent understands values of the break reason
 * maintained by the media provider.
 *
 */
public class BreakStateEvent extends MediaStateEvent
{
  /** $Header: BreakStateEvent.java 120.0 2005/06/02 15:53:20 appldev noship $ */
  public final static String RCS_ID =
    "$Header: BreakStateEvent.java 120.0 2005/06/02 15:53:20 appldev noship $";

  /** static flag for registering class RCS & version ID while loading */
  public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.state.controller");

  BreakState m_breakState = null;

  String  m_reason = null;


  /**
   * bState must not be null. The reason taken is the translated break reason, not the untranslated
   * one.
   */
  public BreakStateEvent( BreakState bState )
  {
    super( "IEU_BREAK_STATE_EVT", bState.getName());
    m_breakState = bState;
    m_reason = bState.getTranslatedBreakReason();
    // getEventData uses m_stateName as the value of the IEU_UWQ_EVENTID node.
    m_stateName = bState.getName();
  }

  public BreakStateEvent( BreakState bState, ClientInteraction interaction, String pendReason )
  {
    super( "IEU_BREAK_STATE_EVT", bState.getName(), interaction, pendReason );
    m_breakState = bState;
    m_reason = bState.getTranslatedBreakReason();
    m_stateName = bState.getName();
  }

  public BreakState getBreakState()
  {
    return m_breakState;
  }

  /**
   * Return the Media State Data for the listener events.
   * This will be return in the form of UWQDataNode objects generically
   * instead of the CEventArgNodes.  This will change the call back interface
   * to the UWQ Operator
   */
  public synchronized UWQDataNode[] getEventData()
  {
    // Built once and then cached, so field changes after the first call are not reflected. The
    // event ID node always comes first; every other node is added only when its source is
    // non-null.
    if ( m_CEventData == null )
    {
      Vector vArgs = new Vector();
      UWQDataNode node;

      node = new UWQDataNode("IEU_UWQ_EVENTID", m_stateName, "String");
      vArgs.addElement(node);

      // add the break reason, if one exists
      if (m_reason != null)
      {
        node = new UWQDataNode("IEU_BREAK_REASON_PRM", m_reason, "String");
        vArgs.addElement(node);
      }

      // add all the media node details
      if (m_mediaNode != null)
      {
        // The media node's media type must be non-null here, or toString throws.
        node = new UWQDataNode("occtMediaType", m_mediaNode.getMediaType().toString(), "String");
        vArgs.addElement(node);
        node = new UWQDataNode("occtClassification", m_mediaNode.getClassification(), "String");
        vArgs.addElement(node);
      }

      // if we have an interaction, get the work item ID for it
      if (m_interaction != null)
      {
        node = new UWQDataNode("workItemID", m_interaction.getID(), "String");
        vArgs.addElement(node);
      }

      // add a pend reason, if one exists
      if (m_pendReason != null)
      {
        node = new UWQDataNode("IEU_STOP_PEND_REASON_PRM", m_pendReason, "String");
        vArgs.addElement(node);
      }

      // cache the event data
      super.setEventData(vArgs);
    }

    return m_CEventData;
  }
}
