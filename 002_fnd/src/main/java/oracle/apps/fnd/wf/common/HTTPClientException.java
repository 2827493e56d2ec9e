package oracle.apps.fnd.wf.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Exception thrown for when an exception has happened while performing HTTP communications.
 */
public final class HTTPClientException extends Exception
{
  public static final String RCS_ID="$Header: HTTPClientException.java 120.0 2005/05/07 12:00:05 appldev noship $";
  public static final boolean RCS_ID_RECORD = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

  /**
   * Prefix for messages from this class.
   */
  private static final String CLASS_PREFIX = HTTPClientException.class.getName() + ".";

  /**
   * Initializes the HTTPClientException with a message.
   */
  public HTTPClientException(String aMessage)
  {
    super(aMessage);
  }

  /**
   * Initializes the HTTPClientException with a message and a cause Throwable object.
   */
  public HTTPClientException(String aMessage, Throwable aThrowable)
  {
    // The cause is only folded into the message text and is not passed on as the cause, so
    // getCause() returns null. A null aThrowable throws NullPointerException.
    super(aMessage +" caused by: "+aThrowable.toString());
  }
}
