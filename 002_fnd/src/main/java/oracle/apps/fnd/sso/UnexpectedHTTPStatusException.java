package oracle.apps.fnd.sso;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>
 * Thrown when an unexpected HTTP status code is returned by an HTTP request.
 * </p>
 */
public class UnexpectedHTTPStatusException extends java.lang.Exception
{
  public static final String RCS_ID = "$Header: UnexpectedHTTPStatusException.java 120.3 2009/05/21 21:00:08 rsantis ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo
                                                  .recordClassVersion(RCS_ID,
                                                      "oracle.apps.fnd.sso");

  private int scode;

  public UnexpectedHTTPStatusException(int code)
  {
    super("HTTP Status: " + code);

    // Zero is accepted and negative codes are rejected. The message is already built by the time
    // the check runs.
    if (code < 0)
      throw new IllegalArgumentException();

    scode = code;
  } // constructor

  public int getStatus()
  {
    return scode;
  }
}
