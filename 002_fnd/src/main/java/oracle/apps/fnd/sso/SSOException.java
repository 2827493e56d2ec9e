package oracle.apps.fnd.sso;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>This class places an exception class into oracle.apps.fnd.sso.</p>
 *
 */
public class SSOException extends Exception
{
  /**
   * RCS Version variable for this file
   */
  public static final String RCS_ID = "$Header: SSOException.java 120.1 2006/04/28 12:36:07 bjones noship $";

  /**
   * Variable set to true after this file's version is recorded using recordClassVersion()
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

  /**
   * Default constructor
   */
  public SSOException( )
  {
  }

  /**
   * Constructor that takes a description of the exception
   * @param s String describing the nature of the exception
   */
  public SSOException( String s )
  {
    // The description becomes the detail message returned by getMessage(); a null description is
    // allowed and gives a null message.
    super(s);
  }
}
