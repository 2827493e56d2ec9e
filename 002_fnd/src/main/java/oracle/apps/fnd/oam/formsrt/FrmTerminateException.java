package oracle.apps.fnd.oam.formsrt;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class is used to capture all exceptions that will occur in the {@link FrmTerminate} class.
 * @version $Revision: 120.0 $
 * @see oracle.apps.fnd.oam.formsrt.FrmTerminate
 *
 */

public class FrmTerminateException extends Exception {

  public static final String RCS_ID="$Header: FrmTerminateException.java 120.0 2005/05/07 09:48:25 buildacct noship $";
  /**
   * Evaluated once when the class is initialised, so this class's header string is registered with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");

  /**
   * Default Constructor
   */
  public FrmTerminateException () { super();}

  /**
   * @param msg The exception message
   */
  public FrmTerminateException (String msg){
    super(msg);
  }
}
