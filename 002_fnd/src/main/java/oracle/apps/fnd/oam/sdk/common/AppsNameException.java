/*
 * Checked exception, since it extends Exception, created with or without a detail message.
 */
package oracle.apps.fnd.oam.sdk.common;

public class AppsNameException extends Exception {

    public static final String RCS_ID =
            "$Header: AppsNameException.java 120.0 2005/05/07 10:29:27 appldev noship $";

    public AppsNameException() {
    }

    public AppsNameException(String msg) {
        super(msg);
    }

}
