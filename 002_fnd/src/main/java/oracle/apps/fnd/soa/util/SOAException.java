/*
 * Checked exception for SOA calls that hands its messages and causes straight to Exception.
 */
package oracle.apps.fnd.soa.util;

import oracle.apps.fnd.common.VersionInfo;

public class SOAException extends Exception {

    public static final String RCS_ID =
        "$Header: SOAException.java 120.15 2010/11/11 10:32:42 jsmith noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.util");

    /**
     * Set only by the cause-only constructor; the constructors that take a message leave it null
     * even when they are given a cause.
     */
    private Exception rootEx = null;

    public SOAException() {
        super();
    }

    public SOAException(Exception ex) {
        super(ex);
        rootEx = ex;
    }

    public SOAException(String string, Exception ex) {
        super(string, ex);
    }

    /**
     * Joins both strings with ": ", so ("Deploy", "failed", e) gives the message "Deploy: failed";
     * a null string shows up as "null".
     */
    public SOAException(String string1, String string2, Exception ex) {
        super(string1 + ": " + string2, ex);
    }
}
