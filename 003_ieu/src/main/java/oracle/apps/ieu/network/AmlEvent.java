package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An AmlException that also records a log level and its creation time; AmlEventListener.accept
 * receives these objects.
 */
public class AmlEvent
    extends AmlException

{

  public final static String RCS_ID="$Header: AmlEvent.java 120.0 2005/06/02 16:00:40 appldev noship $";

  public final static boolean RCS_ID_RECORDED =

    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

  /**
   * Public interface:
   */

  /**
   * This method builds an Event object.
   * The appropriate log level variable is provided by the caller.
   */
  public AmlEvent( Throwable t, short logLevel )
  {
    // The message is always "Exception". The cause is kept as the nested throwable, so getMessage
    // appends its text.
    super( "Exception", t );
    m_eventType = logLevel;
    // Wall-clock milliseconds at construction.
    m_timestamp = System.currentTimeMillis();
  }

  /**
   * This method builds an Event object.
   * The appropriate log level variable is provided by the caller.
   */
  public AmlEvent( short logLevel )
  {
    super();
    m_eventType = logLevel;
    m_timestamp = System.currentTimeMillis();
  }

  public AmlEvent( ResourceInfo resourceInfo, short logLevel )
  {
    super( resourceInfo );
    m_eventType = logLevel;
    m_timestamp = System.currentTimeMillis();
  }

  public int getType()
  {
    // Widens the stored short, which is the logLevel given to the constructor.
    return (int)m_eventType;
  }

  public long getTimestamp()
  {
    return m_timestamp;
  }

  public String toString()
  {
    /**
     * localizedMessage holds the message translated into the
     * language that is currently set.
     */
    String localizedMessage = null;
    try
    {
      // Throws MissingResourceException when no ResourceInfo was set, as with the first two
      // constructors; the text then falls back to "null".
      localizedMessage = getTranslatedMessage();
    }
    catch( Exception e )
    {
      SjmLog.write( (short) 4, "AmlEvent.toString: Exception: " + e );
      localizedMessage = "null";
    }
    return
        "\n\t[Message: "          + localizedMessage +
        "\n\t Cause: "            + this.getMessage() +
        "\n\t Timestamp: "        + m_timestamp +
        "\n\t Level: "            + EventCategory.toString(m_eventType);
  }

  /**
   * Protected interface:
   */

  protected short m_eventType;

  protected long  m_timestamp;

}
