package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Thrown when a response from the server is determined
 * to be invalid.
 */
public class
InvalidResponseException
  extends AmlException
{
  public static final String RCS_ID =
    "$Header: InvalidResponseException.java 120.0 2005/06/02 15:57:02 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network" );

  /**
   * The code returned by the server.
   */
  private int m_code = 0;

  /**
   * Constructor.
   *
   */
  public
  InvalidResponseException(int code, String reason)
  {
    // Code 404 with reason "Not Found" gives "Response code: 404, Reason: Not Found".
    super("Response code: " + code + ", Reason: " + reason);

    m_code = code;
  }

  /**
   * Constructor.
   *
   */
  public
  InvalidResponseException(String msg, Exception ex)
  {
    super(msg, ex);
  }

  /**
   * Stays 0 when built with the message-and-cause constructor.
   */
  public int getCode()
  {
      return m_code;
  }

}
