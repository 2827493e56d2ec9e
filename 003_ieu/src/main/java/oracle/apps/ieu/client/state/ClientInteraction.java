package oracle.apps.ieu.client.state;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQInteractionObject;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;

/**
 * Maintains state for the UWQ client session.  This class defines the
 * representation of a Work Item request for the client.
 *
 */
public class ClientInteraction extends UWQInteractionObject
{
  /** $Header: ClientInteraction.java 120.0 2005/06/02 15:50:09 appldev noship $ */
  public final static String RCS_ID =
    "$Header: ClientInteraction.java 120.0 2005/06/02 15:50:09 appldev noship $";


  /** static flag for registering class RCS & version ID while loading */
  public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.client.state");

  // class name
  public static final String CLASS = "ClientInteraction: ";

  /**
   * Possible states during the life cycle of an interaction
   */
  public static final int STATUS_PENDING_CANCEL    = 5;
  /**
   * These must not clash with the other state values this class sets: 1 on creation, 2 on start
   * and 4 on end.
   */
  public static final int STATUS_CANCELLED         = 6;

  /**
   * Class constructor
   */
  public ClientInteraction( String szWorkItemID, WorkNode node, ClientStateController stateController, boolean bIsRequestedItem)
  {
    // These fields must be set before pvtInitialize, which sends the first state change event and
    // enqueues an SH update that read them.
    m_szWorkItemID = szWorkItemID;
    m_workNode = node;
    m_stateController = stateController;
    m_bIsRequestedItem = bIsRequestedItem;

    pvtInitialize();
  }

  /**
   * Implementation of initialize() method from the super class.  Does nothing;
   * initialization is done by the constructor.
   */
  public void initialize()
  {
  }

  /**
   * This method is called by the constructor to handle
   * combined initialization.
   */
  private void pvtInitialize()
  {
    // m_trace is transient, so it is set here rather than carried over by serialization;
    // sendStateChangeEvent needs it when there is no state controller.
    m_trace = UWQClientController.getInstance().getTrace();

    synchronized( this )
    {
      m_iState = 1;

      m_lCreateTime = System.currentTimeMillis();
      m_lCreateTime = 0;
      m_lStartTime = 0;
      m_lEndTime = 0;

      m_isInitialized = true;
      m_isReset = false;

      // The state and its event are changed together under the lock. The SH enqueue below runs
      // outside the lock.
      sendStateChangeEvent();
    }

    // An SH update is queued only when there is a state controller with m_shEnabled set. The code
    // passed is 0 here, 1 in start, 3 in end and 2 in cancel.
    if ((m_stateController != null) &&
        (m_stateController.m_shEnabled))
    {

        // Put an SH update into the queue
        ClientDBUtils.enqueueSHUpdate ( this, 0 );
    }
  }

  public UUID getMediaType()
  {
    UUID mediatype = null;
    // Returns null when the work node is not a MediaNode, including when it is null.
    if (m_workNode instanceof MediaNode)
      mediatype = ((MediaNode) m_workNode).getMediaType();

    return mediatype;
  }

  /**
   * Additional method to register reference to the media item for this work item.
   */
  public void setMediaItemID( String mdItemID )
  {
    m_mediaItemID = mdItemID;
  }

  public String getMediaItemID( )
  {
    return m_mediaItemID;
  }

  /**
   *  Start the interaction
   */
  public void start( String mdItemID )
  {
    m_trace.write( Trace.LEVEL_TRACE, "ClientInteraction:start: Entering" );

    synchronized( this )
    {
      m_mediaItemID = mdItemID;

      m_iState = 2;
      m_lStartTime = System.currentTimeMillis();

      long delay = m_lStartTime - m_lCreateTime;

      sendStateChangeEvent();
    }

    if ((m_stateController != null) &&
        (m_stateController.m_shEnabled))
    {

      // Put an SH update into the queue
      ClientDBUtils.enqueueSHUpdate ( this, 1 );
    }
  }

