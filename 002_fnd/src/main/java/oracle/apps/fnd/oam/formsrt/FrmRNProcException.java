/*
 * Checked exception that FrmRNProcThread catches from FrmRTProc.runRNProcScan and logs, so one
 * failed scan does not end its loop.
 */
package oracle.apps.fnd.oam.formsrt;

import oracle.apps.fnd.common.VersionInfo;

public class FrmRNProcException extends Exception
{
  public static final String RCS_ID = "$Header: FrmRNProcException.java 120.0 2005/05/07 09:48:09 devuser5 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");

  public FrmRNProcException()
  {
    super();
  }

  public FrmRNProcException(String message)
  {
    super(message);
  }
}
