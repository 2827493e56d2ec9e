package oracle.apps.fnd.oam.formsrt;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class is used to capture all exceptions that will occur in the {@link FrmRTProc} class.
 * @version $Revision: 120.0 $
 * @see oracle.apps.fnd.oam.formsrt.FrmRTProc
 *
 */

public class FrmRTProcException extends Exception {

  public static final String RCS_ID="$Header: FrmRTProcException.java 120.0 2005/05/07 09:48:16 buildacct noship $";
  /**
   * Evaluated once when the class is initialised, so this class's header string is registered with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");

  /**
   * Default Constructor
   */
  public FrmRTProcException () { super();}

  /**
   * @param msg The exception message
   */
  public FrmRTProcException (String msg){
    super(msg);
  }
}
