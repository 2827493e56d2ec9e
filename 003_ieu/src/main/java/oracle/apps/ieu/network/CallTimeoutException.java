package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Thrown when a call times out.  An exception to represent when a
 * synchronous remote call does not return before a timeout is reached.
 *
 */
public class CallTimeoutException extends AmlException
{
  public static final String RCS_ID =
      "$Header: CallTimeoutException.java 120.0 2005/06/02 15:59:13 appldev noship $";
  public static final boolean RCS_ID_RECORDED;
  static
  {
    RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");
  }
  /**
   * Constructor with message parameter.
   *
   * @param p_message The message to be associated with this exception.
   */
  public CallTimeoutException(String p_message)
  {
    // Adds no fields of its own; a timed-out call is told apart from other AmlException failures
    // by this type.
    super(p_message);
  }

  /**
   * Full constructor.
   *
   * @param p_message The message to be associated with this exception.
   * @param p_exception The exception to be encapsulated by this exception.
   */
  public CallTimeoutException(String p_message, Exception p_exception)
  {
    // Both constructors only forward to AmlException, which handles the message and cause.
    super(p_message, p_exception);
  }
}
