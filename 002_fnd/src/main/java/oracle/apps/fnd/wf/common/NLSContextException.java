/*
 * Checked exception that carries only a message string, which is passed unchanged to Exception;
 * the class adds no further behavior.
 */
package oracle.apps.fnd.wf.common;

import oracle.apps.fnd.common.VersionInfo;

public class NLSContextException extends Exception {
    public static final String RCS_ID =
        "$Header: NLSContextException.java 120.0 2005/05/07 12:00:11 appldev noship $";
    public static final boolean RCS_ID_RECORD =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");
    private static final String CLASS_PREFIX =
                NLSContextException.class.getName() + ".";

    public NLSContextException(String s) {
        super(s);
    }
}
