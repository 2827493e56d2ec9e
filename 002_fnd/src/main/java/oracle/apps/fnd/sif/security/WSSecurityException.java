package oracle.apps.fnd.sif.security;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This exception indicates all the WS-Security related exceptions.
 *
 * @see WSSUtil
 * @see WSSecurity
 * @see WSSUsernameToken
 *
 *
 */
public class WSSecurityException extends Exception {
    public static final String RCS_ID = "$Header: WSSecurityException.java 120.0 2011/05/27 21:51:49 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.sif.security");

    /**
     * Constructs an exception with the specified detail cause
     */
    public WSSecurityException(Throwable e) {
        // Checked exception for all token failures. With only a cause, the detail message becomes
        // the cause's toString(), or null if the cause is null.
        super(e);
    }

   /**
    * Constructs an exception with the specified detail message
    * and the root cause
    */
    public WSSecurityException(String s, Throwable e) {
        // Keeps both the caller's message and the underlying cause.
        super(s, e);
    }

   /**
    * Constructs an exception with the specified detail message
    */
    public WSSecurityException(String s) {
        super(s);
    }

   /**
    * Constructs an exception with no detail message.
    * A detail message is a String that describes this particular
    * exception
    */
    public WSSecurityException() {
        super();
    }
}
