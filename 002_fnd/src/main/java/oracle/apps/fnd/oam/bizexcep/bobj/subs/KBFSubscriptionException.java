package oracle.apps.fnd.oam.bizexcep.bobj.subs;

import oracle.apps.fnd.oam.sdk.common.OAMException;

/**
 * This Class is a generic subscription information exception which is thrown
 * by methods which do not have very specific exception defined.
 */
public class KBFSubscriptionException extends OAMException
{

  public static final String RCS_ID =
      "$Header: KBFSubscriptionException.java 120.0 2005/05/07 10:10:41 builduser noship $";

  /**
   * Default Constructor
   */
  public KBFSubscriptionException()
  {
    // Generic subscription failure for methods without a more specific exception. Every
    // constructor only hands its arguments to OAMException, so this type adds no state of its own.
    super();
  }

  /**
   * Constructor
   *
   * @param pmMessage  The detailed message to be attached.
   */
  public KBFSubscriptionException(String pmMessage)
  {
    super(pmMessage);
  }

  /**
   * Constructor
   *
   * @param pmMessage the detailed message to be attached
   * @param pmSrcException  The source exception which resulted in
   *                      this exception
   */
  public KBFSubscriptionException(String pmMessage,
                                  Throwable pmSrcException)
  {
    super(pmMessage, pmSrcException);
  }
}  // End class KBFSubscriptionException
