/*
 * Checked exception with only the default and message constructors; it adds no fields or behaviour
 * of its own.
 */
package oracle.apps.fnd.sso;

import oracle.apps.fnd.common.VersionInfo;

public class AuthenticationException extends Exception {



    public static final String RCS_ID =
        "$Header: AuthenticationException.java 120.1 2006/04/26 18:16:59 scheruku noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

    public AuthenticationException() {
        super();
    }

    public AuthenticationException(String message) {
        super(message);
    }
}
