/*
 * Exception a pool raises when it cannot lend or take back an object. Only the message-and-cause
 * constructor stores the cause, and getMessage falls back to that cause's message when no message
 * of its own was given.
 */
package oracle.apps.fnd.common;

/**
 * A pool could not lend or take back an object; the exception that caused it, if any, is kept.
 */
public class PoolException extends RuntimeException
{
  public static final String RCS_ID = "$Header: PoolException.java 120.0 2005/05/07 09:29:05 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private Throwable mWrapped;

  public PoolException()
  {
  }

  public PoolException(String message)
  {
    super(message);
  }

  public PoolException(String message, Throwable cause)
  {
    super(message, cause);
    mWrapped = cause;
  }

  /** The exception that caused this one, or null. */
  public Throwable getWrappedException()
  {
    return mWrapped;
  }

  public String getMessage()
  {
    String m = super.getMessage();
    // E.g. new PoolException(null, cause) reports cause.getMessage(), while new PoolException()
    // reports null.
    if (m == null && mWrapped != null)
      m = mWrapped.getMessage();
    return m;
  }
}
