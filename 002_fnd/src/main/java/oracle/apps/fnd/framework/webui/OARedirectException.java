package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

/*===========================================================================+
 |                                                                          |
 | DESCRIPTION
 |   Internal OA framework use only.
 |   When this exception is thrown, OA Framework redirects the user to the
 |   URL specified in this exception.
 |
 *===========================================================================*/
class OARedirectException extends RuntimeException
{
  public static final String RCS_ID =
    "$Header: OARedirectException.java 120.1 2005/06/03 07:15:40 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Stays null when the no-argument constructor is used. Callers of getRedirectURL must handle
   * null.
   */
  String mRedirectURL = null;
  
  public OARedirectException()
  {    
  }
  
  /**
   * retURL is stored as given, without any checks.
   */
  public OARedirectException(String retURL)
  {
    mRedirectURL = retURL;
  }
  
  public String getRedirectURL()
  {
    return mRedirectURL;
  }
  
}
