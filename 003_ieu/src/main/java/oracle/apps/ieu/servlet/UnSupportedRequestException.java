/*
 * Checked exception with an optional message, for requests the servlet layer does not support. Its
 * static initializer records the class's RCS header with VersionInfo under the
 * oracle.apps.ieu.servlet package when the class loads.
 */
package oracle.apps.ieu.servlet;

import oracle.apps.fnd.common.VersionInfo;

public class UnSupportedRequestException
  extends Exception
{

  //
  // Constants
  // --------------------------------
  //------------------------------------------------------------------------
  public  static final String RCS_ID
  = "$Header: UnSupportedRequestException.java 120.0 2005/06/02 15:52:55 builder noship $"; //$NON-NLS-1$

  //------------------------------------------------------------------------
  public  static final boolean RCS_ID_RECORDED;
  static
  {
    // The flag keeps the result of that registration; nothing in this class reads it.
    RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(UnSupportedRequestException.RCS_ID,
                          "oracle.apps.ieu.servlet");
  }

  //------------------------------------------------------------------------
  public UnSupportedRequestException()
  {
    super();
  }

  //------------------------------------------------------------------------
  public UnSupportedRequestException(String message)
  {
    super(message);
  }

} // UnSupportedRequestException
