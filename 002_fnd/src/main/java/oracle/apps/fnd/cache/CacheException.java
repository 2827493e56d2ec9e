package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Cache Framework Exception class.
 */
public class CacheException extends RuntimeException {

  public final static String RCS_ID =
    "$Header: CacheException.java 120.1 2011/08/30 19:16:25 mjones ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  /**
   * Kept separately and returned by getCause below.
   */
  private Throwable cause;

  /**
   * Creates a CacheException taking in the "cause" Throwable 
   * @param cause Throwable described the cause encountered within the Cache infrastructure.
   */
  public CacheException(Throwable cause) {
    super(cause);
    this.cause=cause;
  }


  /**
   * Creates a CacheException taking in a message. The cause will be null.
   */
  public CacheException(String s) {
    // The cause field stays null here.
    super(s);
  }


/**
  * Returns the cause of this throwable or null if the cause is nonexistent or unknown.  
  */

  public Throwable getCause() {
    return cause;
  }

}
