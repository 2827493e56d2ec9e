/*
 * AmlEvent subclass that adds a SessionId, so EventQueue consumers learn which session an event
 * concerns. ServerSideDispatcher raises one when a client asks to close its session. The id can be
 * set at construction or later, and toString appends it to the base text.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Internal event class which houses a SessionId object
 *
 */
public class SessionEvent extends AmlEvent
{
    public static final String RCS_ID="$Header: SessionEvent.java 120.0 2005/06/02 15:46:33 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


    /**
     * Reference to the SessionId object.
     */
    protected SessionId m_sessionId  = null;


    /**
     * Creates a new SessionEvent object.
     * @param resource Throwable responsible for the event.
     * @param severity Severity level for the event
     */
    public SessionEvent( Throwable resource, short severity)
    {
        // This form leaves m_sessionId null until setSessionId is called.
        super(resource, severity);
    }

  /**
   * Creates a new SessionEvent object with the specified SessionId.
   * @param resource Throwable responsible for the event.
   * @param severity Severity level for the event
   * @param sessionId SessionId for the event.
   */
  public SessionEvent (Throwable resource, short severity, SessionId sessionId)
  {
    super(resource, severity);
    // The id is stored as given, and null is kept.
    m_sessionId = sessionId;
  }

  /**
   * Creates a new SessionEvent object with the specified SessionId.
   * @param severity Severity level for the event
   * @param sessionId SessionId for the event.
   */
  public SessionEvent (short severity, SessionId sessionId)
  {
    // No Throwable is attached in this form; the CLOSE handling in ServerSideDispatcher uses it
    // with the session's id.
    super(severity);
    m_sessionId = sessionId;
  }


    /**
     * Gets the m_sessionId attribute of the SessionEvent object
     */
    public SessionId getSessionId()
    {
        return m_sessionId;
    }

    /**
     * Sets the m_sessionId attribute of the SessionEvent object
     */
    public void setSessionId(SessionId sessionId)
    {
        m_sessionId = sessionId;
    }

  /**
   * Provides a String representation of the event.
   * @return an String representation of this event.
   */
  public String toString()
  {
    // A missing id prints as "null" and does not make this fail.
    return super.toString() + "\n\t SessionId: " + m_sessionId;
  }

}
