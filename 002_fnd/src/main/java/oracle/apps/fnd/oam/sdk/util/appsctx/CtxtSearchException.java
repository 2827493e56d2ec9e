package oracle.apps.fnd.oam.sdk.util.appsctx;

import oracle.apps.fnd.oam.sdk.common.OAMException;

/**
 * Exception to indicate problems while searching or parsing context files.
 */
public class CtxtSearchException extends OAMException
{
  public static final String RCS_ID =
          "$Header: CtxtSearchException.java 120.0 2005/05/07 10:36:03 devuser noship $";

  /**
   * Constructor for CtxtSearchException.
   */
  public CtxtSearchException()
  {
    super();
  }

  /**
   * Constructor for CtxtSearchException.
   * @param theMsg The exception details
   */

  public CtxtSearchException(String theMsg)
  {
    super(theMsg);
  }

  /**
   * CtxtFileParseException extends this class, so catching CtxtSearchException also catches parse
   * failures. The cause is kept.
   */
  public CtxtSearchException(String msg, Throwable chainedException)
  {
    super(msg, chainedException);
  }

}
