/*
 * Checked exception for failed URL actions; it carries a message, a cause or both, and each
 * constructor passes them unchanged to Exception.
 */
package oracle.apps.fnd.services.gwy;

import oracle.apps.fnd.common.VersionInfo;

public class URLActionException extends Exception
{
  public static final String RCS_ID = "$Header: URLActionException.java 120.1.12020000.1 2012/06/30 09:01:22 buildacct ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

  public URLActionException (String msg)
  {
    super(msg);
  }
  
  public URLActionException (Exception e)
  {
    super(e);
  }
  
  public URLActionException (String msg, Exception e)
  {
    super(msg, e);
  }
}
