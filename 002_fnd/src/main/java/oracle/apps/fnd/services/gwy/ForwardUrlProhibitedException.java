package oracle.apps.fnd.services.gwy;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An exception thrown when a forward URL is prohibited.
 */

public class ForwardUrlProhibitedException extends Exception{
    
  /**
   * Only classes in this package can create this exception, because the constructor is
   * package-private.
   */
  public static final String RCS_ID =
      "$Header: ForwardUrlProhibitedException.java 120.2.12020000.1 2012/06/30 09:01:04 builduser ship $";
  /**
   * This runs at class initialization, so the version is recorded as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");
  
    /** 
    * Constructs a <code>ForwardUrlProhibitedException</code> with the specified detail 
    * message.
    * @param message String to use for the detail message
    */
  ForwardUrlProhibitedException(String message) {
      super(message);
  }

}
