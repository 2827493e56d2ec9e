package oracle.apps.fnd.soa.util;

import oracle.apps.fnd.common.VersionInfo;

public class SOAException extends Exception {

    public static final String RCS_ID =
        "$Header: SOAException.java 120.15 2010/11/11 10:32:42 jsmith noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.util");

    private Exception rootEx = null;

    public SOAException() {
        super();
    }

    public SOAException(Exception ex) {
        super();
        // The wrapped exception is kept only in rootEx. super() receives no cause, so getCause()
        // returns null.
        rootEx = ex;
    }

    public SOAException(String string, Exception ex) {
        super();
    }

    public SOAException(String string1, String string2, Exception ex) {
        super();
    }
}
