/*
 * Checked exception that WebSecurity.check throws when a check fails without a response; each
 * constructor passes its message and cause straight to Exception.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

public class WebSecurityException
  extends Exception {
  
  public static final String RCS_ID = "$Header: WebSecurityException.java 120.0.12020000.2 2018/10/25 21:15:03 dev_two noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

    public WebSecurityException(Throwable cause) {
        super(cause);
    }
    

    public WebSecurityException(String message, Throwable cause) {
        super(message, cause);
    }

    public WebSecurityException(String message) {
        super(message);
    }

    public WebSecurityException() {
    }

} // end WebSecurityException.java
