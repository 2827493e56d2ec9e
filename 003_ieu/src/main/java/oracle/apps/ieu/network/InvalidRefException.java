package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Thrown when an Reference to a Remote Object is determined
 * to be invalid during processing.
 */
public class
InvalidRefException
  extends AmlException
{
  public static final String RCS_ID =
    "$Header: InvalidRefException.java 120.0 2005/06/02 15:54:13 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network" );

  /**
   * Constructor.
   */
  public
  InvalidRefException()
  {
     // For when there is nothing more to say than the type.
     super();
  }

  /**
   * Constructor.
   */
  public
  InvalidRefException(String msg)
  {
    super(msg);
  }

  /**
   * Constructor.
   */
  public
  InvalidRefException(String msg, Throwable ex)
  {
    // Passes the underlying failure on to AmlException as the cause.
    super(msg, ex);
  }
}
