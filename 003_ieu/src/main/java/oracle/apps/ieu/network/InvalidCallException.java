/*
 * Exception type in the AML network layer, built from a message alone or with an underlying
 * exception, both handed on to AmlException.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Thrown when Marshaller within AML fails.
 *
 */
public class
InvalidCallException
  extends AmlException
{
  public static final String RCS_ID =
    "$Header: InvalidCallException.java 120.0 2005/06/02 15:44:59 appldev noship $";

  /**
   * Initializing this field records the version header with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network" );

  /**
   * Constructor.
   *
   */
  public
  InvalidCallException(String msg)
  {
    super(msg);
  }

  public
  InvalidCallException(String msg, Exception ex)
  {
    super(msg, ex);
  }
}
