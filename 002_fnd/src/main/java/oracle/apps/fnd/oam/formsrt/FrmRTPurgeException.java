package oracle.apps.fnd.oam.formsrt;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class is used to capture all exceptions that will occur in the {@link FrmRTPurge} class.
 * @version $Revision: 120.0 $
 * @see oracle.apps.fnd.oam.formsrt.FrmRTPurge 
 *
 */

public class FrmRTPurgeException extends Exception {

  public static final String RCS_ID="$Header: FrmRTPurgeException.java 120.0 2005/05/07 09:48:20 buildacct noship $";
  /**
   * Evaluated once when the class is initialised, so this class's header string is registered with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");

  /**
   * Default Contructor
   */
  public FrmRTPurgeException () { super();}

  /**
   * @param msg The exception message
   */
  public FrmRTPurgeException (String msg){
    super(msg);
  }
}
