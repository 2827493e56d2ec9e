/*
 * Unchecked exception that can carry a Response alongside the usual message and cause. Each
 * constructor mirrors a RuntimeException one, and the variants taking outputData also store it for
 * getData.
 */
package oracle.apps.fnd.services.rest;

import oracle.apps.fnd.common.VersionInfo;

public class RestServiceException
  extends RuntimeException
{
  public static final String RCS_ID = "$Header: RestServiceException.java 120.0.12020000.1 2013/03/18 17:28:40 devthree noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: RestServiceException.java 120.0.12020000.1 2013/03/18 17:28:40 devthree noship $", 
                                                                               "oracle.apps.fnd.services.rest.RestServiceException");
  /**
   * Stays null when a constructor without outputData is used.
   */
  private Response data;
  public RestServiceException()
  {
  }

  public RestServiceException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public RestServiceException(String message, Throwable cause, Response outputData)
  {
    super(message, cause);
    data = outputData;
  }

  public RestServiceException(String message)
  {
    super(message);
  }

  public RestServiceException(String message, Response outputData)
  {
    super(message);
    data = outputData;
  }

  public RestServiceException(Throwable cause)
  {
    super(cause);
  }

  public RestServiceException(Throwable cause, Response outputData)
  {
    super(cause);
    data = outputData;
  }

  public RestServiceException(Response outputData)
  {
    data = outputData;
  }

  /**
   * Returns the Response given at construction, or null, so callers must check before reading it.
   */
  public Response getData()
  {
    return data;
  }
}
