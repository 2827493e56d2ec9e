package oracle.apps.fnd.services.rest.exception;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Base class for exceptions of Rest Framework
 * @rep.category INTERNAL_ONLY
 */
public class RestException extends Exception
{
  /**
   * Creates new RestException without detail message.
   */
  public RestException()
  {
  }

  /**
   * Constructs an RestException with the specified detail message.
   * @param msg the detail message.
   */
  public RestException(String msg)
  {
    super(msg);
  }

  /**
   * Constructs an RestException with the root cause
   * @param ex the root cause.
   */
  public RestException(Throwable ex)
  {
    // With only a cause, Throwable sets the message to cause.toString(), or to null when the cause
    // is null.
    super(ex);
  }

  /**
   * Constructs an RestException with the specified detail message and root cause
   * @param msg the detail message.
   * @param ex the root cause.
   */
  public RestException(String msg, Throwable ex)
  {
    super(msg, ex);
  }

  // This is the long way to export $Header$
  public static final String RCS_ID="$Header: RestException.java 120.0 2009/08/16 20:12:26 adev noship $";
  /**
   * Evaluated once, during class initialization, passing RCS_ID and the package name to
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.exception");
}