  /**
   * End the interaction
   */
  public void end()
  {
    synchronized( this )
    {
      m_iState = 4;
      m_lEndTime = System.currentTimeMillis();

      sendStateChangeEvent();
    }

    if ((m_stateController != null) &&
        (m_stateController.m_shEnabled))
    {

      // Put an SH update into the queue
      ClientDBUtils.enqueueSHUpdate ( this, 3 );
    }
  }


  /**
   * Set the interaction to the pending cancel state
   */
  public synchronized void attemptCancel()
  {
    // Unlike cancel, this sends a state change event but queues no SH update.
    m_iState = STATUS_PENDING_CANCEL;

    sendStateChangeEvent();
  }


  /**
   * Cancel the interaction and queue the cancel for the SH update.
   *
   */
  public void cancel()
  {
    synchronized( this )
    {
      m_iState = STATUS_CANCELLED;
      sendStateChangeEvent();
    }

    if ((m_stateController != null) &&
        (m_stateController.m_shEnabled))
    {

      // Put an SH update into the queue
      ClientDBUtils.enqueueSHUpdate ( this, 2 );
    }
  }


  /**
   * Set the Work Node for the interaction.
   */
  public void setWorkNode( WorkNode node )
  {
    m_workNode = node;
  }

  /**
   * Return the WorkNode for the interaction.
   */
    public WorkNode getWorkNode()
  {
    return( m_workNode );
  }


  /** Overriding object equals method to check for unique WorkItems */
  public boolean equals( Object o)
  {
    if ( o == null )
      return false;
    if( this == o )
      return ( true );

    boolean equal = false;
    try
    {
      // A non-ClientInteraction argument, or one with a null work item ID, throws here and is
      // treated as not equal.
      ClientInteraction interaction = (ClientInteraction) o;
      if ( interaction.m_szWorkItemID.equals( this.m_szWorkItemID ))
        equal = true;
    }
    catch ( Exception e )
    {
      // if this trips the object is not a ClientInteraction...ignore
    }
    return ( equal );
  }

  /**
   * Check to see if the interaction is equal to a specific work item
   * or media item.  Cancel events send the mediaItem while workItem is
   * returned as the ID to report for the cancel.  This function can
   * be used to compare where the workItemID is matches or the case where
   * the cancel is returned and only the mediaItem is returned with
   * no matching workItemID but one has been registered for the operator.
   */
  public boolean equals( String szWorkItemID, String szMediaItemID )
  {
    boolean bEqual = false;

    // A non-empty work item ID takes precedence. The media item ID is compared only when the work
    // item ID is null or empty. For example, ("", "M1") matches when m_mediaItemID is "M1".
    if(( szWorkItemID != null ) &&
       ( !szWorkItemID.equals( "" )))
    {
      if( m_szWorkItemID.equals( szWorkItemID ))
        bEqual = true;
    }
    else if(( szMediaItemID != null ) &&
            ( !szMediaItemID.equals( "" )))
    {
      if(( szMediaItemID.equals( m_mediaItemID )))
        bEqual = true;
    }

    return bEqual;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer( "ID [" );
    sb.append( m_szWorkItemID );
    sb.append( "] STATE [" );
    sb.append( m_iState );
    sb.append( "]" );

    return( sb.toString() );
  }

  /**
   *
   * Notifies the state controller that the state of this interaction has
   * changed.
   *
  */
  private void sendStateChangeEvent()
  {
    // With no state controller, the event is dropped and only a trace line is written.
    if( m_stateController == null )
    {
      m_trace.write( Trace.LEVEL_ERROR, CLASS + "StateController is NULL!!!" );
    }
    else
      m_stateController.interactionStateChange( this );
  }



  // Instance data
  protected transient Trace  m_trace = null;
  protected WorkNode m_workNode = null;

  /**
   * Transient, so it is not serialized with the interaction.
   */
  protected transient ClientStateController m_stateController = null;

  protected String            m_pendReason = null;

  protected String            m_mediaItemID = null;
}
