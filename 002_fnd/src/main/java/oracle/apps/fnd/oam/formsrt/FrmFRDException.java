/*
 * Checked exception that FrmFRD.processMsg throws after logging a failure, carrying that failure's
 * message.
 */
package oracle.apps.fnd.oam.formsrt;

import oracle.apps.fnd.common.VersionInfo;

public class FrmFRDException extends Exception
{
  public static final String RCS_ID = "$Header: FrmFRDException.java 120.0 2005/05/07 09:48:08 devuser5 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");

  public FrmFRDException()
  {
  }

  public FrmFRDException(String message)
  {
    super(message);
  }
}
