/*
 * AmlEvent subclass that adds a ConnectionInfo to an event, so consumers of the EventQueue can
 * tell which server connection an event concerns. ServerConnectionHandler raises one when a
 * listener reset fails. The info can be given at construction or later through the setter, and
 * toString appends it to the base text.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Internal event class which houses a ConnectionInfo object
 *
 */
public class ServerEvent extends AmlEvent
{
    public static final String RCS_ID="$Header: ServerEvent.java 120.0 2005/06/02 16:02:34 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


    /**
     * Reference to the ConnectionInfo object.
     */
    protected ConnectionInfo m_connectionInfo  = null;


    /**
     * Creates a new ServerEvent object.
     */
    public ServerEvent( Throwable resource, short severity)
    {
        // This form leaves m_connectionInfo null until setConnectionInfo is called.
        super(resource, severity);
    }

  /**
   * Creates a new ServerEvent object with the specified ConnectionInfo.
   * @param resource Throwable associated with this event
   * @param severity Severity level for the event
   * @param connectionInfo ConnectionInfo for the event.
   */
  public ServerEvent (Throwable resource, short severity, ConnectionInfo connectionInfo)
  {
    super(resource, severity);
    // The info is stored as given; a null here is kept and later prints as "null".
    m_connectionInfo = connectionInfo;
  }

  /**
   * Creates a new ServerEvent object with the specified ConnectionInfo.
   * @param severity Severity level for the event
   * @param connectionInfo ConnectionInfo for the event.
   */
  public ServerEvent (short severity, ConnectionInfo connectionInfo)
  {
    // No Throwable is attached in this form; ServerConnectionHandler uses it with the failed
    // listener's connection info.
    super(severity);
    m_connectionInfo = connectionInfo;
  }

    /**
     * Gets the m_connectionInfo attribute of the ServerEvent object
     */
    public ConnectionInfo getConnectionInfo()
    {
        return m_connectionInfo;
    }

    /**
     * Sets the m_connectionInfo attribute of the ServerEvent object
     */
    public void setConnectionInfo(ConnectionInfo connectionInfo)
    {
        m_connectionInfo = connectionInfo;
    }

  /**
   * Provides a String representation of the event.
   * @return an String representation of this event.
   */
  public String toString()
  {
    // String concatenation prints "null" when no ConnectionInfo was set, so a missing info does
    // not make toString fail.
    return super.toString() + "\n\t " + m_connectionInfo;
  }

}
